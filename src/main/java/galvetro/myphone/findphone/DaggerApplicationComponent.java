/*
 * Wires the app's dependency graph for Hilt: a builder creates one application-level component
 * that owns eleven shared objects, created lazily and memoized, and every child component
 * (activity-retained, service, activity, fragment, ViewModel) reaches those same objects through a
 * reference to it. Each provider is a SwitchingProvider whose integer id picks which constructor
 * to call, wrapped in DoubleCheck so the first get() builds the object and later calls reuse it.
 * Child components come from builders that demand their required input before build(). Injection
 * methods set each screen's, dialog's or service's members by calling the matching
 * MembersInjector, while ViewModels are built on request from a name-keyed provider map.
 */
package galvetro.myphone.findphone;

import admanager.core.admod.GoogleOpenAdManager;

import ads.admob.GoogleAdManager;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import galvetro.myphone.findphone.ui.base.BaseSimpleActivity_MembersInjector;

import billing.BillingManager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;

import common.app.local.AppPreferences;

import config.remoteconfig.data.FirebaseScreenTracker;
import config.remoteconfig.data.RemoteConfigRepository;
import config.remoteconfig.data.RemoteConfigRepoImpl;

import core.base.ui.base.BaseFragment_MembersInjector;
import core.base.ui.base.BaseEventFragment_MembersInjector;
import core.base.ui.base.CoreDialogFragment;
import core.base.ui.base.CoreDialogFragment_MembersInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import di.MoshiModule;
import di.MoshiModule_ProvideMoshiFactory;

import galvetro.myphone.findphone.common.camera.AppCameraFlashManager;
import galvetro.myphone.findphone.service.AudioClassificationService;
import galvetro.myphone.findphone.service.AudioClassificationServiceNew;
import galvetro.myphone.findphone.ui.dialog.NetworkUnavailableDialog_MembersInjector;
import galvetro.myphone.findphone.ui.dialog.ActiveFeatureDialog;
import galvetro.myphone.findphone.ui.dialog.GuideActiveFeatureDialog;
import galvetro.myphone.findphone.ui.dialog.RateDialog;
import galvetro.myphone.findphone.ui.dialog.RateDialog_MembersInjector;
import galvetro.myphone.findphone.ui.dialog.FeedbackDialog;
import galvetro.myphone.findphone.ui.dialog.RecordAudioPermissionDialog;
import galvetro.myphone.findphone.ui.dialog.GuideActiveFeatureDialog_MembersInjector;
import galvetro.myphone.findphone.ui.dialog.SoundSensitivityDialog;
import galvetro.myphone.findphone.ui.dialog.SoundSensitivityDialog_MembersInjector;
import galvetro.myphone.findphone.ui.dialog.TimeActiveDialog;
import galvetro.myphone.findphone.ui.dialog.TimeActiveDialog_MembersInjector;
import galvetro.myphone.findphone.ui.dialog.NetworkUnavailableDialog;
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity;
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity_MembersInjector;
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity;
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity_MembersInjector;
import galvetro.myphone.findphone.ui.intro.IntroAppActivity;
import galvetro.myphone.findphone.ui.intro.IntroAppActivity_MembersInjector;
import galvetro.myphone.findphone.ui.language.BaseChangeLanguageActivity;
import galvetro.myphone.findphone.ui.language.BaseChangeLanguageActivity_MembersInjector;
import galvetro.myphone.findphone.ui.language.LanguageActivity;
import galvetro.myphone.findphone.ui.language.SettingLanguageActivity;
import galvetro.myphone.findphone.ui.main.MainActivity;
import galvetro.myphone.findphone.ui.main.MainSharedViewModel;
import galvetro.myphone.findphone.ui.main.active.ActiveFeatureFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateDoneFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByButtonFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByNotificationFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByShortcutFragment;
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragment;
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragment_MembersInjector;
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment;
import galvetro.myphone.findphone.ui.main.feature.viewmore.SoundViewMoreFragment;
import galvetro.myphone.findphone.ui.main.home.HomeFragment;
import galvetro.myphone.findphone.ui.main.home.MainFragment;
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel;
import galvetro.myphone.findphone.ui.main.home.MainHostViewModelNameProvider;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallConfirmFragment;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallHostFragment;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallReasonFragment;
import galvetro.myphone.findphone.ui.splash.SplashScreenActivity;
import galvetro.myphone.findphone.ui.splash.SplashScreenActivity_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import galvetro.myphone.findphone.ui.main.MainActivity_MembersInjector;
import galvetro.myphone.findphone.ui.main.MainSharedViewModelNameProvider;

import util.AppExecutors;
import util.NetworkConnectionManager;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry point for the whole graph: callers go through builder(), and every object handed out below
 * is created on first demand, not when the component is built.
 */
public final class DaggerApplicationComponent {
  /**
   * Private so the class is never instantiated; its only public member is the static builder()
   * method.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a fresh builder each time, so two calls would give two independent graphs, each with
   * its own set of memoized application objects.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the modules that ApplicationComponentImpl needs. Only the context module can be
   * supplied from outside, and it must be supplied before build() or build() throws.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until build() runs, because the builder offers no way to set it.
     */
    private MoshiModule moshiModule;

    /**
     * Required input; build() refuses to continue while it is null. Every provider that needs an
     * Android Context reads it from this module.
     */
    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException here, so a null module fails at the
     * setter call, not later inside build().
     */
    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * There is no setter for moshiModule, so it is always null at this point and build()
     * always creates a new MoshiModule.
     */
    public galvetro.myphone.findphone.ApplicationComponent build() {
      if (moshiModule == null) {
        this.moshiModule = new MoshiModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule if
      // applicationContextModule(...) was never called. The MoshiModule default above is created
      // before this check, so a failing build still allocates that module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The returned component keeps both modules for its whole life; everything it provides draws
      // from these two module instances.
      return new ApplicationComponentImpl(moshiModule, applicationContextModule);
    }
  }

  /**
   * Root component: holds the module instances and the eleven memoized application providers that
   * every child component reads through its applicationComponentImpl field.
   */
  private static final class ApplicationComponentImpl extends ApplicationComponent {
    private final MoshiModule moshiModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider, which reads this component's provider
     * fields only when get() is called.
     */
    private final ApplicationComponentImpl componentImpl = this;

    /**
     * AppPreferences provider (switch id 1). It is the most widely shared object: BillingManager,
     * both ad managers, the camera helper, both services and nearly every screen and dialog
     * receive this one instance.
     */
    private Provider<AppPreferences> localProvider;

    /**
     * BillingManager provider (switch id 0); its first get() also creates AppPreferences if it
     * does not exist yet.
     */
    private Provider<BillingManager> repositoryProvider;

    /**
     * FirebaseScreenTracker provider (switch id 2), injected into the premium activities and the
     * BaseFragment-based fragments as their analytics member.
     */
    private Provider<FirebaseScreenTracker> firebaseScreenTrackerProvider;

    /**
     * Moshi provider (switch id 5); only RemoteConfigRepository consumes it directly.
     */
    private Provider<Moshi> moshiProvider;

    /**
     * RemoteConfigRepository provider (switch id 4); it is reached only through
     * RemoteConfigRepoImpl, never injected into a screen directly.
     */
    private Provider<RemoteConfigRepository> remoteConfigApiProvider;

    /**
     * Holds RemoteConfigRepoImpl (switch id 3). It is injected wherever an "ad config
     * provider" member is set, and into both ViewModels.
     */
    private Provider<RemoteConfigRepoImpl> remoteConfigRepositoryProvider;

    /**
     * GoogleAdManager provider (switch id 6); its first get() builds the whole remote-config chain
     * and AppPreferences as a side effect.
     */
    private Provider<GoogleAdManager> adsRepositoryProvider;

    /**
     * NetworkConnectionManager provider (switch id 7), used only by the two premium activities.
     */
    private Provider<NetworkConnectionManager> networkConnectionManagerProvider;

    /**
     * AppExecutors provider (switch id 8); the object has no dependencies of its own.
     */
    private Provider<AppExecutors> appExecutorsProvider;

    /**
     * GoogleOpenAdManager provider (switch id 9), the deepest chain in the graph: it depends on
     * GoogleAdManager, RemoteConfigRepoImpl and AppPreferences.
     */
    private Provider<GoogleOpenAdManager> googleOpenAdManagerProvider;

    /**
     * AppCameraFlashManager provider (switch id 10), given to both audio services and to the
     * setting and sound-detail fragments.
     */
    private Provider<AppCameraFlashManager> cameraProvider;

    /**
     * Both module fields are set before initialize() runs. That order matters: the
     * SwitchingProviders read moshiModule and applicationContextModule from this object when get()
     * is first called, so these fields must already be non-null by then.
     */
    private ApplicationComponentImpl(MoshiModule moshiModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.moshiModule = moshiModuleParam;
      initialize(moshiModuleParam, applicationContextModuleParam);

    }

    /**
     * Only creates wrapper objects; no dependency is built here. Because each SwitchingProvider
     * reads its sibling provider fields lazily at get() time, the assignment order below (1, 0, 2,
     * 5, 4, 3, ...) has no effect, as long as no get() is called before this method returns, which
     * would meet a still-null field.
     */
    private void initialize(final MoshiModule moshiModuleParam,
        final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider memoizes: the first get() runs the SwitchingProvider and stores the
      // result, and every later get() returns that same object, which gives each id one instance
      // per component.
      this.localProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(componentImpl, 1));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingManager>(componentImpl, 0));
      this.firebaseScreenTrackerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseScreenTracker>(componentImpl, 2));
      this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(componentImpl, 5));
      this.remoteConfigApiProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepository>(componentImpl, 4));
      this.remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepoImpl>(componentImpl, 3));
      this.adsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GoogleAdManager>(componentImpl, 6));
      this.networkConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConnectionManager>(componentImpl, 7));
      this.appExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(componentImpl, 8));
      this.googleOpenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<GoogleOpenAdManager>(componentImpl, 9));
      this.cameraProvider = DoubleCheck.provider(new SwitchingProvider<AppCameraFlashManager>(componentImpl, 10));
    }

    /**
     * The application class receives no members from this component, so the method sets nothing.
     */
    @Override
    public void inject(FindPhoneApplication application) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(componentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(componentImpl);
    }

    /**
     * One class serves all eleven application bindings: switchId selects which object get()
     * constructs. It has no caching of its own, so get() must only be reached through the
     * DoubleCheck wrappers created in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      /**
       * Fixed at construction; the values used in initialize() are 0 through 10, each matching one
       * case below.
       */
      private final int switchId;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int switchId) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.switchId = switchId;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Every case constructs a brand-new object or calls a module factory. Dependencies are
        // fetched through the component's wrapped provider fields, so a dependency that already
        // exists is reused instead of rebuilt.
        switch (switchId) {
          case 0: // BillingManager
          // Example: if nothing has been built yet, the first fetch of repositoryProvider runs
          // this case, which first triggers case 1 (AppPreferences) through localProvider and then
          // builds BillingManager with it and the application context.
          return (T) new BillingManager(applicationComponentImpl.localProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 1: // AppPreferences
          // Needs only the application context, so this case never calls another provider and
          // cannot join a dependency loop.
          return (T) new AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 2: // FirebaseScreenTracker
          // No constructor arguments; nothing else is created when this case runs.
          return (T) new FirebaseScreenTracker();

          case 3: // RemoteConfigRepoImpl
          // Asking for RemoteConfigRepoImpl pulls in RemoteConfigRepository, and through it
          // Moshi (case 4, then case 5).
          return (T) new RemoteConfigRepoImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.remoteConfigApiProvider.get());

          case 4: // RemoteConfigRepository
          // Reads Moshi through moshiProvider, so the parser is built once and shared by any later
          // consumer.
          return (T) new RemoteConfigRepository(applicationComponentImpl.moshiProvider.get());

          case 5: // Moshi
          // Delegates to the module factory with the single MoshiModule held by this component.
          return (T) MoshiModule_ProvideMoshiFactory.provideMoshi(applicationComponentImpl.moshiModule);

          case 6: // GoogleAdManager
          // Fetching GoogleAdManager also creates RemoteConfigRepoImpl and AppPreferences if
          // neither exists yet.
          return (T) new GoogleAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.remoteConfigRepositoryProvider.get(), applicationComponentImpl.localProvider.get());

          case 7: // NetworkConnectionManager
          // Depends only on the application context.
          return (T) new NetworkConnectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 8: // AppExecutors
          // No dependencies; the DoubleCheck wrapper still keeps it to a single instance.
          return (T) new AppExecutors();

          // Arguments are evaluated left to right, so the first get() of
          // googleOpenAdManagerProvider creates objects in this order: Moshi (5),
          // RemoteConfigRepository (4), RemoteConfigRepoImpl (3), AppPreferences (1),
          // GoogleAdManager (6), and then GoogleOpenAdManager (9). Cases 3 and 1 are asked again
          // after that, but through their wrappers. A new dependency that points back into this
          // chain would recurse.
          case 9: // GoogleOpenAdManager
          return (T) new GoogleOpenAdManager(applicationComponentImpl.adsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.remoteConfigRepositoryProvider.get(), applicationComponentImpl.localProvider.get());

          case 10: // AppCameraFlashManager
          // Requires AppPreferences, so fetching the camera helper first (as both services do)
          // also creates AppPreferences.
          return (T) new AppCameraFlashManager(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.localProvider.get());

          // Reached only when a SwitchingProvider holds an id outside 0 to 10; adding a binding
          // means adding both a case here and a wrapped provider in initialize().
          default: throw new AssertionError(switchId);
        }
      }
    }
  }

  /**
   * Builds the component that lives across configuration changes; its only required input is the
   * SavedStateHandleHolder.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Stays null until the setter is called; build() checks it.
     */
    private SavedStateHandleHolder savedStateComponent;

    private ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateComponent) {
      // A null holder throws immediately from checkNotNull rather than at build().
      this.savedStateComponent = Preconditions.checkNotNull(savedStateComponent);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // build() throws if savedStateHandleHolder(...) was not called first.
      Preconditions.checkBuilderRequirement(savedStateComponent, SavedStateHandleHolder.class);
      // The new retained component keeps the link to the application component, so activities
      // built under it see the same application objects.
      return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateComponent);
    }
  }

  /**
   * Builds a per-service component; the service instance must be set before build().
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private Service service;

    private ServiceComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // Null is rejected here with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException if service(...) was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponentImpl, service);
    }
  }

  /**
   * Component scoped to one retained activity lifetime; it owns the lifecycle object and is the
   * parent of activity and ViewModel components.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * One ActivityRetainedLifecycle per retained component, memoized by DoubleCheck.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SavedStateHandleHolder savedStateComponent) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(savedStateComponent);

    }

    private void initialize(final SavedStateHandleHolder savedStateComponent) {
      // This SwitchingProvider gets both the application and the retained component, though its
      // only case needs neither.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle(
        ) {
      // Returns the same lifecycle object on every call within this component, because the
      // provider is memoized.
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // The activity builder receives both ancestors so its fragment and ViewModel children can
      // reach application objects and the retained component.
      return new ActivityComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Same id-switch scheme as the application-level provider, with a single id (0) in use.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int switchId;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int switchId) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.switchId = switchId;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (switchId) {
          case 0: // ActivityRetainedLifecycle
          // The lifecycle comes from Hilt's own factory method, with no arguments from this graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(switchId);
        }
      }
    }
  }

  /**
   * Per-service component; it keeps only the application component, and both inject overloads pull
   * their members from there.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        Service serviceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(final AudioClassificationServiceNew arg0) {
      // Java picks this overload when the argument's static type is AudioClassificationServiceNew.
      injectAudioServiceNew(arg0);
    }

    @Override
    public void inject(final AudioClassificationService arg0) {
      injectAudioService(arg0);
    }

    /**
     * Sets the camera helper before the local store; the camera helper's first creation also
     * builds AppPreferences, so the second fetch returns the instance that helper already holds.
     */
    private AudioClassificationServiceNew injectAudioServiceNew(AudioClassificationServiceNew
        instance) {
      galvetro.myphone.findphone.service.AudioClassificationServiceNew_MembersInjector.injectCameraHelper(instance, applicationComponentImpl.cameraProvider.get());
      galvetro.myphone.findphone.service.AudioClassificationServiceNew_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }

    /**
     * Same two members and same order as the other audio service, so both services share one
     * camera helper and one AppPreferences.
     */
    private AudioClassificationService injectAudioService(AudioClassificationService instance) {
      galvetro.myphone.findphone.service.AudioClassificationService_MembersInjector.injectCameraHelper(instance, applicationComponentImpl.cameraProvider.get());
      galvetro.myphone.findphone.service.AudioClassificationService_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }
  }

  /**
   * Builds a per-activity component; the Activity must be set before build().
   */
  private static final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity(...) was not called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Per-activity component: dispatches member injection for each activity type and hands out the
   * ViewModel factory and fragment builders.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * Each inject overload forwards to a private helper; which overload runs is chosen by the
     * argument's static type at the call site.
     */
    @Override
    public void inject(final MainActivity arg0) {
      injectMainActivity(arg0);
    }

    @Override
    public void inject(final UninstallActivity arg0) {
      injectUninstallActivity(arg0);
    }

    @Override
    public void inject(final SplashScreenActivity arg0) {
      injectSplashScreenActivity(arg0);
    }

    @Override
    public void inject(final IntroAppActivity arg0) {
      injectIntroAppActivity(arg0);
    }

    @Override
    public void inject(final LanguageActivity arg0) {
      injectLanguageActivity(arg0);
    }

    @Override
    public void inject(final IapPremiumVnActivity arg0) {
      injectIapPremiumVnActivity(arg0);
    }

    @Override
    public void inject(final IapPremiumActivity arg0) {
      injectIapPremiumActivity(arg0);
    }

    @Override
    public void inject(final SettingLanguageActivity arg0) {
      injectSettingLanguageActivity(arg0);
    }

    @Override
    public void inject(final BaseChangeLanguageActivity arg0) {
      injectBaseChangeLanguageActivity(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates a new ViewModelComponentBuilder on every call, so each ViewModel request can get
      // its own ViewModel component tied to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment component built from this holds this activity component, which is how
      // fragments reuse the activity's ViewModel factory.
      return new FragmentComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Names of the ViewModels this graph can build. The names come from the name providers, while
     * the map in getHiltViewModelMap uses literal class-name strings, so both must name the same
     * classes for a lookup to find its provider.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(MainHostViewModelNameProvider.resolveClassName(), MainSharedViewModelNameProvider.resolveClassName());
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // All three members come from application-level providers. The ad-config fetch may create
      // the remote-config chain (Moshi, RemoteConfigRepository, RemoteConfigRepoImpl) the
      // first time it runs.
      MainActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      MainActivity_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      MainActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * Same three members as MainActivity, each through the uninstall activity's own injector.
     */
    private UninstallActivity injectUninstallActivity(UninstallActivity instance) {
      galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * Base-class members are set first, then the splash-specific ones. The ad manager fetch comes
     * before the open-ad manager, so on a fresh graph the first line builds the remote-config
     * chain, AppPreferences and GoogleAdManager, and the second line only adds
     * GoogleOpenAdManager.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      BaseSimpleActivity_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
      BaseSimpleActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
      SplashScreenActivity_MembersInjector.injectBillingRepository(instance, applicationComponentImpl.repositoryProvider.get());
      SplashScreenActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }

    /**
     * Three members, all from application providers; the ad manager fetch may build the
     * remote-config chain on first use.
     */
    private IntroAppActivity injectIntroAppActivity(IntroAppActivity instance) {
      IntroAppActivity_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      IntroAppActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      IntroAppActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }

    /**
     * Every member is declared on BaseChangeLanguageActivity, so only its injector is used. The
     * AppPreferences member and the local store both receive the one memoized AppPreferences
     * object.
     */
    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      BaseChangeLanguageActivity_MembersInjector.injectAppPreferences(instance, applicationComponentImpl.localProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectGoogleAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }

    /**
     * Six members, the widest activity set: billing, analytics, preferences, ad config, ads and
     * network state.
     */
    private IapPremiumVnActivity injectIapPremiumVnActivity(IapPremiumVnActivity instance) {
      IapPremiumVnActivity_MembersInjector.injectBillingRepository(instance, applicationComponentImpl.repositoryProvider.get());
      IapPremiumVnActivity_MembersInjector.injectAnalyticsManager(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
      IapPremiumVnActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      IapPremiumVnActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      IapPremiumVnActivity_MembersInjector.injectGoogleAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      IapPremiumVnActivity_MembersInjector.injectNetworkConnectionManager(instance, applicationComponentImpl.networkConnectionManagerProvider.get());
      return instance;
    }

    /**
     * Same six members in the same order as the other premium activity, so both share identical
     * application instances.
     */
    private IapPremiumActivity injectIapPremiumActivity(IapPremiumActivity instance) {
      IapPremiumActivity_MembersInjector.injectBillingRepository(instance, applicationComponentImpl.repositoryProvider.get());
      IapPremiumActivity_MembersInjector.injectAnalyticsManager(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
      IapPremiumActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      IapPremiumActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      IapPremiumActivity_MembersInjector.injectGoogleAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      IapPremiumActivity_MembersInjector.injectNetworkConnectionManager(instance, applicationComponentImpl.networkConnectionManagerProvider.get());
      return instance;
    }

    /**
     * Identical to the LanguageActivity helper; both activities get only base-class members.
     */
    private SettingLanguageActivity injectSettingLanguageActivity(SettingLanguageActivity instance) {
      BaseChangeLanguageActivity_MembersInjector.injectAppPreferences(instance, applicationComponentImpl.localProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectGoogleAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }

    /**
     * Used when the argument's static type is the base class itself; the five members are the same
     * as for its two subclasses.
     */
    private BaseChangeLanguageActivity injectBaseChangeLanguageActivity(
        BaseChangeLanguageActivity instance) {
      BaseChangeLanguageActivity_MembersInjector.injectAppPreferences(instance, applicationComponentImpl.localProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectGoogleAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
      BaseChangeLanguageActivity_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
      return instance;
    }

    /**
     * Requires both a SavedStateHandle and a ViewModelLifecycle before build(); each is checked
     * separately.
     */
    private static final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // Checked first, so when both inputs are missing the exception names SavedStateHandle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // The lifecycle object is passed on to the new component, whose fields keep only the
        // handle.
        return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Per-ViewModel component: holds the SavedStateHandle and the providers that build the two
     * ViewModels.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponent {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl = this;

      /**
       * Shared by both ViewModel cases in this component, so whichever ViewModel this component
       * builds receives this handle.
       */
      private final SavedStateHandle savedStateHandle;

      private Provider<MainHostViewModel> homeViewModelProvider;

      private Provider<MainSharedViewModel> sharedViewModelProvider;

      private ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.savedStateHandle = savedStateHandleParam;

        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        // These providers are not wrapped in DoubleCheck, so each get() constructs a new
        // ViewModel; keeping one instance per owner is left to the ViewModel store that requests
        // them.
        this.homeViewModelProvider = new SwitchingProvider<MainHostViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        this.sharedViewModelProvider = new SwitchingProvider<MainSharedViewModel>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap(
          ) {
        // Keys are fully qualified class names, matching the names returned by getViewModelKeys.
        // The raw (Provider) casts let typed providers sit in a Provider<ViewModel> map, since
        // Java generics are invariant.
        return ImmutableMap.<String, Provider<ViewModel>>of("galvetro.myphone.findphone.ui.main.home.MainHostViewModel", (Provider) homeViewModelProvider, "galvetro.myphone.findphone.ui.main.MainSharedViewModel", (Provider) sharedViewModelProvider);
      }

      @Override
      public Map<String, Object> getHiltViewModelAssistedMap() {
        // Empty: no ViewModel here is built through assisted injection.
        return ImmutableMap.<String, Object>of();
      }

      /**
       * Id-switch provider for ViewModels: id 0 builds MainHostViewModel and id 1 builds
       * MainSharedViewModel.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl;

        private final int switchId;

        SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ViewModelComponentImpl viewModelComponentImpl, int switchId) {
          this.applicationComponentImpl = applicationComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.switchId = switchId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          switch (switchId) {
            case 0: // galvetro.myphone.findphone.ui.main.home.MainHostViewModel
            // Gets the shared RemoteConfigRepoImpl from the application component and the handle
            // from this ViewModel component.
            return (T) new MainHostViewModel(applicationComponentImpl.remoteConfigRepositoryProvider.get(), viewModelComponentImpl.savedStateHandle);

            case 1: // galvetro.myphone.findphone.ui.main.MainSharedViewModel
            // Same two arguments as MainHostViewModel, so both ViewModels read the one
            // application-wide RemoteConfigRepoImpl.
            return (T) new MainSharedViewModel(applicationComponentImpl.remoteConfigRepositoryProvider.get(), viewModelComponentImpl.savedStateHandle);

            default: throw new AssertionError(switchId);
          }
        }
      }
    }

    /**
     * Builds a per-fragment component and carries all three ancestor components into it.
     */
    private static final class FragmentComponentBuilder implements FragmentComponent.Builder {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private Fragment fragment;

      private FragmentComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public FragmentComponent build() {
        // Throws IllegalStateException if fragment(...) was not called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
      }
    }

    /**
     * Per-fragment component: dispatches member injection for every fragment and dialog type and
     * shares the activity's ViewModel factory.
     */
    private static final class FragmentComponentImpl extends FragmentComponent {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl = this;

      private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;


      }

      /**
       * Overloads cover both dialogs and fragments; each forwards to a helper that sets the
       * members for that type.
       */
      @Override
      public void inject(final NetworkUnavailableDialog arg0) {
        injectNetworkUnavailableDialog(arg0);
      }

      @Override
      public void inject(final DeactivateDoneFragment arg0) {
        injectDeactivateDoneFragment(arg0);
      }

      @Override
      public void inject(final DetailSoundFragment arg0) {
        injectDetailSoundFragment(arg0);
      }

      @Override
      public void inject(final UninstallReasonFragment arg0) {
        injectUninstallReason(arg0);
      }

      @Override
      public void inject(final SoundSensitivityDialog arg0) {
        injectSoundSensitivityDialog(arg0);
      }

      @Override
      public void inject(final SoundViewMoreFragment arg0) {
        injectSoundViewMoreFragment(arg0);
      }

      @Override
      public void inject(final ActiveFeatureDialog arg0) {
        injectActiveFeatureDialog(arg0);
      }

      @Override
      public void inject(final CoreDialogFragment arg0) {
        injectCoreDialogFragment(arg0);
      }

      @Override
      public void inject(final RateDialog arg0) {
        injectRateDialog(arg0);
      }

      @Override
      public void inject(final DeactivateByNotificationFragment arg0) {
        injectDeactivateByNotificationFragment(arg0);
      }

      @Override
      public void inject(final GuideActiveFeatureDialog arg0) {
        injectGuideActiveFeatureDialog(arg0);
      }

      @Override
      public void inject(final ActiveFeatureFragment arg0) {
        injectActiveFeatureFragment(arg0);
      }

      @Override
      public void inject(final UninstallConfirmFragment arg0) {
        injectUninstallConfirmFragment(arg0);
      }

      @Override
      public void inject(final DeactivateByButtonFragment arg0) {
        injectDeactivateByButtonFragment(arg0);
      }

      @Override
      public void inject(final RecordAudioPermissionDialog arg0) {
        injectRecordAudioPermissionDialog(arg0);
      }

      @Override
      public void inject(final MainFragment arg0) {
        injectMainFragment(arg0);
      }

      @Override
      public void inject(final TimeActiveDialog arg0) {
        injectTimeActiveDialog(arg0);
      }

      @Override
      public void inject(final DeactivateByShortcutFragment arg0) {
        injectDeactivateByShortcutFragment(arg0);
      }

      @Override
      public void inject(final SettingFragment arg0) {
        injectSettingFragment(arg0);
      }

      @Override
      public void inject(final HomeFragment arg0) {
        injectHomeFragment(arg0);
      }

      @Override
      public void inject(final UninstallHostFragment arg0) {
        injectUninstallHostFragment(arg0);
      }

      @Override
      public void inject(final FeedbackDialog arg0) {
        injectFeedbackDialog(arg0);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
          ) {
        // Delegates, so a fragment's ViewModels use the same key set and retained component as its
        // activity's.
        return activityComponentImpl.getHiltInternalFactoryFactory();
      }

      /**
       * Six BaseFragment members and then the camera controller. On a fresh graph the open-ad
       * manager fetch reuses the GoogleAdManager made one line earlier.
       */
      private SettingFragment injectSettingFragment(SettingFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment_MembersInjector.injectCameraController(instance, applicationComponentImpl.cameraProvider.get());
        return instance;
      }

      /**
       * The six standard BaseFragment members only, in the same order as the other BaseFragment
       * subclasses.
       */
      private DeactivateByShortcutFragment injectDeactivateByShortcutFragment(DeactivateByShortcutFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      /**
       * Standard BaseFragment members plus the camera controller, the same helper instance the
       * audio services receive.
       */
      private DetailSoundFragment injectDetailSoundFragment(DetailSoundFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        DetailSoundFragment_MembersInjector.injectCameraController(instance, applicationComponentImpl.cameraProvider.get());
        return instance;
      }

      private DeactivateByNotificationFragment injectDeactivateByNotificationFragment(DeactivateByNotificationFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      private DeactivateByButtonFragment injectDeactivateByButtonFragment(DeactivateByButtonFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      private DeactivateDoneFragment injectDeactivateDoneFragment(DeactivateDoneFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      private UninstallReasonFragment injectUninstallReason(UninstallReasonFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      /**
       * Uses BaseEventFragment's injector: only the ad manager, ad config and local store, with no
       * open-ad manager, analytics or executors.
       */
      private UninstallHostFragment injectUninstallHostFragment(UninstallHostFragment instance) {
        BaseEventFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseEventFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseEventFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      private SoundViewMoreFragment injectSoundViewMoreFragment(SoundViewMoreFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      /**
       * Dialogs set the CoreDialogFragment ad config first, then their own local store.
       */
      private RecordAudioPermissionDialog injectRecordAudioPermissionDialog(RecordAudioPermissionDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        galvetro.myphone.findphone.ui.dialog.RecordAudioPermissionDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      private TimeActiveDialog injectTimeActiveDialog(TimeActiveDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        TimeActiveDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      private ActiveFeatureDialog injectActiveFeatureDialog(ActiveFeatureDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        galvetro.myphone.findphone.ui.dialog.ActiveFeatureDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      private NetworkUnavailableDialog injectNetworkUnavailableDialog(NetworkUnavailableDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        NetworkUnavailableDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      private RateDialog injectRateDialog(RateDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        RateDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      /**
       * The only dialog helper here that sets nothing beyond the CoreDialogFragment ad config.
       */
      private FeedbackDialog injectFeedbackDialog(FeedbackDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        return instance;
      }

      private GuideActiveFeatureDialog injectGuideActiveFeatureDialog(GuideActiveFeatureDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        GuideActiveFeatureDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      private SoundSensitivityDialog injectSoundSensitivityDialog(SoundSensitivityDialog instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        SoundSensitivityDialog_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      /**
       * Used when the argument's static type is CoreDialogFragment itself; it sets just the base
       * member.
       */
      private CoreDialogFragment injectCoreDialogFragment(CoreDialogFragment instance) {
        CoreDialogFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        return instance;
      }

      private ActiveFeatureFragment injectActiveFeatureFragment(ActiveFeatureFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      private UninstallConfirmFragment injectUninstallConfirmFragment(UninstallConfirmFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }

      /**
       * Same three BaseEventFragment members as the uninstall host fragment.
       */
      private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseEventFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseEventFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseEventFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        return instance;
      }

      /**
       * Standard six BaseFragment members; like every helper here, all of them come from
       * application-level providers, so no member is scoped to the fragment.
       */
      private MainFragment injectMainFragment(MainFragment instance) {
        BaseFragment_MembersInjector.injectLocalStore(instance, applicationComponentImpl.localProvider.get());
        BaseFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adsRepositoryProvider.get());
        BaseFragment_MembersInjector.injectGoogleOpenAdManager(instance, applicationComponentImpl.googleOpenAdManagerProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsManagerRepo(instance, applicationComponentImpl.firebaseScreenTrackerProvider.get());
        BaseFragment_MembersInjector.injectAdConfigProvider(instance, applicationComponentImpl.remoteConfigRepositoryProvider.get());
        BaseFragment_MembersInjector.injectAppExecutors(instance, applicationComponentImpl.appExecutorsProvider.get());
        return instance;
      }
    }
  }
}
