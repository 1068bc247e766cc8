package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_ActiveFeatureDialog2 casts the result of generatedComponent() to this type before injecting.
 */
public interface ActiveFeatureDialog2Injector {
  void inject(ActiveFeatureDialog2 activeFeatureDialog2);
}
