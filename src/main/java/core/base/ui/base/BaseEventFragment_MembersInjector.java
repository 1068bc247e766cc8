/*
 * Static setters that write each injected dependency into its BaseEventFragment field. The field
 * names differ from the types: AdManager goes into googleAdManager, AdConfigProvider into
 * remoteConfigRepo, and AppPreferences into sharePrefLocal. Each setter only assigns, with no null
 * check.
 */
package core.base.ui.base;

import ads.AdManager;
import ads.config.AdConfigProvider;

import common.app.local.AppPreferences;

/**
 * Sets the three @Inject members of BaseEventFragment, the base of the host fragments.
 */
public final class BaseEventFragment_MembersInjector {
  /**
   * Has no instances; only the static methods are used.
   */
  private BaseEventFragment_MembersInjector() {
  }

  public static void injectAdManager(BaseEventFragment<?, ?> instance, AdManager adManager) {
    instance.googleAdManager = adManager;
  }

  public static void injectAdConfigProvider(BaseEventFragment<?, ?> instance,
      AdConfigProvider adConfigProvider) {
    instance.remoteConfigRepo = adConfigProvider;
  }

  public static void injectLocalStore(BaseEventFragment<?, ?> instance, AppPreferences localStore) {
    instance.sharePrefLocal = localStore;
  }
}
