package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallConfirmFragment}.
 */
public interface UninstallFragmentInjector {
    /**
     * Called once per fragment, from HiltUninstallFragment.inject after its guard flag is set.
     */
    void inject(UninstallConfirmFragment fragment);
}
