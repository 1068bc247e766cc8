/*
 * Supplies f_2.INSTANCE as the Executor for e_2's completion listener.
 */
package com.google.android.gms.internal.tflite_task_audio;

import java.util.concurrent.Executor;

public final class g_2 {
    public static Executor a() {
        return f_2.INSTANCE;
    }
}
