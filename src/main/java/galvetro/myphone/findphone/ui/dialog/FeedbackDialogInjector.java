package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_FeedbackDialog casts the result of generatedComponent() to this type before injecting.
 */
public interface FeedbackDialogInjector {
  void inject(FeedbackDialog feedbackDialog);
}
