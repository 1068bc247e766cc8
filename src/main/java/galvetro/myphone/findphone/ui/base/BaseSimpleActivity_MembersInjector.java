/*
 * Holds static setters only. Each one assigns its argument straight to the matching field with no
 * checks, and the private constructor keeps the class from being instantiated.
 */
package galvetro.myphone.findphone.ui.base;

import admanager.core.admod.GoogleOpenAdManager;

import ads.admob.GoogleAdManager;
import ads.config.AdConfigProvider;

import util.AppExecutors;

/**
 * Sets the four @Inject members of BaseSimpleActivity, the base of the splash screen.
 */
public final class BaseSimpleActivity_MembersInjector {
  private BaseSimpleActivity_MembersInjector() {
  }

  /**
   * Named injectAdManager, but writes the field googleAdManager.
   */
  public static void injectAdManager(BaseSimpleActivity instance, GoogleAdManager googleAdManager) {
    instance.googleAdManager = googleAdManager;
  }

  public static void injectGoogleOpenAdManager(BaseSimpleActivity instance,
      GoogleOpenAdManager googleOpenAdManager) {
    instance.googleOpenAdManager = googleOpenAdManager;
  }

  /**
   * The target field is remoteConfigRepo.
   */
  public static void injectAdConfigProvider(BaseSimpleActivity instance,
      AdConfigProvider adConfigProvider) {
    instance.remoteConfigRepo = adConfigProvider;
  }

  public static void injectAppExecutors(BaseSimpleActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
