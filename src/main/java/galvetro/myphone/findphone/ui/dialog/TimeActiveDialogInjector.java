/*
 * One call sets all of a TimeActiveDialog's injected members, once per instance.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_TimeActiveDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface TimeActiveDialogInjector {
  void inject(TimeActiveDialog timeActiveDialog);
}
