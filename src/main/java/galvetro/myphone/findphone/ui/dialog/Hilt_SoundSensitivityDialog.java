package galvetro.myphone.findphone.ui.dialog;

/**
 * Base of SoundSensitivityDialog: Hilt_FeedbackDialog already injects SoundSensitivityDialog (through FeedbackDialogInjector);
 * this is the name SoundSensitivityDialog extends.
 */
public abstract class Hilt_SoundSensitivityDialog extends Hilt_FeedbackDialog {
  Hilt_SoundSensitivityDialog(int contentLayoutId) {
    super(contentLayoutId);
  }
}
