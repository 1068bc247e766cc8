package galvetro.myphone.findphone.ui.dialog;

/**
 * Base of TimeActiveDialog: Hilt_HelpDialog already injects TimeActiveDialog (through HelpDialogInjector);
 * this is the name TimeActiveDialog extends.
 */
public abstract class Hilt_TimeActiveDialog extends Hilt_HelpDialog {
  Hilt_TimeActiveDialog(int contentLayoutId) {
    super(contentLayoutId);
  }
}
