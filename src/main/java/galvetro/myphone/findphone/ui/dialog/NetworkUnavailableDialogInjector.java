/*
 * One call sets all of a NetworkUnavailableDialog's injected members; the base class makes it once
 * per instance.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_NetworkUnavailableDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface NetworkUnavailableDialogInjector {
  void inject(NetworkUnavailableDialog networkUnavailableDialog);
}
