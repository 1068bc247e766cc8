package galvetro.myphone.findphone.ui.splash;

import dagger.MembersInjector;

import billing.BillingService;
import common.app.local.AppPreferences;

/**
 * Each method assigns one field directly on the activity, so those fields must be visible from
 * this package.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
    public static void injectFirstDependency(SplashScreenActivity instance,
                                             BillingService inAppPurchaseManager) {
        instance.inAppPurchaseManager = inAppPurchaseManager;
    }

    /**
     * The argument is stored as given, with no null check.
     */
    public static void injectSecondDependency(SplashScreenActivity instance,
                                              AppPreferences sharePrefLocal) {
        instance.sharePrefLocal = sharePrefLocal;
    }
}
