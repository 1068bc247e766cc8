package galvetro.myphone.findphone.service;

/**
 * Hilt_AudioClassificationServiceNew casts the result of generatedComponent() to this type before injecting.
 */
public interface AudioClassificationServiceNewInjector {
  void inject(AudioClassificationServiceNew audioClassificationServiceNew);
}
