/*
 * A guide dialog that, once its content is set up, can be closed only by back or by the OK button.
 * Hilt_GuideActiveFeatureDialog fills sharePrefLocal on attach, and
 * DialogGuideActiveFeatureBinding.bind resolves the binding from the inflated view.
 */
package galvetro.myphone.findphone.ui.dialog

import android.view.KeyEvent
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import extensions.setOnSafeClickListener
import galvetro.myphone.findphone.databinding.DialogGuideActiveFeatureBinding
import javax.inject.Inject

@AndroidEntryPoint
class GuideActiveFeatureDialog :
    Hilt_GuideActiveFeatureDialog(R.layout.dialog_guide_active_feature) {

    /**
     * Set by GuideActiveFeatureDialog_MembersInjector; setupContent never reads it.
     */
    @Inject
    lateinit var sharePrefLocal: AppPreferences

    private val binding: DialogGuideActiveFeatureBinding by viewBinding(DialogGuideActiveFeatureBinding::bind)

    override fun getTheme() = R.style.RateDialogThemeStyle

    override fun setupContent() {
        // dialog is null before the framework creates it, and in that case these settings are
        // skipped.
        dialog?.apply {
            setCancelable(false)
            // Every key is consumed here; back dismisses explicitly because setCancelable(false)
            // stops the dialog from closing itself on back or an outside touch.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this@GuideActiveFeatureDialog.dismiss()
                }
                true
            }
        }
        // Clicks on the root are consumed and do nothing
        binding.container.setOnSafeClickListener {
        }
        // With back handled above, this button is the only other way to close the dialog.
        binding.okButton.setOnSafeClickListener {
            dismiss()
        }

    }

    companion object {
    }
}
