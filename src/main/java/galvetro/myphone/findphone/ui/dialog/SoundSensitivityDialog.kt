/*
 * Shows a one-time help dialog about sound sensitivity. It clears isShowHelpSoundSensitivity as
 * soon as its content is set up, so the help counts as seen even if it is closed at once. The
 * system cancel is off, so only OK and the back key close it.
 */
package galvetro.myphone.findphone.ui.dialog

import android.view.KeyEvent
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import extensions.setOnSafeClickListener
import galvetro.myphone.findphone.databinding.DialogGuideSoundSensitivityBinding
import javax.inject.Inject

@AndroidEntryPoint
class SoundSensitivityDialog : Hilt_SoundSensitivityDialog(R.layout.dialog_guide_sound_sensitivity) {

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    private val binding: DialogGuideSoundSensitivityBinding by viewBinding(DialogGuideSoundSensitivityBinding::bind)

    override fun getTheme() = R.style.RateDialogThemeStyle

    override fun setupContent() {
        // Cleared before any button is wired, so every way out leaves the flag false.
        sharePrefLocal.isShowHelpSoundSensitivity = false
        dialog?.apply {
            setCancelable(false)
            // Returning true consumes all keys. Back closes the dialog through this listener,
            // since setCancelable(false) blocks the default cancel, and other keys do nothing.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this@SoundSensitivityDialog.dismiss()
                }
                true
            }
        }
        // Clicks on the root are consumed and do nothing
        binding.container.setOnSafeClickListener {
        }
        binding.okButton.setOnSafeClickListener {
            dismiss()
        }

    }

    companion object {
    }
}
