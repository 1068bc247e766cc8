/*
 * Finds the views of the native ad card layout by id and keeps them as typed final fields, so an
 * ad can be filled in without searching again. A caller either inflates the layout into a parent,
 * which then binds that parent, or calls bind on a view that already holds the layout. bind runs
 * eleven lookups in a fixed order and either builds the instance or throws, naming the first id it
 * could not find. Four fields repeat other fields under a second name.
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

public final class NativeAdCardBinding implements ViewBinding {
  /**
   * The view that bind searched and getRoot returns. After inflate this is the caller's parent,
   * not a view created here.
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

  /** detailsView under the name the ad view uses. */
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
  public final LinearLayoutCompat detailsView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RoundedCornerView cornerView;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup
   * result.
   */
  private NativeAdCardBinding(@NonNull View rootView, @NonNull MaterialTextView actionText,
      @NonNull LinearLayoutCompat actionView, @NonNull MaterialTextView messageText,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView subtitleText,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat detailsView,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull MaterialTextView titleText, @NonNull RoundedCornerView cornerView) {
    this.rootView = rootView;
    // Alias fields receive the same objects as their plain counterparts, so bodyText and
    // messageText are one view.
    this.bodyText = messageText;
    this.ctaText = actionText;
    this.iconImage = iconView;
    this.contentLayout = detailsView;
    this.actionText = actionText;
    this.actionView = actionView;
    this.messageText = messageText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.detailsView = detailsView;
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
   * Returns a fully populated binding or throws; it never returns null or a partial binding.
   */
  @NonNull
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when a lookup fails.
    int id;
    // A failed lookup breaks out of this labeled block with id still set. A successful run returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      // The order of lookups decides which id is reported. If both actionText and titleText are
      // absent, the block is left while id holds actionText's id, so only actionText is named.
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

      id = Ids.detailsView;
      LinearLayoutCompat detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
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

      return new NativeAdCardBinding(rootView, actionText, actionView, messageText, cardView,
          subtitleText, iconView, detailsView, mediaView, nativeAdView, titleText, cornerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check rejects a null parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why the lookups then search
    // parent.
    inflater.inflate(Layouts.nativeAdCard, parent);
    return NativeAdCardBinding.bind(parent);
  }
}
