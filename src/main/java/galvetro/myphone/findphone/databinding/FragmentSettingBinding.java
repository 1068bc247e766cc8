/*
 * Resolves every view of the inflated settings layout into final, typed fields, so screen code can
 * use them without its own findViewById calls. Control runs one way. A caller passes the inflated
 * root to bind(), which searches that tree for 40 required ids in alphabetical id order. Only when
 * all 40 are found does bind() cast the root and hand everything to the private constructor. A
 * single missing id ends the search and surfaces as a NullPointerException, so callers never
 * receive a partial object. Nothing changes after construction, and the layout must already be
 * inflated before bind() is called, since this code inflates nothing.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

/**
 * Typed references to every view in the settings screen, fixed at bind time. The only constructor
 * is private and is called only from bind() after each lookup has succeeded, so every public field
 * is non-null for the life of the binding.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * This is kept private and is reachable only through getRoot(). It is the same object bind()
   * received, narrowed to LinearLayoutCompat by the cast made just before construction.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Public final fields can be read directly but never reassigned, so every caller sees the same
   * view objects for as long as this binding is held.
   */
  @NonNull
  public final AppCompatImageView btnBackSetting;

  @NonNull
  public final AppCompatImageView ivDisturb;

  @NonNull
  public final AppCompatImageView ivFaqSensitivity;

  /**
   * Despite the iv prefix, this holds a LottieAnimationView, so animation calls can be made on it
   * without a cast.
   */
  @NonNull
  public final LottieAnimationView ivNextIap;

  @NonNull
  public final AppCompatImageView ivSoundSensitivity;

  @NonNull
  public final AppCompatImageView ivVibrate;

  /**
   * Uses the ad container class from core.base.ui.admodviews. bind() only checks that a view of
   * that class exists under this id and does no ad setup of its own.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

  @NonNull
  public final LinearLayoutCompat llDisturb;

  @NonNull
  public final LinearLayoutCompat llPremium;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final LinearLayoutCompat llTimeDeactivate;

  @NonNull
  public final LinearLayoutCompat llTimeEnd;

  @NonNull
  public final LinearLayoutCompat llTimeStart;

  @NonNull
  public final AppCompatRadioButton rbtFlashDefault;

  @NonNull
  public final AppCompatRadioButton rbtFlashDiscoMode;

  @NonNull
  public final AppCompatRadioButton rbtSoundSensitivityAverage;

  @NonNull
  public final AppCompatRadioButton rbtSoundSensitivityHigh;

  @NonNull
  public final AppCompatRadioButton rbtSoundSensitivityVeryHigh;

  /**
   * Both radio groups are held alongside their individual buttons. Each is found by its own id
   * search, so code can work with the group or with a single button directly.
   */
  @NonNull
  public final RadioGroup rdgSoundSensitivity;

  @NonNull
  public final RadioGroup rgrFlash;

  /**
   * Four switches are bound here. Their checked state is whatever the layout defines, because
   * bind() reads and sets no view state.
   */
  @NonNull
  public final SwitchCompat switchFlash;

  @NonNull
  public final SwitchCompat switchNotActive;

  @NonNull
  public final SwitchCompat switchSetTimeActive;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final AppCompatTextView titleVibrate;

  @NonNull
  public final LinearLayoutCompat toolbarSetting;

  @NonNull
  public final MaterialTextView tvChangeLanguage;

  @NonNull
  public final MaterialTextView tvEuConsent;

  @NonNull
  public final MaterialTextView tvPrivacyPolicy;

  @NonNull
  public final MaterialTextView tvRateApp;

  @NonNull
  public final MaterialTextView tvShareApp;

  @NonNull
  public final AppCompatTextView tvSubManager;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTimeEnd;

  @NonNull
  public final AppCompatTextView tvTimeEndLabel;

  @NonNull
  public final AppCompatTextView tvTimeStart;

  @NonNull
  public final AppCompatTextView tvTimeStartLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This is typed as View, not as a subclass, so only the base View API is available through this
   * field without a cast.
   */
  @NonNull
  public final View viewLineConsent;

  @NonNull
  public final View viewLineSubManager;

  /**
   * Only stores the references; it performs no checks itself. bind() guarantees each argument is
   * non-null and belongs to rootView's tree.
   */
  private FragmentSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnBackSetting, @NonNull AppCompatImageView ivDisturb,
      @NonNull AppCompatImageView ivFaqSensitivity, @NonNull LottieAnimationView ivNextIap,
      @NonNull AppCompatImageView ivSoundSensitivity, @NonNull AppCompatImageView ivVibrate,
      @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative, @NonNull LinearLayoutCompat llDisturb,
      @NonNull LinearLayoutCompat llPremium, @NonNull LinearLayoutCompat llTime,
      @NonNull LinearLayoutCompat llTimeDeactivate, @NonNull LinearLayoutCompat llTimeEnd,
      @NonNull LinearLayoutCompat llTimeStart, @NonNull AppCompatRadioButton rbtFlashDefault,
      @NonNull AppCompatRadioButton rbtFlashDiscoMode,
      @NonNull AppCompatRadioButton rbtSoundSensitivityAverage,
      @NonNull AppCompatRadioButton rbtSoundSensitivityHigh,
      @NonNull AppCompatRadioButton rbtSoundSensitivityVeryHigh,
      @NonNull RadioGroup rdgSoundSensitivity, @NonNull RadioGroup rgrFlash,
      @NonNull SwitchCompat switchFlash, @NonNull SwitchCompat switchNotActive,
      @NonNull SwitchCompat switchSetTimeActive, @NonNull SwitchCompat switchVibrate,
      @NonNull AppCompatTextView titleVibrate, @NonNull LinearLayoutCompat toolbarSetting,
      @NonNull MaterialTextView tvChangeLanguage, @NonNull MaterialTextView tvEuConsent,
      @NonNull MaterialTextView tvPrivacyPolicy, @NonNull MaterialTextView tvRateApp,
      @NonNull MaterialTextView tvShareApp, @NonNull AppCompatTextView tvSubManager,
      @NonNull AppCompatTextView tvTerm, @NonNull AppCompatTextView tvTimeEnd,
      @NonNull AppCompatTextView tvTimeEndLabel, @NonNull AppCompatTextView tvTimeStart,
      @NonNull AppCompatTextView tvTimeStartLabel, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLineConsent, @NonNull View viewLineSubManager) {
    // Java requires each final field to be assigned exactly once in the constructor, which is why
    // every field has exactly one assignment here. The order of these lines has no effect.
    this.rootView = rootView;
    this.btnBackSetting = btnBackSetting;
    this.ivDisturb = ivDisturb;
    this.ivFaqSensitivity = ivFaqSensitivity;
    this.ivNextIap = ivNextIap;
    this.ivSoundSensitivity = ivSoundSensitivity;
    this.ivVibrate = ivVibrate;
    this.layoutBannerNative = layoutBannerNative;
    this.llDisturb = llDisturb;
    this.llPremium = llPremium;
    this.llTime = llTime;
    this.llTimeDeactivate = llTimeDeactivate;
    this.llTimeEnd = llTimeEnd;
    this.llTimeStart = llTimeStart;
    this.rbtFlashDefault = rbtFlashDefault;
    this.rbtFlashDiscoMode = rbtFlashDiscoMode;
    this.rbtSoundSensitivityAverage = rbtSoundSensitivityAverage;
    this.rbtSoundSensitivityHigh = rbtSoundSensitivityHigh;
    this.rbtSoundSensitivityVeryHigh = rbtSoundSensitivityVeryHigh;
    this.rdgSoundSensitivity = rdgSoundSensitivity;
    this.rgrFlash = rgrFlash;
    this.switchFlash = switchFlash;
    this.switchNotActive = switchNotActive;
    this.switchSetTimeActive = switchSetTimeActive;
    this.switchVibrate = switchVibrate;
    this.titleVibrate = titleVibrate;
    this.toolbarSetting = toolbarSetting;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvEuConsent = tvEuConsent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateApp = tvRateApp;
    this.tvShareApp = tvShareApp;
    this.tvSubManager = tvSubManager;
    this.tvTerm = tvTerm;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeEndLabel = tvTimeEndLabel;
    this.tvTimeStart = tvTimeStart;
    this.tvTimeStartLabel = tvTimeStartLabel;
    this.tvTitle = tvTitle;
    this.viewLineConsent = viewLineConsent;
    this.viewLineSubManager = viewLineSubManager;
  }

  /**
   * Returns the same LinearLayoutCompat that was passed to bind(), so callers can attach it as the
   * screen's content view.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Every call returns the same reference. No view is created, and no state is read or changed.
    return rootView;
  }

  /**
   * Builds the binding from an already-inflated settings layout. Every id below is required. The
   * first lookup that returns null stops the search, so only that one id is reported, and the
   * views listed after it are never looked up. Nothing is created or attached here; the caller
   * still owns the view tree.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it names exactly the view that was not found.
    int id;
    // Leaving this labeled block with break is the only way to reach the error path. A complete
    // lookup returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      // Ids are tried alphabetically, and that order decides which view is reported when several
      // are missing. For example, if both llTime and tvTitle are absent, the break at llTime
      // leaves id set to R.id.llTime. The message names only that entry, and tvTitle is reported
      // only once llTime is present again.
      id = R.id.btnBackSetting;
      // ViewBindings.findChildViewById searches the children of rootView and never matches
      // rootView itself. The result's type is inferred from the variable. A view that has the id
      // but a different class fails with a ClassCastException here, not with the missing-view
      // message below.
      AppCompatImageView btnBackSetting = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this id exists below rootView. The break skips every later lookup
      // and the constructor call.
      if (btnBackSetting == null) {
        break missingId;
      }

      id = R.id.ivDisturb;
      AppCompatImageView ivDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ivDisturb == null) {
        break missingId;
      }

      id = R.id.ivFaqSensitivity;
      AppCompatImageView ivFaqSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqSensitivity == null) {
        break missingId;
      }

      id = R.id.ivNextIap;
      // The lookup is typed as a LottieAnimationView even though the name starts with "iv". The
      // layout element must really be that class, or the assignment throws.
      LottieAnimationView ivNextIap = ViewBindings.findChildViewById(rootView, id);
      if (ivNextIap == null) {
        break missingId;
      }

      id = R.id.ivSoundSensitivity;
      AppCompatImageView ivSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSensitivity == null) {
        break missingId;
      }

      // The sound-detail binding also uses R.id.ivVibrate. Each lookup searches only this root's
      // subtree, so the two layouts do not clash over the shared constant.
      id = R.id.ivVibrate;
      AppCompatImageView ivVibrate = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrate == null) {
        break missingId;
      }

      // The XML id uses an underscore, while the field is camelCase. Renaming either one in the
      // layout changes the generated R constant this line refers to.
      id = R.id.layout_banner_native;
      // No lookup in this method is optional. A layout without this ad container makes the whole
      // settings binding fail at this step.
      AdsCustomBannerNativeFrameLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.llDisturb;
      LinearLayoutCompat llDisturb = ViewBindings.findChildViewById(rootView, id);
      if (llDisturb == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayoutCompat llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      // llTime, llTimeDeactivate, llTimeEnd and llTimeStart are separate ids. Nesting one inside
      // another still works, because the search reaches every descendant of rootView, not only its
      // direct children.
      id = R.id.llTime;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeDeactivate;
      LinearLayoutCompat llTimeDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDeactivate == null) {
        break missingId;
      }

      id = R.id.llTimeEnd;
      LinearLayoutCompat llTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTimeEnd == null) {
        break missingId;
      }

      id = R.id.llTimeStart;
      LinearLayoutCompat llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      // Each radio button needs its own id in the layout. Finding the radio group later does not
      // stand in for a missing button.
      id = R.id.rbtFlashDefault;
      AppCompatRadioButton rbtFlashDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbtFlashDefault == null) {
        break missingId;
      }

      id = R.id.rbtFlashDiscoMode;
      AppCompatRadioButton rbtFlashDiscoMode = ViewBindings.findChildViewById(rootView, id);
      if (rbtFlashDiscoMode == null) {
        break missingId;
      }

      id = R.id.rbtSoundSensitivityAverage;
      AppCompatRadioButton rbtSoundSensitivityAverage = ViewBindings.findChildViewById(rootView, id);
      if (rbtSoundSensitivityAverage == null) {
        break missingId;
      }

      id = R.id.rbtSoundSensitivityHigh;
      AppCompatRadioButton rbtSoundSensitivityHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbtSoundSensitivityHigh == null) {
        break missingId;
      }

      id = R.id.rbtSoundSensitivityVeryHigh;
      AppCompatRadioButton rbtSoundSensitivityVeryHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbtSoundSensitivityVeryHigh == null) {
        break missingId;
      }

      // The sound-detail binding also refers to R.id.rdgSoundSensitivity. Removing this id from
      // every layout breaks compilation of both files. Removing it from this layout alone only
      // makes this bind() throw.
      id = R.id.rdgSoundSensitivity;
      RadioGroup rdgSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rdgSoundSensitivity == null) {
        break missingId;
      }

      id = R.id.rgrFlash;
      RadioGroup rgrFlash = ViewBindings.findChildViewById(rootView, id);
      if (rgrFlash == null) {
        break missingId;
      }

      // The sound-detail binding also uses switchFlash, and switchVibrate and titleVibrate below.
      // As with the other shared ids, each binding finds only the view inside its own root.
      id = R.id.switchFlash;
      SwitchCompat switchFlash = ViewBindings.findChildViewById(rootView, id);
      if (switchFlash == null) {
        break missingId;
      }

      id = R.id.switchNotActive;
      SwitchCompat switchNotActive = ViewBindings.findChildViewById(rootView, id);
      if (switchNotActive == null) {
        break missingId;
      }

      id = R.id.switchSetTimeActive;
      SwitchCompat switchSetTimeActive = ViewBindings.findChildViewById(rootView, id);
      if (switchSetTimeActive == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      // titleVibrate is typed as AppCompatTextView, so either an AppCompatTextView or a
      // MaterialTextView in the layout satisfies this lookup.
      id = R.id.titleVibrate;
      AppCompatTextView titleVibrate = ViewBindings.findChildViewById(rootView, id);
      if (titleVibrate == null) {
        break missingId;
      }

      // The same naming rule applies here: the id is toolbar_setting in the layout and the field
      // is toolbarSetting.
      id = R.id.toolbar_setting;
      LinearLayoutCompat toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      // These five rows are typed as MaterialTextView, while the later tv fields use
      // AppCompatTextView. MaterialTextView extends AppCompatTextView, so a MaterialTextView in
      // the layout would satisfy those later lookups, but a plain AppCompatTextView here would
      // not.
      id = R.id.tvChangeLanguage;
      MaterialTextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tvEuConsent;
      MaterialTextView tvEuConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvEuConsent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      MaterialTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      MaterialTextView tvRateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      MaterialTextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      // tvSubManager and viewLineSubManager sit far apart in this list because lookups follow
      // sorted id names, not their positions on screen.
      id = R.id.tvSubManager;
      AppCompatTextView tvSubManager = ViewBindings.findChildViewById(rootView, id);
      if (tvSubManager == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // tvTimeEnd and tvTimeStart each have a separate label id, so the time rows need four
      // distinct text view ids in total.
      id = R.id.tvTimeEnd;
      AppCompatTextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeEndLabel;
      AppCompatTextView tvTimeEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEndLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      AppCompatTextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tvTimeStartLabel;
      AppCompatTextView tvTimeStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStartLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The two divider lines are typed as plain View, so any view class with this id satisfies
      // the lookup.
      id = R.id.viewLineConsent;
      View viewLineConsent = ViewBindings.findChildViewById(rootView, id);
      if (viewLineConsent == null) {
        break missingId;
      }

      // This is the last lookup. Passing it is the only way to reach the constructor call below,
      // and id is not read again after that.
      id = R.id.viewLineSubManager;
      View viewLineSubManager = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSubManager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. Any other root type throws
      // a ClassCastException instead of the missing-view error. The argument order must match the
      // constructor's parameter order exactly, because several neighbouring parameters share a
      // type and a swap would still compile.
      return new FragmentSettingBinding((LinearLayoutCompat) rootView, btnBackSetting, ivDisturb,
          ivFaqSensitivity, ivNextIap, ivSoundSensitivity, ivVibrate, layoutBannerNative,
          llDisturb, llPremium, llTime, llTimeDeactivate, llTimeEnd, llTimeStart, rbtFlashDefault,
          rbtFlashDiscoMode, rbtSoundSensitivityAverage, rbtSoundSensitivityHigh,
          rbtSoundSensitivityVeryHigh, rdgSoundSensitivity, rgrFlash, switchFlash, switchNotActive,
          switchSetTimeActive, switchVibrate, titleVibrate, toolbarSetting, tvChangeLanguage,
          tvEuConsent, tvPrivacyPolicy, tvRateApp, tvShareApp, tvSubManager, tvTerm, tvTimeEnd,
          tvTimeEndLabel, tvTimeStart, tvTimeStartLabel, tvTitle, viewLineConsent,
          viewLineSubManager);
    }
    // getResourceName returns the full "package:type/entry" name, so the message points straight
    // at the layout entry that is absent. This uses the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name. No
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
