package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallConfirmFragment}.
 */
public interface UninstallConfirmFragmentInjector {
    /**
     * Called once per fragment, from Hilt_UninstallConfirmFragment.inject after its guard flag is set.
     */
    void inject(UninstallConfirmFragment fragment);
}
