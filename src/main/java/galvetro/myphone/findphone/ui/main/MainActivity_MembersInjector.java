/*
 * Static setters that each assign one dependency to one MainActivity field, with no null check.
 */
package galvetro.myphone.findphone.ui.main;

import ads.AdManager;
import ads.config.AdConfigProvider;

import common.app.local.AppPreferences;

/**
 * Sets MainActivity's three @Inject members.
 */
public final class MainActivity_MembersInjector {
  private MainActivity_MembersInjector() {
  }

  public static void injectLocalStore(MainActivity instance, AppPreferences localStore) {
    // localStore lands in sharePrefLocal.
    instance.sharePrefLocal = localStore;
  }

  public static void injectAdManager(MainActivity instance, AdManager adManager) {
    // adManager lands in googleAdManager.
    instance.googleAdManager = adManager;
  }

  public static void injectAdConfigProvider(MainActivity instance,
      AdConfigProvider adConfigProvider) {
    // adConfigProvider lands in remoteConfigRepo.
    instance.remoteConfigRepo = adConfigProvider;
  }
}
