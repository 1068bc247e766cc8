/*
 * Binds a large FrameLayout-rooted layout made of a banner container, a RecyclerView, several
 * LinearLayoutCompat groups, many image and text views, and three views typed only as View. bind
 * walks twenty-one ID lookups in a fixed order, breaks out at the first null and throws a
 * NullPointerException naming that ID's resource. Only when every child is present does it cast
 * the root and call the private constructor. The constructor fills twenty-two child fields from
 * twenty-one children, because bannerNativeBottom is set from the same object as bannerBottom.
 * Nothing changes after construction.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

/**
 * Typed references to every view of the sound settings screen. Instances are created only through
 * bind, so all twenty children are non-null once one exists.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; no public container field mirrors it in this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under banner_native_bottom. bannerNativeBottom holds this very object, so anything done
   * through one field is seen through the other.
   */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerBottom;

  /** The same view as bannerBottom, under the name the home screen uses. */
  @NonNull
  public final AdsCustomBannerNativeFrameLayout bannerNativeBottom;

  @NonNull
  public final LinearLayoutCompat flViewMore;

  @NonNull
  public final AppCompatImageView ivHandAnim;

  @NonNull
  public final AppCompatImageView ivMoreSound1;

  @NonNull
  public final AppCompatImageView ivMoreSound2;

  @NonNull
  public final AppCompatImageView ivOnOff;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivUpgradeVip;

  @NonNull
  public final AppCompatImageView ivViewMoreSelected;

  @NonNull
  public final LinearLayoutCompat layoutToolbar;

  @NonNull
  public final LinearLayoutCompat layoutNotice;

  /**
   * Declared as plain View, so any view class under this ID satisfies the lookup. Only absence
   * makes bind fail.
   */
  @NonNull
  public final View lineViewBanner;

  /**
   * Like lineViewBanner, typed as plain View, so only absence of the ID fails bind.
   */
  @NonNull
  public final View lineViewBannerBottom;

  @NonNull
  public final View lineViewNative;

  @NonNull
  public final LinearLayoutCompat llMain;

  /**
   * The binding only locates this RecyclerView; it sets no adapter or layout manager, which stay
   * the caller's job.
   */
  @NonNull
  public final RecyclerView rvListSound;

  @NonNull
  public final AppCompatTextView tvActive;

  @NonNull
  public final AppCompatTextView tvNotifyPermissionApi33;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvToastNotApply;

  /**
   * Takes the root and twenty-one children; there is no parameter for bannerNativeBottom, which
   * the body fills from bannerBottom.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull AdsCustomBannerNativeFrameLayout bannerBottom,
      @NonNull LinearLayoutCompat flViewMore, @NonNull AppCompatImageView ivHandAnim,
      @NonNull AppCompatImageView ivMoreSound1, @NonNull AppCompatImageView ivMoreSound2,
      @NonNull AppCompatImageView ivOnOff, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivSound, @NonNull AppCompatImageView ivUpgradeVip,
      @NonNull AppCompatImageView ivViewMoreSelected, @NonNull LinearLayoutCompat layoutToolbar,
      @NonNull LinearLayoutCompat layoutNotice,
      @NonNull View lineViewBanner, @NonNull View lineViewBannerBottom, @NonNull View lineViewNative,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvListSound,
      @NonNull AppCompatTextView tvActive, @NonNull AppCompatTextView tvNotifyPermissionApi33,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvToastNotApply) {
    // Fields are assigned in declaration order; all are final, so the references never change
    // after bind returns.
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    // Alias, not a second lookup: no ID is ever searched for bannerNativeBottom, so it can never
    // be the view a missing-ID error names.
    this.bannerNativeBottom = bannerBottom;
    this.flViewMore = flViewMore;
    this.ivHandAnim = ivHandAnim;
    this.ivMoreSound1 = ivMoreSound1;
    this.ivMoreSound2 = ivMoreSound2;
    this.ivOnOff = ivOnOff;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivUpgradeVip = ivUpgradeVip;
    this.ivViewMoreSelected = ivViewMoreSelected;
    this.layoutToolbar = layoutToolbar;
    this.layoutNotice = layoutNotice;
    this.lineViewBanner = lineViewBanner;
    this.lineViewBannerBottom = lineViewBannerBottom;
    this.lineViewNative = lineViewNative;
    this.llMain = llMain;
    this.rvListSound = rvListSound;
    this.tvActive = tvActive;
    this.tvNotifyPermissionApi33 = tvNotifyPermissionApi33;
    this.tvTitle = tvTitle;
    this.tvToastNotApply = tvToastNotApply;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The field is bannerBottom but the layout ID is banner_native_bottom. A missing-view error
      // names the ID, not the field.
      id = R.id.banner_native_bottom;
      // Checked first of all; if it is missing, no other child is looked up and the message names
      // banner_native_bottom.
      AdsCustomBannerNativeFrameLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.flViewMore;
      LinearLayoutCompat flViewMore = ViewBindings.findChildViewById(rootView, id);
      if (flViewMore == null) {
        break missingId;
      }

      id = R.id.ivHandAnim;
      AppCompatImageView ivHandAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHandAnim == null) {
        break missingId;
      }

      id = R.id.ivMoreSound1;
      AppCompatImageView ivMoreSound1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSound1 == null) {
        break missingId;
      }

      id = R.id.ivMoreSound2;
      AppCompatImageView ivMoreSound2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSound2 == null) {
        break missingId;
      }

      // ivOnOff and the other AppCompatImageView fields share one type, so swapping two of their
      // IDs in the layout still binds, with the references exchanged.
      id = R.id.ivOnOff;
      AppCompatImageView ivOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOnOff == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivUpgradeVip;
      AppCompatImageView ivUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeVip == null) {
        break missingId;
      }

      id = R.id.ivViewMoreSelected;
      AppCompatImageView ivViewMoreSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMoreSelected == null) {
        break missingId;
      }

      // layoutToolbar is checked before layoutNotice; if both are absent, the message names
      // layoutToolbar.
      id = R.id.layoutToolbar;
      LinearLayoutCompat layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutNotice;
      LinearLayoutCompat layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.lineViewBanner;
      // The three line views accept any View subclass, so changing their type in the layout never
      // causes a ClassCastException here.
      View lineViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (lineViewBanner == null) {
        break missingId;
      }

      id = R.id.lineViewBannerBottom;
      View lineViewBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineViewBannerBottom == null) {
        break missingId;
      }

      id = R.id.lineViewNative;
      View lineViewNative = ViewBindings.findChildViewById(rootView, id);
      if (lineViewNative == null) {
        break missingId;
      }

      // llMain is a LinearLayoutCompat; a plain LinearLayout under this ID fails the cast with
      // ClassCastException.
      id = R.id.llMain;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rvListSound;
      // Must be a RecyclerView or a subclass. Any other class under this ID throws
      // ClassCastException rather than counting as missing.
      RecyclerView rvListSound = ViewBindings.findChildViewById(rootView, id);
      if (rvListSound == null) {
        break missingId;
      }

      id = R.id.tvActive;
      AppCompatTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      // Looked up unconditionally, whatever the device API level. A layout without this view makes
      // bind throw.
      id = R.id.tvNotifyPermissionApi33;
      AppCompatTextView tvNotifyPermissionApi33 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyPermissionApi33 == null) {
        break missingId;
      }

      // tvTitle here is an AppCompatTextView, so, unlike in the dialog bindings typed as
      // MaterialTextView, a plain AppCompatTextView satisfies it.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; passing this check means all twenty-one children exist and only the root cast
      // remains.
      id = R.id.tvToastNotApply;
      AppCompatTextView tvToastNotApply = ViewBindings.findChildViewById(rootView, id);
      if (tvToastNotApply == null) {
        break missingId;
      }

      // The FrameLayout root cast runs only after all twenty lookups succeed, so missing children
      // are reported first.
      return new FragmentMainBinding((FrameLayout) rootView, bannerBottom, flViewMore, ivHandAnim,
          ivMoreSound1, ivMoreSound2, ivOnOff, ivSetting, ivSound, ivUpgradeVip, ivViewMoreSelected,
          layoutToolbar, layoutNotice, lineViewBanner, lineViewBannerBottom, lineViewNative, llMain, rvListSound,
          tvActive, tvNotifyPermissionApi33, tvTitle, tvToastNotApply);
    }
    // id holds the ID of the first failed lookup. If ivOnOff and tvTitle are both absent, the
    // message names ivOnOff, because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by the resource name, so a missing
    // banner_native_bottom yields text ending in "id/banner_native_bottom".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
