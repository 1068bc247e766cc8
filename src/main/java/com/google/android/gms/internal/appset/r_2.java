package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;

public final class r_2 implements a4.b_2 {
    private final a4.b_2 a;
    private final a4.b_2 b;

    public r_2(Context context) {
        com.google.android.gms.common.f_2 apiAvailability = com.google.android.gms.common.f_2.f();
        a = new p_2(context, apiAvailability);
        b = l_2.d(context);
    }

    @Override
    public final com.google.android.gms.tasks.i_2<a4.c_2> a() {
        // Every call goes to a first; continueWithFallback then decides from its result whether b
        // is asked.
        return a.a().j(this::continueWithFallback);
    }

    /**
     * Hands back the given task unchanged unless p() and n() are both false and l() is an
     * ApiException. In that case the status code picks b, a replacement exception, or the task
     * itself.
     */
    private com.google.android.gms.tasks.i_2 continueWithFallback(com.google.android.gms.tasks.i_2 task) {
        if (!task.p()) {
            if (!task.n()) {
                Exception exception = task.l();
                if (exception instanceof ApiException) {
                    int statusCode = ((ApiException) exception).b();
                    // These status codes are answered by the secondary client instead.
                    if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                        // Codes 43000 and 15 become plain Exceptions with a retry message, so
                        // callers never see an ApiException for them.
                        if (statusCode == 43000) {
                            return com.google.android.gms.tasks.l_2.d(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                        }
                        return statusCode == 15 ? com.google.android.gms.tasks.l_2.d(new Exception("The operation to get app set ID timed out. Please try again later.")) : task;
                    }
                    return b.a();
                }
                return task;
            }
        }
        return task;
    }
}
