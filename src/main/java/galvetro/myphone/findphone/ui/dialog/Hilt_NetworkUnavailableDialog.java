package galvetro.myphone.findphone.ui.dialog;

/**
 * Base of NetworkUnavailableDialog: Hilt_AboutDialog already injects NetworkUnavailableDialog (through AboutDialogInjector);
 * this is the name NetworkUnavailableDialog extends.
 */
public abstract class Hilt_NetworkUnavailableDialog extends Hilt_AboutDialog {
  Hilt_NetworkUnavailableDialog(int contentLayoutId) {
    super(contentLayoutId);
  }
}
