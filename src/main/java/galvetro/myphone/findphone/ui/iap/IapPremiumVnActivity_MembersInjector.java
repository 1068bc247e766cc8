package galvetro.myphone.findphone.ui.iap;

import ads.admob.GoogleAdManager;

import ads.config.AdConfigProvider;
import ads.config.AnalyticsManagerRepo;

import billing.BillingService;

import common.app.local.AppPreferences;

import dagger.MembersInjector;

import utils.NetworkConnectionManager;

/**
 * Static setters that assign each dependency straight to an IapPremiumVnActivity field, so those
 * fields cannot be private. Null is stored as given, with no check.
 */
public final class IapPremiumVnActivity_MembersInjector implements MembersInjector<IapPremiumVnActivity> {
    public static void injectAdsManager(IapPremiumVnActivity iapPremiumVnActivity, GoogleAdManager googleAdManager) {
        iapPremiumVnActivity.adsManager = googleAdManager;
    }

    public static void injectAnalyticsManagerRepo(IapPremiumVnActivity iapPremiumVnActivity, AnalyticsManagerRepo analyticsManagerRepo) {
        iapPremiumVnActivity.analyticsManagerRepo = analyticsManagerRepo;
    }

    public static void injectAppPreferences(IapPremiumVnActivity iapPremiumVnActivity, AppPreferences appPreferences) {
        iapPremiumVnActivity.appPreferences = appPreferences;
    }

    /**
     * The BillingService instance goes into the field named inAppPurchaseManager.
     */
    public static void injectInAppPurchaseManager(IapPremiumVnActivity iapPremiumVnActivity, BillingService iapService) {
        iapPremiumVnActivity.inAppPurchaseManager = iapService;
    }

    public static void injectNetworkConnectionManager(IapPremiumVnActivity iapPremiumVnActivity, NetworkConnectionManager networkConnectionManager) {
        iapPremiumVnActivity.networkConnectionManager = networkConnectionManager;
    }

    public static void injectRemoteConfigRepository(IapPremiumVnActivity iapPremiumVnActivity, AdConfigProvider adConfigProvider) {
        iapPremiumVnActivity.remoteConfigRepository = adConfigProvider;
    }
}
