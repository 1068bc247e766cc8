/*
 * Prints the stack trace of a refused foreground-service start to standard error.
 */
package galvetro.myphone.findphone.service;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceErrorLogger {

    public static void logError(ForegroundServiceStartNotAllowedException ex) {
        ex.printStackTrace();
    }

}
