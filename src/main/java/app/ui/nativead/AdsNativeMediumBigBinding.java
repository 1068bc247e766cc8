/*
 * Collects the nine required views of the ads_native_medium_big layout. These are the
 * NativeAdView, card, corner view, content LinearLayoutCompat, icon, headline and body text, a
 * Google Mobile Ads MediaView, and the call-to-action text. bind resolves them in declaration
 * order and throws a NullPointerException naming the first id that is missing. inflate attaches
 * the layout to a parent and binds that parent, making it the root. Apart from ads_headline_text
 * and ads_media_view, the ids are the same ones AdsNativeSmallCtaRightBinding looks up.
 */
package app.ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import core.base.ui.widgets.RoundedCornerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Typed references to the views of the ads_native_medium_big layout, inflated into the ad view that uses it.
 */
public final class AdsNativeMediumBigBinding implements ViewBinding {
  /**
   * Set from bind's argument. After inflate, this is the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RoundedCornerView cornerView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialTextView headlineText;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MaterialTextView ctaText;

  private AdsNativeMediumBigBinding(@NonNull View rootView, @NonNull NativeAdView nativeAdView, @NonNull MaterialCardView cardView, @NonNull RoundedCornerView cornerView, @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView headlineText, @NonNull MaterialTextView bodyText, @NonNull MediaView mediaView, @NonNull MaterialTextView ctaText) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.cardView = cardView;
    this.cornerView = cornerView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.mediaView = mediaView;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeMediumBigBinding bind(@NonNull View rootView) {
    // Always names the id being searched for, so the error path can report which view was absent.
    int id;
    // A null lookup breaks out to the code after this block. Only when all nine views are found
    // does the method return from inside it.
    missingId: {
      id = R.id.ads_native_ad_view;
      // findChildViewById searches below rootView and returns null if no view there has this id.
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.ads_card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ads_corner_view;
      RoundedCornerView cornerView = ViewBindings.findChildViewById(rootView, id);
      if (cornerView == null) {
        break missingId;
      }

      id = R.id.ads_content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ads_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ads_headline_text;
      MaterialTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.ads_body_text;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ads_media_view;
      // The MediaView is required like the text views. A layout without ads_media_view fails here,
      // even if the views after it are present.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.ads_cta_text;
      MaterialTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every constructor argument is non-null.
      return new AdsNativeMediumBigBinding(rootView, nativeAdView, cardView, cornerView, contentLayout, iconImage, headlineText, bodyText, mediaView, ctaText);
    }
    // Example: if ads_media_view is missing, the seven lookups before it pass and id stays at
    // R.id.ads_media_view. The message then reads "Missing required view with ID: " followed by
    // its full name, such as package:id/ads_media_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdsNativeMediumBigBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is turned away here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the views to parent. The bind call that follows
    // depends on finding them under it.
    inflater.inflate(R.layout.ads_native_medium_big, parent);
    return AdsNativeMediumBigBinding.bind(parent);
  }
}
