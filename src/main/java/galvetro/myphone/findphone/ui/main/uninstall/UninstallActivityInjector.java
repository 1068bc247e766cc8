package galvetro.myphone.findphone.ui.main.uninstall;

/**
 * Injects the members of an {@link UninstallActivity}.
 */
public interface UninstallActivityInjector {
    /**
     * Called once per activity, from Hilt_UninstallActivity.inject after its guard flag is set.
     */
    void inject(UninstallActivity activity);
}
