/*
 * Collects the eight required views of the ads_native_item_small_cta_right layout into final
 * fields: the NativeAdView, its card, border and root LinearLayoutCompat, the icon, and the
 * headline, body and call-to-action text views. bind resolves them one by one in declaration
 * order; the first missing id ends the search and is reported by resource name in a
 * NullPointerException. inflate attaches the layout to a caller-supplied parent and then binds
 * that parent, so getRoot returns the parent. Every field of a constructed binding is non-null.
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
 * Typed references to the views of the ads_native_item_small_cta_right layout, inflated into the ad view that uses it.
 */
public final class AdsNativeItemSmallCtaRightBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate, this is the parent the layout was attached to, not a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final RoundedCornerView adBorder;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final MaterialTextView adHeadline;

  @NonNull
  public final MaterialTextView adBody;

  @NonNull
  public final MaterialTextView adCallToAction;

  private AdsNativeItemSmallCtaRightBinding(@NonNull View rootView, @NonNull NativeAdView nativeAdView, @NonNull MaterialCardView adCard, @NonNull RoundedCornerView adBorder, @NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView adIcon, @NonNull MaterialTextView adHeadline, @NonNull MaterialTextView adBody, @NonNull MaterialTextView adCallToAction) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.adCard = adCard;
    this.adBorder = adBorder;
    this.rootLayout = rootLayout;
    this.adIcon = adIcon;
    this.adHeadline = adHeadline;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeItemSmallCtaRightBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it identifies the view that could not be
    // found.
    int id;
    // A missing view breaks out of this block to the error code below. Falling off the end of the
    // block is impossible because the last statement inside it returns.
    missingId: {
      id = R.id.ads_native_ad_view;
      // Searches the views below rootView for this id; null means the layout under rootView lacks
      // it.
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.ads_ad_card;
      MaterialCardView adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.ads_ad_border;
      RoundedCornerView adBorder = ViewBindings.findChildViewById(rootView, id);
      if (adBorder == null) {
        break missingId;
      }

      // The LinearLayoutCompat is looked up by its own id like any other view. If it is missing,
      // the error reports ads_root_layout, even though the views after it might exist.
      id = R.id.ads_root_layout;
      LinearLayoutCompat rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ads_ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ads_ad_headline;
      MaterialTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ads_ad_body;
      MaterialTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ads_ad_call_to_action;
      MaterialTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so all eight views are passed to the constructor
      // non-null.
      return new AdsNativeItemSmallCtaRightBinding(rootView, nativeAdView, adCard, adBorder, rootLayout, adIcon, adHeadline, adBody, adCallToAction);
    }
    // Example: with ads_ad_body missing, the six earlier lookups pass and id stays at
    // R.id.ads_ad_body. The message becomes "Missing required view with ID: " followed by its full
    // name, such as package:id/ads_ad_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdsNativeItemSmallCtaRightBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations do not stop a null at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root adds the layout's views to parent. The following bind on
    // parent relies on that attachment to find them.
    inflater.inflate(R.layout.ads_native_item_small_cta_right, parent);
    return AdsNativeItemSmallCtaRightBinding.bind(parent);
  }
}
