/*
 * Shows a non-cancelable dialog that closes only through the OK button or the back key; OK reports
 * true through the result callback before closing, while back closes without invoking it.
 */
package galvetro.myphone.findphone.ui.dialog

import android.view.KeyEvent
import common.app.local.AppPreferences
import ext.viewBinding
import galvetro.myphone.findphone.databinding.DialogActiveFeatureBinding
import views.setOnClick
import javax.inject.Inject

class ActiveFeatureDialog() : Hilt_ActiveFeatureDialog(claptofind.claptofindmyphone.phonefinderpro.R.layout.dialog_active_feature) {
    private val binding: DialogActiveFeatureBinding by viewBinding(DialogActiveFeatureBinding::bind)

    /**
     * Held until replaced; while it is null, OK simply closes the dialog.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    override fun setupContent() {
        dialog?.setCancelable(false)
        // Returning true consumes every key event, so keys other than back do nothing.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
            }
            true
        }
        binding.container.setOnClick { }
        binding.okButton.setOnClick(
                { resultCallback?.invoke(true)
                    dismissAllowingStateLoss() } )
    }
    override fun getTheme(): Int
    {
        return claptofind.claptofindmyphone.phonefinderpro.R.style.RateDialogThemeStyle
    }

    companion object
}
