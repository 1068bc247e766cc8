package galvetro.myphone.findphone.ui.dialog;

/**
 * Base of RecordAudioPermissionDialog: Hilt_ScanDialog already injects RecordAudioPermissionDialog (through ScanDialogInjector);
 * this is the name RecordAudioPermissionDialog extends.
 */
public abstract class Hilt_RecordAudioPermissionDialog extends Hilt_ScanDialog {
  Hilt_RecordAudioPermissionDialog(int contentLayoutId) {
    super(contentLayoutId);
  }
}
