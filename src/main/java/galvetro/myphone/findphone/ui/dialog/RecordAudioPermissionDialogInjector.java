/*
 * One call sets all of a RecordAudioPermissionDialog's injected members; the base class makes it
 * at most once.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_RecordAudioPermissionDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface RecordAudioPermissionDialogInjector {
  void inject(RecordAudioPermissionDialog recordAudioPermissionDialog);
}
