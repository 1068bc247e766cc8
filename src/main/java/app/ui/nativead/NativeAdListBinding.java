/*
 * Binds the views of the list-style native ad layout to typed final fields by looking up each id
 * once. Callers can inflate the layout into a parent, which binds that parent afterwards, or can
 * call bind on a view that already contains it. bind tries eleven ids in a fixed order and throws,
 * naming the first one that is missing. Four fields repeat views already held under another name,
 * with containerLayout also reachable as contentLayout.
 */
package app.ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import core.base.ui.widgets.RoundedCornerView;
import resources.Ids;
import resources.Layouts;

public final class NativeAdListBinding implements ViewBinding {
  /**
   * The root that bind searched. When the binding is made by inflate, this is the parent argument
   * and not a new child view.
   */
  @NonNull
  private final View rootView;

  /** messageText under the name the ad view uses. */
  @NonNull
  public final MaterialTextView bodyText;

  /** actionText under the name the ad view uses. */
  @NonNull
  public final MaterialTextView ctaText;

  /** iconView under the name the ad view uses. */
  @NonNull
  public final AppCompatImageView iconImage;

  /** containerLayout under the name the ad view uses. */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayoutCompat textView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RoundedCornerView cornerView;

  /**
   * Called only from bind, after all eleven lookups have returned non-null views.
   */
  private NativeAdListBinding(@NonNull View rootView, @NonNull MaterialTextView actionText,
      @NonNull MaterialTextView messageText, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView subtitleText, @NonNull LinearLayoutCompat containerLayout,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat textView,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView titleText, @NonNull RoundedCornerView cornerView) {
    this.rootView = rootView;
    // bodyText, ctaText, iconImage and contentLayout get the same references as the fields
    // assigned after them.
    this.bodyText = messageText;
    this.ctaText = actionText;
    this.iconImage = iconView;
    this.contentLayout = containerLayout;
    this.actionText = actionText;
    this.messageText = messageText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.textView = textView;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.titleText = titleText;
    this.cornerView = cornerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The result is complete or the call throws; no field of a returned binding is null.
   */
  @NonNull
  public static NativeAdListBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when a lookup fails.
    int id;
    // The labeled block separates success from failure. The return inside ends a successful bind,
    // and any break falls through to the throw below.
    missingId: {
      // Since id is set just before each lookup, the exception names whichever view fails first in
      // this order. With subtitleText and iconView both missing, the message names subtitleText.
      id = Ids.actionText;
      MaterialTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = Ids.messageText;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = Ids.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Ids.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.containerLayout;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = Ids.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Ids.textView;
      LinearLayoutCompat textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Ids.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = Ids.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = Ids.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.cornerView;
      RoundedCornerView cornerView = ViewBindings.findChildViewById(rootView, id);
      if (cornerView == null) {
        break missingId;
      }

      return new NativeAdListBinding(rootView, actionText, messageText, cardView, subtitleText,
          containerLayout, iconView, textView, mediaView, nativeAdView, titleText, cornerView);
    }
    // The failed id is converted to its resource name for the message. That call throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent rather than returned, so bind is handed parent to search.
    inflater.inflate(Layouts.nativeAdList, parent);
    return NativeAdListBinding.bind(parent);
  }
}
