package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_HelpDialog casts the result of d() to this type before injecting.
 */
public interface HelpDialogInjector {
  void inject(TimeActiveDialog helpDialog);
}
