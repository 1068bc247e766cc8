/*
 * Static setters that put the billing service and preferences straight into SplashScreenActivity
 * fields, one method per field, doing nothing beyond the assignment.
 */
package galvetro.myphone.findphone.ui.splash;


import billing.BillingService;
import common.app.local.AppPreferences;

public final class SplashScreenActivity_MembersInjector {
    public static void injectBillingRepository(SplashScreenActivity instance,
                                             BillingService inAppPurchaseManager) {
        instance.inAppPurchaseManager = inAppPurchaseManager;
    }

    public static void injectLocalStore(SplashScreenActivity instance,
                                              AppPreferences sharePrefLocal) {
        instance.sharePrefLocal = sharePrefLocal;
    }
}
