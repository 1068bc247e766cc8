package galvetro.myphone.findphone.ui.language;

import ads.admob.GoogleAdManager;

import ads.config.AdConfigProvider;

import common.app.local.AppPreferences;

import dagger.MembersInjector;

import utils.AppExecutors;

/**
 * Assigns each dependency straight to a BaseChangeLanguageActivity field, storing null as given.
 */
public final class BaseChangeLanguageActivity_MembersInjector implements MembersInjector<BaseChangeLanguageActivity> {
    public static void injectAppExecutors(BaseChangeLanguageActivity baseChangeLanguageActivity, AppExecutors appExecutors) {
        baseChangeLanguageActivity.appExecutors = appExecutors;
    }

    /**
     * localPrefs and sharePrefLocal both take an AppPreferences but are set by separate calls, so
     * they may hold different instances.
     */
    public static void injectLocalPrefs(BaseChangeLanguageActivity baseChangeLanguageActivity, AppPreferences appPreferences) {
        baseChangeLanguageActivity.localPrefs = appPreferences;
    }

    public static void injectGoogleAdManager(BaseChangeLanguageActivity baseChangeLanguageActivity, GoogleAdManager googleAdManager) {
        baseChangeLanguageActivity.googleAdManager = googleAdManager;
    }

    public static void injectRemoteConfigRepo(BaseChangeLanguageActivity baseChangeLanguageActivity, AdConfigProvider adConfigProvider) {
        baseChangeLanguageActivity.remoteConfigRepo = adConfigProvider;
    }

    public static void injectSharePrefLocal(BaseChangeLanguageActivity baseChangeLanguageActivity, AppPreferences appPreferences) {
        baseChangeLanguageActivity.sharePrefLocal = appPreferences;
    }
}
