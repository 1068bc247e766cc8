package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_RingtoneDialog casts the result of d() to this type before injecting.
 */
public interface RingtoneDialogInjector {
  void inject(ActiveFeatureDialog2 ringtoneDialog);
}
