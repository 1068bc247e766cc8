package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallReasonFragment}.
 */
public interface UninstallDialogInjector {
    /**
     * Called once per fragment, from HiltUninstallDialogFragment.inject after its guard flag is
     * set.
     */
    void inject(UninstallReasonFragment fragment);
}
