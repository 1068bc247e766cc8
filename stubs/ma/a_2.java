// Stand-in for TfLiteAudio.initialize(Context, TfLiteInitializationOptions) of the Play services TFLite Task
// audio library (obfuscated ma.a_2, not served by the Maven registry): runs the task-audio bundle's
// initialization through the tree's own e_2, once per bundle at a time, and returns its Task. The stand-in
// classifier needs no native code, so there is nothing to load or hand a native handle to.
package ma;

import android.content.Context;

import com.google.android.gms.internal.tflite_task_audio.e_2;
import com.google.android.gms.internal.tflite_task_audio.j_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tflite.client.b_2;


public final class a_2 {
    private a_2() {
    }

    public static Task<Void> a(Context context, b_2 options) {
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
