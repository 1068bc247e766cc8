/*
 * Shows a non-cancelable dialog that reports true through the result callback and then dismisses,
 * whether the user taps OK or presses back, so the caller sees the same outcome on both paths.
 */
package galvetro.myphone.findphone.ui.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import ext.viewBinding
import galvetro.myphone.findphone.databinding.DialogFeedbackLayoutBinding
import views.setOnClick

class FeedbackDialog() : Hilt_FeedbackDialog(claptofind.claptofindmyphone.phonefinderpro.R.layout.dialog_feedback_layout) {
    private val binding: DialogFeedbackLayoutBinding by viewBinding(DialogFeedbackLayoutBinding::bind)

    private var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    public override fun setupContent() {
        dialog?.setCancelable(false)
        // Returning true consumes every key, so only back has an effect; on both paths the
        // callback runs before dismiss is called.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                resultCallback?.invoke(true)
                dismiss()
            }
            true
        }
        binding.container.setOnClick { }
        binding.okButton.setOnClick(
                { resultCallback?.invoke(true)
                    dismiss() } )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
