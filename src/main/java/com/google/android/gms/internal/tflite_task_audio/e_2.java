/*
 * Initializes TFLite for one library bundle, sharing one task among callers. Under a lock on the
 * static map, a either returns the task already stored for the bundle or starts the client's
 * b(options) task, chaining c and then initializeNative on success, and stores it with its
 * options. A completion listener removes the entry, so later calls reinitialize.
 */
package com.google.android.gms.internal.tflite_task_audio;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tflite.client.TfLiteClient;
import com.google.android.gms.tflite.client.TfLiteInitializationOptions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class e_2 {
    // One pending or finished initialization per library bundle.
    private static final Map d = Collections.synchronizedMap(new EnumMap<>(j_2.class));
    private final Executor a;
    private final j_2 b;
    private final TfLiteClient c;

    protected e_2(Context context, Executor executor, j_2 libraryBundle) {
        TfLiteClient client = b_2.b(context, libraryBundle.h(), executor);
        a = executor;
        this.b = libraryBundle;
        c = client;
    }

    public final Task<Void> a(TfLiteInitializationOptions options) {
        Map holders = e_2.d;
        Task<Void> task;
        synchronized (holders) {
            d_2 holder = (d_2) holders.get(b);
            if (holder != null) {
                // Callers for the same bundle share the pending task; d_2 throws if they want GPU
                // support the stored options lack.
                return holder.a(options);
            }
            task = c.b(options).onSuccessTask(a, result -> {
                try {
                    c();
                    initializeNative(result.a());
                } catch (UnsatisfiedLinkError error) {
                    // A missing native method becomes a failed task, not an escaping error.
                    return Tasks.forException(new Exception("Native initialization method not found", error));
                }
                return Tasks.forResult(null);
            });
            holders.put(b, new d_2(task, options, null));
        }
        // Once the task completes, the entry is dropped so a later call starts anew.
        task.addOnCompleteListener(g_2.a(), completed -> e_2.d.remove(b));
        return task;
    }

    protected abstract void c() throws UnsatisfiedLinkError;

    protected abstract void initializeNative(Object nativeHandle);
}
