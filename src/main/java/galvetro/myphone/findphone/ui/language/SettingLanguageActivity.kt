/*
 * Language screen opened outside the splash path, where choosing a language logs nothing.
 */
package galvetro.myphone.findphone.ui.language

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingLanguageActivity : Hilt_SettingLanguageActivity() {
    override val isFromSplash = false
    override fun onLanguageSelected() {
        // no-op
    }
}
