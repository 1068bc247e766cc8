/*
 * Shows a dialog that blocks the screen when there is no network and lets the user open
 * connectivity settings or decline. The result goes back through the callback from setCallback:
 * true after OK opens settings, false after Cancel. Outside taps, the system cancel and every key
 * press are ignored, so the two buttons are the only way out. OK leaves the dialog open, while
 * Cancel closes it.
 */
package galvetro.myphone.findphone.ui.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import extensions.setOnSafeClickListener
import galvetro.myphone.findphone.databinding.DialogNetworkUnavailableBinding
import javax.inject.Inject

@AndroidEntryPoint
class NetworkUnavailableDialog : Hilt_NetworkUnavailableDialog(R.layout.dialog_network_unavailable) {

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    /**
     * Stays null until setCallback is called. While it is null, both buttons still do their own
     * work and nothing is reported.
     */
    private var callback: ((Boolean) -> Unit)? = null

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }



    private val binding: DialogNetworkUnavailableBinding by viewBinding(DialogNetworkUnavailableBinding::bind)

    override fun getTheme() = R.style.RateDialogThemeStyle

    /**
     * The key listener returns true for every key, back included, so all keys are consumed.
     * Together with setCancelable(false), this keeps the dialog from closing except through
     * Cancel.
     */
    override fun setupContent() {
        dialog?.apply {
            setCancelable(false)
            // Swallow every key, including back
            setOnKeyListener { _, _, _ ->
                true
            }
        }
        // Clicks on the root are consumed and do nothing
        binding.container.setOnSafeClickListener {
        }
        binding.okButton.setOnSafeClickListener {
            // On API 29 (Q) and above, the in-app internet connectivity panel is shown. Older
            // versions open the full wireless settings screen.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
            } else {
                Intent(Settings.ACTION_WIRELESS_SETTINGS)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
            // The dialog is not dismissed here. After the user returns from settings it is still
            // showing, unless the callback closes it.
            callback?.invoke(true)
        }
        binding.cancelButton.setOnSafeClickListener {
            // The callback runs before the dismiss. dismissAllowingStateLoss lets the dismiss go
            // through even after the instance state has been saved.
            callback?.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        isOnline
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
    }
}
