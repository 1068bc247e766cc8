/*
 * Binds a FrameLayout-rooted layout of ten children: text views, image views, a
 * LottieAnimationView, an AdsCustomBannerNativeFrameLayout and a RelativeLayout. bind looks up the
 * ten IDs in alphabetical order of their names, stops at the first absent one and throws a
 * NullPointerException carrying its resource name. The root cast happens only when all ten are
 * present. No container alias exists here, so the root is reachable only through getRoot.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.airbnb.lottie.LottieAnimationView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

/**
 * Typed references to the views of the notify-active dialog. Instances are built only by bind, so
 * every field is non-null once one exists.
 */
public final class FragmentFeatureActiveSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  @NonNull
  public final AppCompatTextView contentNotify;

  @NonNull
  public final AppCompatImageView iconNotify;

  /**
   * LottieAnimationView comes from the Lottie library; the layout must declare that class or a
   * subclass under ivIconActive.
   */
  @NonNull
  public final LottieAnimationView ivIconActive;

  @NonNull
  public final AppCompatImageView ivPowerOnOff;

  /**
   * Typed as AdsCustomBannerNativeFrameLayout, so the layout must use that class or a subclass
   * under layout_banner_native.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerContainer;

  /**
   * Typed as RelativeLayout; a LinearLayout or other group under rlNotifyActive fails the cast.
   */
  @NonNull
  public final RelativeLayout rlNotifyActive;

  @NonNull
  public final AppCompatTextView titleNotify;

  @NonNull
  public final AppCompatTextView tvFeatureActive;

  @NonNull
  public final AppCompatTextView tvPreventActive;

  /**
   * Private; only bind calls it, after all ten lookups have succeeded.
   */
  private FragmentFeatureActiveSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnOK, @NonNull AppCompatTextView contentNotify,
      @NonNull AppCompatImageView iconNotify, @NonNull LottieAnimationView ivIconActive,
      @NonNull AppCompatImageView ivPowerOnOff,
      @NonNull AdsCustomBannerNativeFrameLayout bannerContainer,
      @NonNull RelativeLayout rlNotifyActive, @NonNull AppCompatTextView titleNotify,
      @NonNull AppCompatTextView tvFeatureActive, @NonNull AppCompatTextView tvPreventActive) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.contentNotify = contentNotify;
    this.iconNotify = iconNotify;
    this.ivIconActive = ivIconActive;
    this.ivPowerOnOff = ivPowerOnOff;
    this.bannerContainer = bannerContainer;
    this.rlNotifyActive = rlNotifyActive;
    this.titleNotify = titleNotify;
    this.tvFeatureActive = tvFeatureActive;
    this.tvPreventActive = tvPreventActive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureActiveSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Order matters only for the error: if btnOK and titleNotify are both missing, the message
      // names btnOK because it is checked first.
      id = R.id.btnOK;
      AppCompatTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.contentNotify;
      AppCompatTextView contentNotify = ViewBindings.findChildViewById(rootView, id);
      if (contentNotify == null) {
        break missingId;
      }

      id = R.id.iconNotify;
      AppCompatImageView iconNotify = ViewBindings.findChildViewById(rootView, id);
      if (iconNotify == null) {
        break missingId;
      }

      id = R.id.ivIconActive;
      // If the layout holds a view of another class under this ID, the cast throws
      // ClassCastException rather than reporting the view as missing.
      LottieAnimationView ivIconActive = ViewBindings.findChildViewById(rootView, id);
      if (ivIconActive == null) {
        break missingId;
      }

      // ivPowerOnOff and iconNotify share the AppCompatImageView type, so swapping their IDs in
      // the layout still binds, with the two references exchanged.
      id = R.id.ivPowerOnOff;
      AppCompatImageView ivPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOnOff == null) {
        break missingId;
      }

      // The field is named bannerContainer but the layout ID is layout_banner_native. A
      // missing-view error reports the ID name.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.rlNotifyActive;
      RelativeLayout rlNotifyActive = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyActive == null) {
        break missingId;
      }

      id = R.id.titleNotify;
      AppCompatTextView titleNotify = ViewBindings.findChildViewById(rootView, id);
      if (titleNotify == null) {
        break missingId;
      }

      id = R.id.tvFeatureActive;
      AppCompatTextView tvFeatureActive = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureActive == null) {
        break missingId;
      }

      // Last lookup; passing its check means every child exists and only the root cast remains.
      id = R.id.tvPreventActive;
      AppCompatTextView tvPreventActive = ViewBindings.findChildViewById(rootView, id);
      if (tvPreventActive == null) {
        break missingId;
      }

      // The root cast comes last, so every missing child is reported before a wrong root type
      // surfaces as ClassCastException.
      return new FragmentFeatureActiveSuccessBinding((FrameLayout) rootView, btnOK, contentNotify, iconNotify,
          ivIconActive, ivPowerOnOff, bannerContainer, rlNotifyActive, titleNotify,
          tvFeatureActive, tvPreventActive);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into "package:id/name"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
