/*
 * Deactivate screen reached from the home button: on creation it turns the find-phone feature off.
 */
package galvetro.myphone.findphone.ui.main.deactivate

import android.os.Bundle
import concurrent.runInBackground
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger

class DeactivateByButtonFragment : DeactivateFeatureBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creation marks the feature inactive and not deactivating, then logs the button source in
        // the background.
        getFeatureState().setFeatureActive(false)
        getFeatureState().setFeatureDeactivating(false)
        runInBackground {
            AnalyticsLogger.logFeatureDeactivateByButton(requireContext())
        }
    }

}
