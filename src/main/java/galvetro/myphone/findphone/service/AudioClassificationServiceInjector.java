package galvetro.myphone.findphone.service;

/**
 * Hilt_AudioClassificationService casts the result of generatedComponent() to this type before injecting.
 */
public interface AudioClassificationServiceInjector {
  void inject(AudioClassificationService audioClassificationService);
}
