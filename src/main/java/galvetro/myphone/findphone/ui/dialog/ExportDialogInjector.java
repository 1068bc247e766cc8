package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_ExportDialog casts the result of d() to this type before injecting.
 */
public interface ExportDialogInjector {
  void inject(RateDialog exportDialog);
}
