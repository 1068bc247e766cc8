// Stand-in for Play services' direct executor (obfuscated f_2, not served by the Maven registry) that g_2.a()
// hands out: runs each command on the calling thread.
package com.google.android.gms.internal.tflite_task_audio;

import java.util.concurrent.Executor;

enum f_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
