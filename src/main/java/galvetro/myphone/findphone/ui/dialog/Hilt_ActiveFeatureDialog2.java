package galvetro.myphone.findphone.ui.dialog;

/**
 * Base of ActiveFeatureDialog2: Hilt_RingtoneDialog already injects ActiveFeatureDialog2 (through RingtoneDialogInjector);
 * this is the name ActiveFeatureDialog2 extends.
 */
public abstract class Hilt_ActiveFeatureDialog2 extends Hilt_RingtoneDialog {
  Hilt_ActiveFeatureDialog2(int contentLayoutId) {
    super(contentLayoutId);
  }
}
