package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallHostFragment}.
 */
public interface UninstallHostFragmentInjector {
    /**
     * Called once per fragment, from Hilt_UninstallHostFragment.inject after its guard flag
     * is set.
     */
    void inject(UninstallHostFragment fragment);
}
