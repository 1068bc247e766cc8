/*
 * Fragment-scope component. Fragments and dialogs are injected by two routes: the per-class
 * injector interfaces it implements, and the explicit inject overloads below. ActivityComponent
 * hands out this Builder through its FragmentComponentBuilderEntryPoint, so each instance is built
 * under an activity component.
 */
package galvetro.myphone.findphone;

import androidx.fragment.app.Fragment;

import core.base.ui.base.CoreDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import galvetro.myphone.findphone.ui.dialog.NetworkUnavailableDialogInjector;
import galvetro.myphone.findphone.ui.dialog.RateDialogInjector;
import galvetro.myphone.findphone.ui.dialog.SoundSensitivityDialogInjector;
import galvetro.myphone.findphone.ui.dialog.TimeActiveDialogInjector;
import galvetro.myphone.findphone.ui.dialog.FeedbackDialogInjector;
import galvetro.myphone.findphone.ui.dialog.GuideActiveFeatureDialogInjector;
import galvetro.myphone.findphone.ui.dialog.RecordAudioPermissionDialogInjector;
import galvetro.myphone.findphone.ui.dialog.ActiveFeatureDialogInjector;
import galvetro.myphone.findphone.ui.main.active.ActiveFeatureFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateDoneFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByButtonFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByNotificationFragment;
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByShortcutFragment;
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragmentInjector;
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragmentInjector;
import galvetro.myphone.findphone.ui.main.feature.viewmore.SoundViewMoreFragmentInjector;
import galvetro.myphone.findphone.ui.main.home.MainFragmentInjector;
import galvetro.myphone.findphone.ui.main.home.HomeFragmentInjector;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallHostFragmentInjector;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallReasonFragmentInjector;
import galvetro.myphone.findphone.ui.main.uninstall.UninstallConfirmFragmentInjector;

/**
 * Injects the fragments and dialogs; ViewModels come from the hosting activity's factory.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
    GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, NetworkUnavailableDialogInjector,
    RateDialogInjector, SoundSensitivityDialogInjector, TimeActiveDialogInjector, FeedbackDialogInjector,
    GuideActiveFeatureDialogInjector, RecordAudioPermissionDialogInjector, ActiveFeatureDialogInjector, DetailSoundFragmentInjector,
    SettingFragmentInjector, SoundViewMoreFragmentInjector, MainFragmentInjector,
    HomeFragmentInjector, UninstallHostFragmentInjector, UninstallReasonFragmentInjector,
    UninstallConfirmFragmentInjector {

  /**
   * Dagger members injection goes by the static type, so a subclass passed here gets only the
   * fields CoreDialogFragment itself declares.
   */
  public abstract void inject(CoreDialogFragment coreDialogFragment);

  /**
   * These fragments appear in none of the implemented injector interfaces, so these overloads are
   * how this component injects them.
   */
  public abstract void inject(ActiveFeatureFragment activeFeatureFragment);

  public abstract void inject(DeactivateDoneFragment deactivateDoneFragment);

  /**
   * The overload is chosen by the argument's static type at the call site, so a caller holding a
   * plain Fragment matches none of them.
   */
  public abstract void inject(DeactivateByButtonFragment deactivateByButtonFragment);

  public abstract void inject(DeactivateByNotificationFragment deactivateByNotificationFragment);

  public abstract void inject(DeactivateByShortcutFragment deactivateByShortcutFragment);

  /**
   * The Fragment must be bound before build; the overrides narrow the return types to this
   * package's types so calls chain without casts.
   */
  public interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    @Override
    Builder fragment(Fragment fragment);

    @Override
    FragmentComponent build();
  }
}
