/*
 * Deactivate screen reached from a notification: on creation it hides the feature and sends the
 * user home while leaving it switched on.
 */
package galvetro.myphone.findphone.ui.main.deactivate

import android.os.Bundle
import concurrent.runInBackground
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.ui.main.MainDestination

class DeactivateByNotificationFragment : DeactivateByNotificationBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the feature but keeps it active, stops the find-phone event, returns home, then
        // logs the notification source.
        getFeatureState().setFeatureVisible(false)
        // With true, setFeatureActive stores the switch as on and skips the FeatureOff navigation
        // that the button screen sends.
        getFeatureState().setFeatureActive(true)
        getFeatureState().setFeatureDeactivating(false)
        // Both navigations go through the shared view model, the stop request first.
        sharedViewModel.navigate(MainDestination.StopFindPhoneEvent)
        sharedViewModel.navigate(MainDestination.ReturnHome)
        runInBackground {
            AnalyticsLogger.logFeatureDeactivateByNotification(requireContext())
        }
    }
}
