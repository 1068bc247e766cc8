package com.google.android.gms.internal.tflite_task_audio;

import com.google.android.gms.tflite.client.TfLiteInitializationOptions;

final class d_2 {
    private final com.google.android.gms.tasks.Task<Void> a;
    private final TfLiteInitializationOptions b;

    /**
     * Hands back the stored task. A request for GPU delegate support is refused when the options stored with
     * that task lack it.
     */
    final com.google.android.gms.tasks.Task<Void> a(TfLiteInitializationOptions required) {
        if (required.enableGpuDelegateSupport() && !b.enableGpuDelegateSupport()) {
            throw new IllegalStateException("TFLite has already been initialized without GPU delegate support");
        }
        return a;
    }

    d_2(com.google.android.gms.tasks.Task<Void> task, TfLiteInitializationOptions options, c_2 marker) {
        this.a = task;
        b = options;
    }
}
