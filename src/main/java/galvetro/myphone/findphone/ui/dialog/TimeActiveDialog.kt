/*
 * Shows a guide dialog about active time. It sets isSettingTimeDeactivate to true when its content
 * is set up, so the flag is stored however the dialog is later closed. Outside taps are ignored,
 * and only OK or the back key close it.
 */
package galvetro.myphone.findphone.ui.dialog

import android.view.KeyEvent
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import extensions.setOnSafeClickListener
import galvetro.myphone.findphone.databinding.DialogGuideTimeActiveBinding
import javax.inject.Inject

@AndroidEntryPoint
class TimeActiveDialog : Hilt_TimeActiveDialog(R.layout.dialog_guide_time_active) {

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    private val binding: DialogGuideTimeActiveBinding by viewBinding(DialogGuideTimeActiveBinding::bind)

    override fun getTheme() = R.style.RateDialogThemeStyle

    override fun setupContent() {
        // Written first thing in setup, before any user action, so the guide counts as shown even
        // if the user leaves at once.
        sharePrefLocal.isSettingTimeDeactivate = true
        dialog?.apply {
            setCancelable(false)
            // Every key is consumed. Only back triggers a dismiss, which takes the place of the
            // default cancel that setCancelable(false) turns off.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this@TimeActiveDialog.dismiss()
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
