/*
 * Holds the views of a confirm dialog layout once bind has resolved them. bind looks up the
 * banner, the cancel and OK texts, the back icon and the title in that order, takes the root
 * itself as the container, and passes everything to the private constructor. Any missing child
 * ends the labeled block and raises an exception that names it. The binding is therefore built
 * whole or not at all, and getRoot returns the root given to bind.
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
 * Binding for a confirm dialog with OK and cancel texts, a back icon, a title and a banner ad
 * slot. It requires all of them.
 */
public final class FragmentUninstallConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerAd;

  @NonNull
  public final MaterialTextView cancelButton;

  /**
   * okButton and cancelButton are MaterialTextViews read from btnOk and btnCancel; this class sets
   * no listeners on them.
   */
  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The same LinearLayoutCompat as rootView, exposed as a public field so callers can reach the
   * root without going through getRoot.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentUninstallConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsCustomBannerNativeFrameLayout bannerAd, @NonNull MaterialTextView cancelButton,
      @NonNull MaterialTextView okButton, @NonNull AppCompatImageView backIcon,
      @NonNull LinearLayoutCompat container, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.backIcon = backIcon;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Needs five children (bannerNative, btnCancel, btnOk, ivBack, tv_title) and a
   * LinearLayoutCompat root. The first child absent in that order is the one named in the
   * NullPointerException.
   */
  @NonNull
  public static FragmentUninstallConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner is looked up first, so a layout without it fails here no matter what else is
      // missing.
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

      // The container is the root itself, not a child lookup, so it cannot be missing and id is
      // left unchanged. A root that is not a LinearLayoutCompat throws ClassCastException here,
      // before the title is looked up.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and container end up as the same object.
      return new FragmentUninstallConfirmBinding((LinearLayoutCompat) rootView, bannerAd, cancelButton,
          okButton, backIcon, container, titleText);
    }
    // id still holds the last lookup tried. Because the container step never changes it, a missing
    // title is reported as tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
