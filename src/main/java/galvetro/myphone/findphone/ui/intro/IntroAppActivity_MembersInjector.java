/*
 * Static setters, each writing one dependency into a non-private field of IntroAppActivity, with
 * no checks and no shared state, so order is free.
 */
package galvetro.myphone.findphone.ui.intro;


import ads.AdManager;

import ads.config.AdConfigProvider;

import common.app.local.AppPreferences;

public final class IntroAppActivity_MembersInjector {
    /**
     * Accepts an AdManager yet stores it in the field named googleAdManager.
     */
    public static void injectAdManager(IntroAppActivity introAppActivity, AdManager adManager) {
        introAppActivity.googleAdManager = adManager;
    }

    public static void injectAdConfigProvider(IntroAppActivity introAppActivity, AdConfigProvider adConfigProvider) {
        introAppActivity.remoteConfigRepo = adConfigProvider;
    }

    public static void injectLocalStore(IntroAppActivity introAppActivity, AppPreferences appPreferences) {
        // AppPreferences goes to the field sharePrefLocal.
        introAppActivity.sharePrefLocal = appPreferences;
    }
}
