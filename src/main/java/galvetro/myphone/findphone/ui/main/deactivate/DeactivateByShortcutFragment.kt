/*
 * Deactivate screen reached from a shortcut: on creation it hides the feature, marks it
 * deactivating and sends the user home.
 */
package galvetro.myphone.findphone.ui.main.deactivate

import android.os.Bundle
import concurrent.runInBackground
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.ui.main.MainDestination

class DeactivateByShortcutFragment : DeactivateByShortcutBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the feature and leaves it deactivating, unlike the button path; stops the
        // find-phone event and returns home.
        getFeatureState().setFeatureVisible(false)
        // setFeatureActive is not called here, so the stored switch in preferences and AppSettings
        // keeps its earlier value.
        getFeatureState().setFeatureDeactivating(true)
        sharedViewModel.navigate(MainDestination.StopFindPhoneEvent)
        sharedViewModel.navigate(MainDestination.ReturnHome)
        runInBackground {
            AnalyticsLogger.logFeatureDeactivateByShortcut(requireContext())
        }
    }

}
