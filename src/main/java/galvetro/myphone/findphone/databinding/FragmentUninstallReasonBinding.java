/*
 * Holds the ten view references of an uninstall-reason layout, resolved once by bind. bind walks
 * eight child IDs in a fixed order: the banner, cancel, OK, the back icon, the three reasons and
 * the title. Between the back icon and the reasons it casts the root to serve as the container.
 * The first null lookup breaks out of the labeled block and the exception names that ID; otherwise
 * every reference goes to the private constructor, so no field is ever null.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.google.android.material.textview.MaterialTextView;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a dialog with the same buttons, back icon, title and banner as
 * FragmentUninstallConfirmBinding, plus three reason texts.
 */
public final class FragmentUninstallReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerAd;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * A public alias of the root, so screen code can reach it as a field as well as through getRoot.
   */
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * reason1Text to reason3Text come from tvReason1 to tvReason3 and are three separate views. This
   * class gives them no grouping and no selection state.
   */
  @NonNull
  public final MaterialTextView reason1Text;

  @NonNull
  public final MaterialTextView reason2Text;

  @NonNull
  public final MaterialTextView reason3Text;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Only bind reaches this constructor, and only after all eight lookups have succeeded.
   */
  private FragmentUninstallReasonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsCustomBannerNativeFrameLayout bannerAd, @NonNull MaterialTextView cancelButton,
      @NonNull MaterialTextView okButton, @NonNull AppCompatImageView backIcon,
      @NonNull LinearLayoutCompat container, @NonNull MaterialTextView reason1Text,
      @NonNull MaterialTextView reason2Text, @NonNull MaterialTextView reason3Text,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.backIcon = backIcon;
    this.container = container;
    this.reason1Text = reason1Text;
    this.reason2Text = reason2Text;
    this.reason3Text = reason3Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * All eight child IDs must be present, plus a LinearLayoutCompat root. The first absent ID in
   * lookup order is the one named in the exception.
   */
  @NonNull
  public static FragmentUninstallReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner, both buttons and the back icon use the same IDs as
      // FragmentUninstallConfirmBinding.
      id = R.id.bannerNative;
      AdsCustomBannerNativeFrameLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The root doubles as the container. A root of another type throws ClassCastException here,
      // before any reason text is looked up.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // Each of the three reason texts is required on its own. A layout with fewer than three
      // fails on the first one that is absent.
      id = R.id.tvReason1;
      MaterialTextView reason1Text = ViewBindings.findChildViewById(rootView, id);
      if (reason1Text == null) {
        break missingId;
      }

      id = R.id.tvReason2;
      MaterialTextView reason2Text = ViewBindings.findChildViewById(rootView, id);
      if (reason2Text == null) {
        break missingId;
      }

      id = R.id.tvReason3;
      MaterialTextView reason3Text = ViewBindings.findChildViewById(rootView, id);
      if (reason3Text == null) {
        break missingId;
      }

      // The title is checked last, so a layout missing both a reason and the title reports the
      // reason.
      id = R.id.tv_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new FragmentUninstallReasonBinding((LinearLayoutCompat) rootView, bannerAd, cancelButton, okButton,
          backIcon, container, reason1Text, reason2Text, reason3Text, titleText);
    }
    // getResourceName turns the failed id into a name ending in, for example, id/tvReason2. A
    // missing second reason is therefore reported by its own ID rather than by a generic failure.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
