/*
 * Holds a single stateless check that RebootReceiver uses to avoid starting
 * AudioClassificationService twice.
 */
package galvetro.myphone.findphone.service

import android.app.ActivityManager
import android.content.Context

object ServiceRunningChecker {
    /**
     * Whether this app's AudioClassificationService is running; an app may still list its own
     * services.
     */
    @Suppress("DEPRECATION")
    fun isAudioServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every service the system returns, and orEmpty treats a null list
        // as none running.
        return manager.getRunningServices(Int.MAX_VALUE).orEmpty().any {
            it.service.className == AudioClassificationService::class.java.name
        }
    }
}
