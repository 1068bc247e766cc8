package com.google.android.gms.internal.tflite_task_audio;

import com.google.android.gms.tflite.client.b_2;

final class d_2 {
    private final com.google.android.gms.tasks.Task<Void> a;
    private final b_2 b;

    /**
     * Hands back the stored task. A request with d() set is refused when the options stored with
     * that task lack it.
     */
    final com.google.android.gms.tasks.Task<Void> a(b_2 required) {
        if (required.d() && !b.d()) {
            throw new IllegalStateException("TFLite has already been initialized without GPU delegate support");
        }
        return a;
    }

    d_2(com.google.android.gms.tasks.Task<Void> task, b_2 options, c_2 marker) {
        this.a = task;
        b = options;
    }
}
