/*
 * Static setters, each storing one dependency in a non-private field of
 * BaseChangeLanguageActivity. They perform no null checks and touch separate fields, so they may
 * run in any order.
 */
package galvetro.myphone.findphone.ui.language;

import ads.admob.GoogleAdManager;

import ads.config.AdConfigProvider;

import common.app.local.AppPreferences;


import util.AppExecutors;

public final class BaseChangeLanguageActivity_MembersInjector {
    public static void injectAppExecutors(BaseChangeLanguageActivity baseChangeLanguageActivity, AppExecutors appExecutors) {
        baseChangeLanguageActivity.appExecutors = appExecutors;
    }

    /**
     * Writes localPrefs. injectLocalStore below writes a different field, sharePrefLocal, so each
     * field must be filled by its own setter.
     */
    public static void injectAppPreferences(BaseChangeLanguageActivity baseChangeLanguageActivity, AppPreferences appPreferences) {
        baseChangeLanguageActivity.localPrefs = appPreferences;
    }

    public static void injectGoogleAdManager(BaseChangeLanguageActivity baseChangeLanguageActivity, GoogleAdManager googleAdManager) {
        baseChangeLanguageActivity.googleAdManager = googleAdManager;
    }

    public static void injectAdConfigProvider(BaseChangeLanguageActivity baseChangeLanguageActivity, AdConfigProvider adConfigProvider) {
        // Stores the AdConfigProvider in remoteConfigRepo.
        baseChangeLanguageActivity.remoteConfigRepo = adConfigProvider;
    }

    public static void injectLocalStore(BaseChangeLanguageActivity baseChangeLanguageActivity, AppPreferences appPreferences) {
        // Independent of injectAppPreferences; setting one leaves the other field untouched.
        baseChangeLanguageActivity.sharePrefLocal = appPreferences;
    }
}
