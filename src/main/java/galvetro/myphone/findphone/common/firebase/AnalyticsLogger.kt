/*
 * Sends named Firebase Analytics events for app actions such as permission grants, sound
 * selection, network changes, feature toggles and screen opens. Every public method forwards a
 * fixed event name to one private helper. The helper builds a Bundle holding that same name as a
 * true flag and logs it. Any exception while logging is printed and swallowed, so callers never
 * see an analytics failure.
 */
package galvetro.myphone.findphone.common.firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {
    private fun logEvent(context: Context, eventName: String) {
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val params = Bundle()
            // The parameter key repeats the event name; for example, event apply_sound carries
            // apply_sound=true.
            params.putBoolean(eventName,true)
            mFirebaseAnalytics.logEvent(eventName,params)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logPermissionRecordAudioGrant(context: Context){
        logEvent(context,"permission_record_audio_grant_success")
    }
    fun logApplySound(context: Context) {
        logEvent(context,"apply_sound")
    }
    fun logConfirmLanguageFirstOpen(context: Context){
        logEvent(context,"click_confirm_language_first_open")
    }

    fun logNetworkOffline(context: Context) {
        logEvent(context,"network_offline")
    }
    fun logNetworkOnlineSuccess(context: Context){
        logEvent(context,"network_online_success")
    }
    fun logClickShortcut(context: Context){
        logEvent(context,"click_shortcut")
    }

    /**
     * On and off are logged as two separate event names rather than one event with a value.
     */
    fun logDisturbWhileUsingPhoneOff(context: Context){
        logEvent(context,"disturb_while_using_phone_off")
    }
    fun logDisturbWhileUsingPhoneOn(context: Context){
        logEvent(context,"disturb_while_using_phone_on")
    }
    /**
     * The three deactivate events record which control turned the feature off: button,
     * notification or shortcut.
     */
    fun logFeatureDeactivateByButton(context: Context){
        logEvent(context,"feature_deactivate_by_button")
    }
    fun logFeatureDeactivateByNotification(context: Context){
        logEvent(context,"feature_deactivate_by_notification")
    }
    fun logFeatureDeactivateByShortcut(context: Context){
        logEvent(context,"feature_deactivate_by_shortcut")
    }
    fun logOpenSettingScreen(context: Context){
        logEvent(context,"open_setting_screen")
    }
    fun logScheduleTimeFeatureOff(context: Context){
        logEvent(context,"schedule_time_feature_off")
    }
    fun logScheduleTimeFeatureOn(context: Context){
        logEvent(context,"schedule_time_feature_on")
    }
}
