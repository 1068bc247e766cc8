// Stand-in for com.google.android.gms.tflite.client.TfLiteClient (Play services TFLite client, not served by the
// Maven registry), the client that makes a TFLite library bundle ready and hands back its native handle, with the
// library's unnamed members as the initializer calls them: b(options) starts the initialization, a() is the handle
// passed to initializeNative. The stand-in classifier is plain Java, so the bundle is ready at once and its handle
// is the bundle's name.
package com.google.android.gms.tflite.client;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class TfLiteClient {
    private final Context context;
    private final String libraryName;
    private final Executor executor;

    public TfLiteClient(Context context, String libraryName, Executor executor) {
        this.context = context.getApplicationContext();
        this.libraryName = libraryName;
        this.executor = executor;
    }

    public Task<TfLiteClient> b(TfLiteInitializationOptions options) {
        if (options.enableGpuDelegateSupport()) {
            return Tasks.forException(new IllegalStateException("GPU delegate support is not available"));
        }
        return Tasks.forResult(this);
    }

    public Object a() {
        return libraryName;
    }
}
