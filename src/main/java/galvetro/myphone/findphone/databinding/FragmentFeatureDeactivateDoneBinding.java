/*
 * Binds a layout rooted in a LinearLayoutCompat that holds an OK button, a close image, a banner
 * container and two text views. bind checks the five IDs in order and throws a
 * NullPointerException naming the first absent one. Once all are present, it casts the root and
 * passes everything to the private constructor.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

/**
 * Unlike the FrameLayout-rooted bindings here, the root is a LinearLayoutCompat. bind casts to it,
 * so a layout rooted in another type fails with ClassCastException.
 */
public final class FragmentFeatureDeactivateDoneBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayoutCompat; getRoot returns it with that type, and no container
   * field duplicates it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnOK;

  /**
   * ivClose is an AppCompatImageView; a view of another class under this ID throws
   * ClassCastException rather than counting as missing.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerContainer;

  @NonNull
  public final AppCompatTextView tvDeactivate;

  @NonNull
  public final AppCompatTextView tvDeactivateDes;

  /**
   * Private, so every instance comes from bind with all five children already found.
   */
  private FragmentFeatureDeactivateDoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnOK, @NonNull AppCompatImageView ivClose,
      @NonNull AdsCustomBannerNativeFrameLayout bannerContainer,
      @NonNull AppCompatTextView tvDeactivate, @NonNull AppCompatTextView tvDeactivateDes) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.ivClose = ivClose;
    this.bannerContainer = bannerContainer;
    this.tvDeactivate = tvDeactivate;
    this.tvDeactivateDes = tvDeactivateDes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same object that was passed to bind, typed as LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static FragmentFeatureDeactivateDoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // btnOK is checked first, so when several views are missing the message always names btnOK
      // if it is among them.
      id = R.id.btnOK;
      AppCompatTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Uses the same layout_banner_native ID as the notify-active dialog. The field name differs
      // from the ID, so errors name layout_banner_native.
      id = R.id.layout_banner_native;
      AdsCustomBannerNativeFrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.tvDeactivate;
      AppCompatTextView tvDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivate == null) {
        break missingId;
      }

      id = R.id.tvDeactivateDes;
      AppCompatTextView tvDeactivateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateDes == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups, so missing children are reported before a
      // wrong root type.
      return new FragmentFeatureDeactivateDoneBinding((LinearLayoutCompat) rootView, btnOK, ivClose,
          bannerContainer, tvDeactivate, tvDeactivateDes);
    }
    // Reached only after a break, so id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
