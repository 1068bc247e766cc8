/*
 * Static setters that write each dependency directly into an UninstallActivity field, one method
 * per field, with no null check or other logic.
 */
package galvetro.myphone.findphone.ui.main.uninstall;


import ads.AdManager;
import common.app.local.AppPreferences;
import ads.config.AdConfigProvider;

public final class UninstallActivity_MembersInjector {
    public static void injectAdManager(UninstallActivity instance, AdManager googleAdManager) {
        instance.googleAdManager = googleAdManager;
    }

    public static void injectAdConfigProvider(UninstallActivity instance,
                                              AdConfigProvider remoteConfigRepo) {
        instance.remoteConfigRepo = remoteConfigRepo;
    }

    public static void injectLocalStore(UninstallActivity instance, AppPreferences sharePrefLocal) {
        instance.sharePrefLocal = sharePrefLocal;
    }
}
