/*
 * Keeps typed references to the views of the simple native ad layout, found by id. Unlike the
 * other layouts, it has no media view and no separate content container. Callers inflate the
 * layout into a parent, which then binds the parent, or call bind on a view that already contains
 * it. bind makes nine lookups in order and throws, naming the first id that is not found. Four
 * fields reuse views from other fields.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import core.base.ui.widgets.RoundedCornerView;
import resources.Ids;
import resources.Layouts;

public final class NativeAdSimpleBinding implements ViewBinding {
  /**
   * The view that bind searched. For an inflated binding this is the parent given to inflate.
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

  /** actionView under the name the ad view uses. */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final LinearLayoutCompat actionView;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RoundedCornerView cornerView;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private NativeAdSimpleBinding(@NonNull View rootView, @NonNull MaterialTextView actionText,
      @NonNull LinearLayoutCompat actionView, @NonNull MaterialTextView messageText,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView subtitleText,
      @NonNull AppCompatImageView iconView, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView titleText, @NonNull RoundedCornerView cornerView) {
    this.rootView = rootView;
    this.bodyText = messageText;
    this.ctaText = actionText;
    this.iconImage = iconView;
    // Here contentLayout is the same LinearLayoutCompat as actionView, because this layout has no
    // other container to expose under that name.
    this.contentLayout = actionView;
    this.actionText = actionText;
    this.actionView = actionView;
    this.messageText = messageText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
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
   * Never returns a binding with a null field; any missing view makes it throw instead.
   */
  @NonNull
  public static NativeAdSimpleBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when a lookup fails.
    int id;
    // A break leaves this block only on a null lookup, and the successful path returns from inside
    // it, so the lines after the block handle only failure.
    missingId: {
      // The reported id is the first missing one in this order. If cardView and titleText are both
      // absent, cardView is named because its lookup comes earlier.
      id = Ids.actionText;
      MaterialTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = Ids.actionView;
      LinearLayoutCompat actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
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

      id = Ids.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      return new NativeAdSimpleBinding(rootView, actionText, actionView, messageText, cardView,
          subtitleText, iconView, nativeAdView, titleText, cornerView);
    }
    // The numeric id is resolved to its resource name for the exception text; getResourceName
    // throws Resources.NotFoundException if no name exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NativeAdSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runtime check stops a null parent, since the annotation alone does not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the views to parent, which is why parent is what gets
    // bound.
    inflater.inflate(Layouts.nativeAdSimple, parent);
    return NativeAdSimpleBinding.bind(parent);
  }
}
