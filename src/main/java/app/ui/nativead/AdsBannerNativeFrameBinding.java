/*
 * Gives typed access to the single Lottie loading animation in the ads_banner_native_frame layout.
 * inflate attaches the layout's views to the given parent and then passes that same parent to
 * bind, so the parent becomes the binding's root. bind can also be called on its own for a view
 * tree that already contains the layout.
 */
package app.ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Typed reference to the loading animation of the ads_banner_native_frame layout, inflated into
 * AdsCustomBannerNativeFrameLayout.
 */
public final class AdsBannerNativeFrameBinding implements ViewBinding {
  /**
   * The view the lookup ran under. When the binding comes from inflate, this is the caller's
   * parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private AdsBannerNativeFrameBinding(@NonNull View rootView, @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBannerNativeFrameBinding bind(@NonNull View rootView) {
    // Only one view is required here. If it is absent, the exception message carries its full
    // resource name, of the form package:id/ads_loading_animation.
    int id = R.id.ads_loading_animation;
    // findChildViewById searches the views below rootView. A null result means no view with this
    // id is under rootView.
    LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
    if (loadingAnimation == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdsBannerNativeFrameBinding(rootView, loadingAnimation);
  }

  @NonNull
  public static AdsBannerNativeFrameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected explicitly
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it. That is why parent, not the
    // inflater's return value, is what gets bound next.
    inflater.inflate(R.layout.ads_banner_native_frame, parent);
    return AdsBannerNativeFrameBinding.bind(parent);
  }
}
