/*
 * Activity-scope component: implementing one injector interface per activity lets each listed
 * activity be injected through it. Its entry points let Hilt's managers fetch the fragment
 * component builder and the default ViewModel factories. It is built under
 * ActivityRetainedComponent, whose ActivityComponentBuilderEntryPoint supplies this Builder.
 */
package galvetro.myphone.findphone;

import android.app.Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import galvetro.myphone.findphone.ui.iap.IapPremiumActivityInjector;
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivityInjector;
import galvetro.myphone.findphone.ui.intro.IntroAppActivityInjector;
import galvetro.myphone.findphone.ui.language.BaseChangeLanguageActivityInjector;
import galvetro.myphone.findphone.ui.language.LanguageActivityInjector;
import galvetro.myphone.findphone.ui.language.SettingLanguageActivityInjector;
import galvetro.myphone.findphone.ui.main.MainActivityInjector;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallActivityInjector;
import galvetro.myphone.findphone.ui.splash.SplashScreenActivityInjector;

/**
 * Injects the activities and hands out the fragment component builder and the ViewModel factory.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, MainActivityInjector,
    UninstallActivityInjector, SplashScreenActivityInjector, IntroAppActivityInjector,
    LanguageActivityInjector, IapPremiumVnActivityInjector, IapPremiumActivityInjector,
    SettingLanguageActivityInjector, BaseChangeLanguageActivityInjector {

  /**
   * Binds the Activity instance into the component before build.
   */
  public interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * The overrides narrow the return types to this package's types, so calls chain without casts.
     */
    @Override
    Builder activity(Activity activity);

    @Override
    ActivityComponent build();
  }
}
