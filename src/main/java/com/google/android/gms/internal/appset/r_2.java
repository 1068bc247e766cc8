package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class r_2 implements AppSetIdClient {
    private final AppSetIdClient a;
    private final AppSetIdClient b;

    public r_2(Context context) {
        GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();
        a = new p_2(context, apiAvailability);
        b = l_2.d(context);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // Every call goes to a first; continueWithFallback then decides from its result whether b
        // is asked.
        return a.getAppSetIdInfo().continueWithTask(this::continueWithFallback);
    }

    /**
     * Hands back the given task unchanged unless it neither succeeded nor was canceled and its
     * exception is an ApiException. In that case the status code picks b, a replacement exception, or the task
     * itself.
     */
    private Task continueWithFallback(Task task) {
        if (!task.isSuccessful()) {
            if (!task.isCanceled()) {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    int statusCode = ((ApiException) exception).getStatusCode();
                    // These status codes are answered by the secondary client instead.
                    if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                        // Codes 43000 and 15 become plain Exceptions with a retry message, so
                        // callers never see an ApiException for them.
                        if (statusCode == 43000) {
                            return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                        }
                        return statusCode == 15 ? Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later.")) : task;
                    }
                    return b.getAppSetIdInfo();
                }
                return task;
            }
        }
        return task;
    }
}
