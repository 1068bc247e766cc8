// Stand-in for the Play services TFLite client (com.google.android.gms.tflite.client, not served by the Maven
// registry) that makes a TFLite library bundle ready and hands back its native handle: b(options) starts the
// initialization, a() is the handle passed to initializeNative. The stand-in classifier is plain Java, so the
// bundle is ready at once and its handle is the bundle's name.
package com.google.android.gms.tflite.client;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class a_2 {
    private final Context context;
    private final String libraryName;
    private final Executor executor;

    public a_2(Context context, String libraryName, Executor executor) {
        this.context = context.getApplicationContext();
        this.libraryName = libraryName;
        this.executor = executor;
    }

    public Task<a_2> b(b_2 options) {
        if (options.d()) {
            return Tasks.forException(new IllegalStateException("GPU delegate support is not available"));
        }
        return Tasks.forResult(this);
    }

    public Object a() {
        return libraryName;
    }
}
