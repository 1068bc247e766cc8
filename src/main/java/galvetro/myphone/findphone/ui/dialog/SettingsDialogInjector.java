package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_SettingsDialog casts the result of d() to this type before injecting.
 */
public interface SettingsDialogInjector {
  void inject(ActiveFeatureDialog settingsDialog);
}
