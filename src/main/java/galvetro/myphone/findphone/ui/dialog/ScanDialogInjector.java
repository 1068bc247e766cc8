package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_ScanDialog casts the result of d() to this type before injecting.
 */
public interface ScanDialogInjector {
  void inject(RecordAudioPermissionDialog scanDialog);
}
