// Stand-in for com.google.android.gms.tasks.TaskExecutors (play-services-tasks, not served here).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private TaskExecutors() {
    }

    /** Posts to the main looper, where listeners added without an executor run. */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
}
