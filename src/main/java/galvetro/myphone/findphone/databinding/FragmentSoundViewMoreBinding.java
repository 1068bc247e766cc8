/*
 * Wraps an inflated sound-list layout. bind looks up five child views by ID, and the private
 * constructor stores them as public final fields for the screen code to use directly. The lookups
 * run in a fixed order inside a labeled block, and the first null breaks out to an exception that
 * names that ID. So a binding either holds every view or is never built, and getRoot returns the
 * same LinearLayoutCompat that was passed to bind.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import claptofind.claptofindmyphone.phonefinderpro.R;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the sound list screen. It reuses ID names such as rvSound, ivBack and
 * tvTitleSoundDetail from the detail layout, and each layout resolves them on its own.
 */
public final class FragmentSoundViewMoreBinding implements ViewBinding {
  /**
   * The view passed to bind, after the cast; reached only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bottomBannerAd;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The field names differ from their layout IDs: soundList comes from rvSound, toolbar from
   * toolbarSetting and titleText from tvTitleSoundDetail.
   */
  @NonNull
  public final RecyclerView soundList;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * argument is ever null.
   */
  private FragmentSoundViewMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsCustomBannerNativeFrameLayout bottomBannerAd,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView soundList,
      @NonNull LinearLayoutCompat toolbar, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomBannerAd = bottomBannerAd;
    this.backIcon = backIcon;
    this.soundList = soundList;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the stored root without repeating any lookup.
    return rootView;
  }

  /**
   * Requires all five children and a LinearLayoutCompat root. Throws NullPointerException naming
   * the first missing ID, checked in the order written (banner first).
   */
  @NonNull
  public static FragmentSoundViewMoreBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, which the message below reports.
    missingId: {
      id = R.id.banner_native_bottom;
      AdsCustomBannerNativeFrameLayout bottomBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rvSound;
      RecyclerView soundList = ViewBindings.findChildViewById(rootView, id);
      if (soundList == null) {
        break missingId;
      }

      id = R.id.toolbarSetting;
      LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleSoundDetail;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any other ViewGroup type.
      return new FragmentSoundViewMoreBinding((LinearLayoutCompat) rootView, bottomBannerAd, backIcon, soundList,
          toolbar, titleText);
    }
    // Turns the numeric id into its full resource name, one ending in id/rvSound for a missing
    // list, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
