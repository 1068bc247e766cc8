/*
 * One call sets a SoundSensitivityDialog's injected members; the base class calls it once per
 * instance.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_SoundSensitivityDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface SoundSensitivityDialogInjector {
  void inject(SoundSensitivityDialog soundSensitivityDialog);
}
