/*
 * Language screen reached from splash: choosing a language logs the first-open confirmation event,
 * but only when the open-app count is exactly one.
 */
package galvetro.myphone.findphone.ui.language

import common.app.local.getOpenAppCount
import dagger.hilt.android.AndroidEntryPoint
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity() {
    override val isFromSplash = true

    override fun onLanguageSelected() {
        if (sharePrefLocal.getOpenAppCount() == 1) {
            AnalyticsLogger.logConfirmLanguageFirstOpen(applicationContext)
        }
    }
}
