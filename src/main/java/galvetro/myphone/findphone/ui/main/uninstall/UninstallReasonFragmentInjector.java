package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallReasonFragment}.
 */
public interface UninstallReasonFragmentInjector {
    /**
     * Called once per fragment, from Hilt_UninstallReasonFragment.inject after its guard flag is
     * set.
     */
    void inject(UninstallReasonFragment fragment);
}
