// Stand-in for org.tensorflow.lite.task.gms.audio.TfLiteAudio of the Play services TFLite Task audio library (not
// served by the Maven registry): initialize(Context, TfLiteInitializationOptions) runs the task-audio bundle's
// initialization through the library's own e_2, once per bundle at a time, and returns its Task. The stand-in
// classifier needs no native code, so there is nothing to load or hand a native handle to.
package org.tensorflow.lite.task.gms.audio;

import android.content.Context;

import com.google.android.gms.internal.tflite_task_audio.e_2;
import com.google.android.gms.internal.tflite_task_audio.j_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tflite.client.TfLiteInitializationOptions;


public final class TfLiteAudio {
    private TfLiteAudio() {
    }

    public static Task<Void> initialize(Context context, TfLiteInitializationOptions options) {
        return new e_2(context, Runnable::run, j_2.TASK_AUDIO) {
            @Override
            protected void c() {
            }

            @Override
            protected void initializeNative(Object nativeHandle) {
            }
        }.a(options);
    }
}
