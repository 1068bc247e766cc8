package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallHostFragment}.
 */
public interface UninstallBottomSheetInjector {
    /**
     * Called once per fragment, from HiltUninstallBottomSheetFragment.inject after its guard flag
     * is set.
     */
    void inject(UninstallHostFragment fragment);
}
