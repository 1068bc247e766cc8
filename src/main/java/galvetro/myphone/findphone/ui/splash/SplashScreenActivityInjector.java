package galvetro.myphone.findphone.ui.splash;

/**
 * Injects the members of a {@link SplashScreenActivity}.
 */
public interface SplashScreenActivityInjector {
    /**
     * Called once per activity, from Hilt_SplashScreenActivity.inject after its guard flag is set.
     */
    void inject(SplashScreenActivity activity);
}
