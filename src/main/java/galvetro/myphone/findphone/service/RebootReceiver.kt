/*
 * Runs two checks, the feature flag in AppPreferences and whether the service is already running,
 * before it starts AudioClassificationService. One second later it broadcasts the start command to
 * that service. goAsync keeps the receiver alive across the delay until finish is called.
 */
package galvetro.myphone.findphone.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import common.app.local.AppPreferences

/**
 * Brings the listening service back after it was stopped or killed while the feature is still on
 * (the service's restart alarm and reboot broadcast). A running service is left alone, so it is
 * never started twice.
 */
class RebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Uses the application context, because the delayed broadcast runs after onReceive has
        // returned.
        val appContext = context.applicationContext
        if (!AppPreferences(appContext).isActiveFeature) return
        if (ServiceRunningChecker.isAudioServiceRunning(appContext)) return
        try {
            appContext.startService(Intent(appContext, AudioClassificationService::class.java))
        } catch (e: Exception) {
            // If startService is refused, no start command is sent and goAsync is never called.
            e.printStackTrace()
            return
        }
        // As at app start: the start command follows once the service has registered its receiver.
        val pending = goAsync()
        Handler(Looper.getMainLooper()).postDelayed({
            appContext.sendBroadcast(Intent(AudioClassificationService.actionKey).apply {
                `package` = appContext.packageName
                putExtra(AudioClassificationService.actionKey, ClapFindStatus.StartClapFindPhone.status)
            })
            pending?.finish()
        }, 1000)
    }
}
