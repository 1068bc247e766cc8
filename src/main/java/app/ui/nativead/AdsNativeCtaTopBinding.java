/*
 * Collects the seven required views of the ads_native_cta_top layout into final fields: the
 * NativeAdView, the card and corner views, and the ad choices, headline, body and call-to-action
 * views. bind looks them up in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. inflate attaches the layout to a parent and then binds that parent. A caller
 * therefore gets either every field non-null or no binding at all.
 */
package app.ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import core.base.ui.widgets.RoundedCornerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Typed references to the views of the ads_native_cta_top layout, inflated into the ad view that uses it.
 */
public final class AdsNativeCtaTopBinding implements ViewBinding {
  /**
   * The view all lookups were made under. For a binding created by inflate, this is the parent
   * that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final RoundedCornerView longCardView;

  @NonNull
  public final AppCompatImageView adChoicesContainer;

  @NonNull
  public final MaterialTextView headlineContainer;

  @NonNull
  public final MaterialTextView bodyContainer;

  @NonNull
  public final MaterialTextView ctaContainer;

  private AdsNativeCtaTopBinding(@NonNull View rootView, @NonNull NativeAdView adView, @NonNull MaterialCardView container, @NonNull RoundedCornerView longCardView, @NonNull AppCompatImageView adChoicesContainer, @NonNull MaterialTextView headlineContainer, @NonNull MaterialTextView bodyContainer, @NonNull MaterialTextView ctaContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
    this.longCardView = longCardView;
    this.adChoicesContainer = adChoicesContainer;
    this.headlineContainer = headlineContainer;
    this.bodyContainer = bodyContainer;
    this.ctaContainer = ctaContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeCtaTopBinding bind(@NonNull View rootView) {
    // id always holds the most recent id tried. After a break, it names exactly the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below it. The
    // method returns from inside the block only when all seven views are found.
    missingId: {
      id = R.id.ads_ad_view;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ads_container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ads_long_card_view;
      RoundedCornerView longCardView = ViewBindings.findChildViewById(rootView, id);
      if (longCardView == null) {
        break missingId;
      }

      id = R.id.ads_ad_choices_container;
      AppCompatImageView adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ads_headline_container;
      MaterialTextView headlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineContainer == null) {
        break missingId;
      }

      id = R.id.ads_body_container;
      MaterialTextView bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.ads_cta_container;
      MaterialTextView ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded, so all constructor arguments are
      // non-null.
      return new AdsNativeCtaTopBinding(rootView, adView, container, longCardView, adChoicesContainer, headlineContainer, bodyContainer, ctaContainer);
    }
    // Example: if ads_headline_container is absent, the first four lookups succeed and id is left
    // at R.id.ads_headline_container. The message then ends with that id's full resource name,
    // such as package:id/ads_headline_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdsNativeCtaTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check makes a null parent fail with
    // the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as the root, the layout's views are added to parent. bind is then run on parent,
    // so lookups start from there.
    inflater.inflate(R.layout.ads_native_cta_top, parent);
    return AdsNativeCtaTopBinding.bind(parent);
  }
}
