/*
 * Collects the eight required views of the ads_native_small layout into final fields: a
 * NativeAdView, a MaterialCardView, a RoundedCornerView, a LinearLayoutCompat, an image view, and
 * the headline, description and action text views. bind searches for them in declaration order and
 * throws a NullPointerException naming the first id it cannot find. inflate attaches the layout to
 * a parent and then binds that parent, so getRoot returns the parent. The field names and ids here
 * differ from the other small-layout bindings, even though the view types line up with
 * AdsNativeItemSmallCtaRightBinding.
 */
package app.ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import core.base.ui.widgets.RoundedCornerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Typed references to the views of the ads_native_small layout, inflated into the ad view that uses it.
 */
public final class AdsNativeSmallBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate, this is the caller's parent rather than a layout view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final RoundedCornerView clIcon;

  @NonNull
  public final LinearLayoutCompat layoutRoot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvHeadline;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView btnAction;

  private AdsNativeSmallBinding(@NonNull View rootView, @NonNull NativeAdView nativeView, @NonNull MaterialCardView cv, @NonNull RoundedCornerView clIcon, @NonNull LinearLayoutCompat layoutRoot, @NonNull AppCompatImageView ivIcon, @NonNull MaterialTextView tvHeadline, @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView btnAction) {
    this.rootView = rootView;
    this.nativeView = nativeView;
    this.cv = cv;
    this.clIcon = clIcon;
    this.layoutRoot = layoutRoot;
    this.ivIcon = ivIcon;
    this.tvHeadline = tvHeadline;
    this.tvDesc = tvDesc;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeSmallBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it names the missing view when the block is left early.
    int id;
    // Each null lookup breaks out of this block. Only the return inside it is reached when all
    // eight views exist.
    missingId: {
      id = R.id.ads_native_view;
      // findChildViewById searches below rootView and returns null for an id it cannot find there.
      NativeAdView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.ads_cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ads_cl_icon;
      RoundedCornerView clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.ads_layout_root;
      LinearLayoutCompat layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.ads_iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ads_tv_headline;
      MaterialTextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.ads_tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.ads_btn_action;
      MaterialTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // All eight views were found, so the binding is created with every field non-null.
      return new AdsNativeSmallBinding(rootView, nativeView, cv, clIcon, layoutRoot, ivIcon, tvHeadline, tvDesc, btnAction);
    }
    // Example: if ads_tv_desc is missing, the six lookups before it succeed and id is left at
    // R.id.ads_tv_desc. The message then ends with its full name, such as package:id/ads_tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdsNativeSmallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull does not block a null at run time, so this explicit check rejects it with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent, and bind then searches under parent to find them.
    inflater.inflate(R.layout.ads_native_small, parent);
    return AdsNativeSmallBinding.bind(parent);
  }
}
