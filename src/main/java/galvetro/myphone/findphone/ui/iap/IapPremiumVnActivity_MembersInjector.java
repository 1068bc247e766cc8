/*
 * Static setters that each assign one dependency to its own non-private field of
 * IapPremiumVnActivity. They do no null checks and share no state, so any order works, and calling
 * one again replaces the stored reference.
 */
package galvetro.myphone.findphone.ui.iap;

import ads.admob.GoogleAdManager;

import ads.config.AdConfigProvider;
import ads.config.AnalyticsManagerRepo;

import billing.BillingService;

import common.app.local.AppPreferences;


import util.NetworkConnectionManager;

public final class IapPremiumVnActivity_MembersInjector {
    public static void injectGoogleAdManager(IapPremiumVnActivity iapPremiumVnActivity, GoogleAdManager googleAdManager) {
        iapPremiumVnActivity.adsManager = googleAdManager;
    }

    public static void injectAnalyticsManager(IapPremiumVnActivity iapPremiumVnActivity, AnalyticsManagerRepo analyticsManagerRepo) {
        iapPremiumVnActivity.analyticsManagerRepo = analyticsManagerRepo;
    }

    public static void injectLocalStore(IapPremiumVnActivity iapPremiumVnActivity, AppPreferences appPreferences) {
        iapPremiumVnActivity.appPreferences = appPreferences;
    }

    /**
     * The parameter is a BillingService; the field it fills is inAppPurchaseManager.
     */
    public static void injectBillingRepository(IapPremiumVnActivity iapPremiumVnActivity, BillingService iapService) {
        iapPremiumVnActivity.inAppPurchaseManager = iapService;
    }

    public static void injectNetworkConnectionManager(IapPremiumVnActivity iapPremiumVnActivity, NetworkConnectionManager networkConnectionManager) {
        iapPremiumVnActivity.networkConnectionManager = networkConnectionManager;
    }

    public static void injectAdConfigProvider(IapPremiumVnActivity iapPremiumVnActivity, AdConfigProvider adConfigProvider) {
        // Stored under remoteConfigRepository. injectAnalyticsManager and injectLocalStore
        // similarly write analyticsManagerRepo and appPreferences.
        iapPremiumVnActivity.remoteConfigRepository = adConfigProvider;
    }
}
