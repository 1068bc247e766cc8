/*
 * Declares the single injection entry point that the dialog's component must provide; it takes the
 * dialog whose fields it fills.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_ActiveFeatureDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface ActiveFeatureDialogInjector {
  void inject(ActiveFeatureDialog activeFeatureDialog);
}
