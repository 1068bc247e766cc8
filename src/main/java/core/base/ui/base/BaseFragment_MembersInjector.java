/*
 * Static setters, one per BaseFragment dependency. Each assigns the given object straight to its
 * field with no null check and no dependence on call order. AdManager is stored as
 * googleAdManager, AppPreferences as sharePrefLocal, and AdConfigProvider as remoteConfigRepo, so
 * look for those field names in BaseFragment.
 */
package core.base.ui.base;

import admanager.core.admod.GoogleOpenAdManager;

import ads.AdManager;
import ads.config.AdConfigProvider;
import ads.config.AnalyticsManagerRepo;

import common.app.local.AppPreferences;

import util.AppExecutors;

/**
 * Sets the six @Inject members of BaseFragment, which the fragments passed here extend.
 */
public final class BaseFragment_MembersInjector {
  /**
   * Has no instances; only the static methods are used.
   */
  private BaseFragment_MembersInjector() {
  }

  public static void injectLocalStore(BaseFragment<?, ?> instance, AppPreferences localStore) {
    instance.sharePrefLocal = localStore;
  }

  public static void injectAdManager(BaseFragment<?, ?> instance, AdManager adManager) {
    instance.googleAdManager = adManager;
  }

  public static void injectGoogleOpenAdManager(BaseFragment<?, ?> instance,
      GoogleOpenAdManager googleOpenAdManager) {
    instance.googleOpenAdManager = googleOpenAdManager;
  }

  public static void injectAnalyticsManagerRepo(BaseFragment<?, ?> instance,
      AnalyticsManagerRepo analyticsManagerRepo) {
    instance.analyticsManagerRepo = analyticsManagerRepo;
  }

  public static void injectAdConfigProvider(BaseFragment<?, ?> instance,
      AdConfigProvider adConfigProvider) {
    instance.remoteConfigRepo = adConfigProvider;
  }

  public static void injectAppExecutors(BaseFragment<?, ?> instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
