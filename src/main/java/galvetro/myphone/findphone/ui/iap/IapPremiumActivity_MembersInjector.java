/*
 * Static setters, each storing one dependency in a non-private field of IapPremiumActivity. Each
 * writes a different field and checks nothing, so call order does not matter, null is stored as
 * given, and a repeat call overwrites the earlier value.
 */
package galvetro.myphone.findphone.ui.iap;

import ads.admob.GoogleAdManager;

import ads.config.AdConfigProvider;
import ads.config.AnalyticsManagerRepo;

import billing.BillingService;

import common.app.local.AppPreferences;


import util.NetworkConnectionManager;

public final class IapPremiumActivity_MembersInjector {
    public static void injectGoogleAdManager(IapPremiumActivity iapPremiumActivity, GoogleAdManager googleAdManager) {
        iapPremiumActivity.adsManager = googleAdManager;
    }

    public static void injectAnalyticsManager(IapPremiumActivity iapPremiumActivity, AnalyticsManagerRepo analyticsManagerRepo) {
        iapPremiumActivity.analyticsManagerRepo = analyticsManagerRepo;
    }

    public static void injectLocalStore(IapPremiumActivity iapPremiumActivity, AppPreferences appPreferences) {
        iapPremiumActivity.appPreferences = appPreferences;
    }

    /**
     * The BillingService is stored in the field named inAppPurchaseManager.
     */
    public static void injectBillingRepository(IapPremiumActivity iapPremiumActivity, BillingService iapService) {
        iapPremiumActivity.inAppPurchaseManager = iapService;
    }

    public static void injectNetworkConnectionManager(IapPremiumActivity iapPremiumActivity, NetworkConnectionManager networkConnectionManager) {
        iapPremiumActivity.networkConnectionManager = networkConnectionManager;
    }

    public static void injectAdConfigProvider(IapPremiumActivity iapPremiumActivity, AdConfigProvider adConfigProvider) {
        // The AdConfigProvider goes to remoteConfigRepository. injectLocalStore above likewise
        // writes appPreferences.
        iapPremiumActivity.remoteConfigRepository = adConfigProvider;
    }
}
