/*
 * One call sets a RateDialog's injected members; Hilt_RateDialog makes it only once.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_RateDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface RateDialogInjector {
  void inject(RateDialog rateDialog);
}
