/*
 * Looks up each view of the constraint-based native ad layout once and stores it in a typed final
 * field, so callers can populate the ad from these fields. Instances come either from inflate,
 * which attaches the layout to a parent and binds that parent, or from bind applied to a view that
 * already holds the layout. bind checks eleven ids in sequence and throws, naming the first one it
 * cannot find. contentLayout, bodyText, ctaText and iconImage point at views also held by other
 * fields.
 */
package app.ui.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import core.base.ui.widgets.RoundedCornerView;
import resources.Ids;
import resources.Layouts;

public final class NativeAdConstraintBinding implements ViewBinding {
  /**
   * The view that bind searched. getRoot returns it, and after inflate it is the parent the caller
   * supplied.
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
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ConstraintLayout containerLayout;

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
   * Private, so the only path to an instance is bind, after all eleven lookups succeed.
   */
  private NativeAdConstraintBinding(@NonNull View rootView, @NonNull MaterialTextView actionText,
      @NonNull MaterialTextView messageText, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView subtitleText, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat textView,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView titleText, @NonNull RoundedCornerView cornerView) {
    this.rootView = rootView;
    // The alias assignments reuse the same objects as the plain fields set below, so iconImage and
    // iconView refer to one image view.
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
   * Either every field of the result holds a view or the call throws; a null lookup result never
   * reaches the constructor.
   */
  @NonNull
  public static NativeAdConstraintBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when a lookup fails.
    int id;
    // A lookup that returns null breaks out of this labeled block, and id still holds the id that
    // failed. When every view is found, the method returns inside the block and never reaches the
    // throw.
    missingId: {
      // Which id gets reported depends on this order. A layout missing both messageText and
      // cornerView is reported as missing messageText, because that lookup happens earlier.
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
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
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

      return new NativeAdConstraintBinding(rootView, actionText, messageText, cardView,
          subtitleText, containerLayout, iconView, textView, mediaView, nativeAdView, titleText,
          cornerView);
    }
    // The failed numeric id is turned into its resource name for the exception text.
    // getResourceName throws Resources.NotFoundException if the id is unnamed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NativeAdConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation on parent is not enforced at run time; this check makes a null parent fail
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Giving parent as the root attaches the inflated views to it, so binding must search parent.
    inflater.inflate(Layouts.nativeAdConstraint, parent);
    return NativeAdConstraintBinding.bind(parent);
  }
}
