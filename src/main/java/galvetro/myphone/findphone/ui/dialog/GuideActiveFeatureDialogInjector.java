/*
 * Declares the single method that the dialog's generated component implements to fill the dialog's
 * fields.
 */
package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_GuideActiveFeatureDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface GuideActiveFeatureDialogInjector {
  void inject(GuideActiveFeatureDialog guideActiveFeatureDialog);
}
