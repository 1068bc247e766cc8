/*
 * Holds typed references to the views of the item_sound_ads layout. An instance comes from
 * inflate, which inflates the layout and passes the new root to bind, or from bind called directly
 * on an existing view. bind requires only the inline banner child. It reuses the root itself as
 * the container, so rootView, container and layoutAds all point to one FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import claptofind.claptofindmyphone.phonefinderpro.R;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout inlineBannerAd;

  @NonNull
  public final FrameLayout container;

  /** container under the name AdViewHolder uses. */
  @NonNull
  public final FrameLayout layoutAds;

  private AdsItemBinding(@NonNull FrameLayout rootView,
      @NonNull AdsCustomBannerNativeFrameLayout inlineBannerAd, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.inlineBannerAd = inlineBannerAd;
    this.container = container;
    // layoutAds gets the same instance as container, so changes made through either field affect
    // one view.
    this.layoutAds = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false and adding the view afterward means bind always
    // receives the inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sound_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemBinding bind(@NonNull View rootView) {
    AdsCustomBannerNativeFrameLayout inlineBannerAd = ViewBindings.findChildViewById(rootView, R.id.bannerNativeInline);
    // A missing banner is reported by its full resource name in a NullPointerException, so no
    // partly filled binding is ever returned.
    if (inlineBannerAd == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bannerNativeInline);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root serves as the container. A view that is not a FrameLayout therefore throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new AdsItemBinding((FrameLayout) rootView, inlineBannerAd, container);
  }
}
