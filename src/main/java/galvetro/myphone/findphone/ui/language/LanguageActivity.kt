package galvetro.myphone.findphone.ui.language

import dagger.hilt.android.AndroidEntryPoint
import galvetro.myphone.findphone.common.fireabase.AnalyticsLogger

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity() {
    override val isFromSplash = true

    override fun onLanguageSelected() {
        // Logged only when the open count equals 1, the very first open.
        if (sharePrefLocal.openAppCount == 1) {
            AnalyticsLogger.logConfirmLanguageFirstOpen(applicationContext)
        }
    }
}
