/*
 * Guides the user toward granting microphone access. Open settings reports true and closes the
 * dialog. Cancel clears the isOpenSettingPermissionMicro preference and closes the dialog without
 * calling back. On every resume that preference is cleared too, and when
 * checkRecordAudioPermission passes, the callback gets false while the dialog stays open.
 */
package galvetro.myphone.findphone.ui.dialog

import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import galvetro.myphone.findphone.databinding.DialogGuideRecordAudioPermissionBinding
import javax.inject.Inject
import app.ext.checkRecordAudioPermission

@AndroidEntryPoint
class RecordAudioPermissionDialog :
    Hilt_RecordAudioPermissionDialog(R.layout.dialog_guide_record_audio_permission) {

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    private val binding: DialogGuideRecordAudioPermissionBinding by viewBinding(DialogGuideRecordAudioPermissionBinding::bind)


    /**
     * true means the user tapped Open settings. false means the permission check passed on resume.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    override fun setupContent() {
        binding.openSettingButton.setOnClickListener {
            permissionCallback?.invoke(true)
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            // Cancel sends no callback. Only the preference records that the settings route was
            // dropped.
            sharePrefLocal.isOpenSettingPermissionMicro = false
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset on every resume, whatever the permission state is. That includes the
        // first resume, when the dialog first appears.
        sharePrefLocal.isOpenSettingPermissionMicro = false
        if (checkRecordAudioPermission()) {
            permissionCallback?.invoke(false)
        }
    }

    fun setPermissionCallback(callback: ((Boolean) -> Unit)?) {
        permissionCallback = callback
    }
}
