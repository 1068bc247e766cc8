package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_AboutDialog casts the result of d() to this type before injecting.
 */
public interface AboutDialogInjector {
  void inject(NetworkUnavailableDialog aboutDialog);
}
