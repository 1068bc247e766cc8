/*
 * Binds a rating dialog layout made of two text buttons, five checkboxes, an emoji image, several
 * LinearLayoutCompat groups, two Material text views and the FrameLayout root, which is also
 * published as container. bind runs thirteen ID lookups in a fixed order and breaks out on the
 * first null. It then turns that ID into a resource name for a NullPointerException message. The
 * binding holds no state beyond these final references.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Typed references to every view the rating dialog layout must contain. An instance exists only
 * after bind has found all of them, so no field is ever null.
 */
public final class DialogRateLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; container holds the same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final AppCompatTextView btnRating;

  /**
   * The five checkboxes are separate fields found under cbxStart1 to cbxStart5; the binding does
   * not group them or track which are checked.
   */
  @NonNull
  public final CheckBox cbxStart1;

  @NonNull
  public final CheckBox cbxStart2;

  @NonNull
  public final CheckBox cbxStart3;

  @NonNull
  public final CheckBox cbxStart4;

  @NonNull
  public final CheckBox cbxStart5;

  @NonNull
  public final LinearLayoutCompat flContent;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final LinearLayoutCompat llRating5;

  /**
   * Not found by ID: it is the root cast to FrameLayout, so it never takes part in the
   * missing-view check.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat rdgRating;

  @NonNull
  public final MaterialTextView tvContent;

  /**
   * Both text views are MaterialTextView, so a plain AppCompatTextView under tvContent or tvTitle
   * fails the cast with ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance and the non-null guarantee holds.
   */
  private DialogRateLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnFeedback,
      @NonNull AppCompatTextView btnRating, @NonNull CheckBox cbxStart1,
      @NonNull CheckBox cbxStart2, @NonNull CheckBox cbxStart3, @NonNull CheckBox cbxStart4,
      @NonNull CheckBox cbxStart5, @NonNull LinearLayoutCompat flContent,
      @NonNull AppCompatImageView ivEmoji, @NonNull LinearLayoutCompat llRating5,
      @NonNull FrameLayout container, @NonNull LinearLayoutCompat rdgRating,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnRating = btnRating;
    this.cbxStart1 = cbxStart1;
    this.cbxStart2 = cbxStart2;
    this.cbxStart3 = cbxStart3;
    this.cbxStart4 = cbxStart4;
    this.cbxStart5 = cbxStart5;
    this.flContent = flContent;
    this.ivEmoji = ivEmoji;
    this.llRating5 = llRating5;
    this.container = container;
    this.rdgRating = rdgRating;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Same object as container: both are the view passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogRateLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The ID is stored before each lookup so that, after a break, it names the view that was
      // absent.
      id = R.id.btnFeedback;
      // The lookup casts to the declared type. A view with this ID but another class throws
      // ClassCastException instead of returning null.
      AppCompatTextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnRating;
      AppCompatTextView btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      // Checkboxes are looked up in number order; if cbxStart3 and cbxStart5 are both absent, the
      // message names cbxStart3.
      id = R.id.cbxStart1;
      CheckBox cbxStart1 = ViewBindings.findChildViewById(rootView, id);
      if (cbxStart1 == null) {
        break missingId;
      }

      id = R.id.cbxStart2;
      CheckBox cbxStart2 = ViewBindings.findChildViewById(rootView, id);
      if (cbxStart2 == null) {
        break missingId;
      }

      id = R.id.cbxStart3;
      CheckBox cbxStart3 = ViewBindings.findChildViewById(rootView, id);
      if (cbxStart3 == null) {
        break missingId;
      }

      id = R.id.cbxStart4;
      CheckBox cbxStart4 = ViewBindings.findChildViewById(rootView, id);
      if (cbxStart4 == null) {
        break missingId;
      }

      id = R.id.cbxStart5;
      CheckBox cbxStart5 = ViewBindings.findChildViewById(rootView, id);
      if (cbxStart5 == null) {
        break missingId;
      }

      id = R.id.flContent;
      LinearLayoutCompat flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.llRating5;
      LinearLayoutCompat llRating5 = ViewBindings.findChildViewById(rootView, id);
      if (llRating5 == null) {
        break missingId;
      }

      // This cast runs before rdgRating, tvContent and tvTitle are looked up. A root that is not a
      // FrameLayout therefore throws ClassCastException here, even when those later views are also
      // missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.rdgRating;
      LinearLayoutCompat rdgRating = ViewBindings.findChildViewById(rootView, id);
      if (rdgRating == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Last lookup; getting past its check means all thirteen children exist.
      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and rootView and container get
      // the same object through two casts.
      return new DialogRateLayoutBinding((FrameLayout) rootView, btnFeedback, btnRating, cbxStart1,
          cbxStart2, cbxStart3, cbxStart4, cbxStart5, flContent, ivEmoji, llRating5, container,
          rdgRating, tvContent, tvTitle);
    }
    // Gives the full resource name, such as "<package>:id/btnFeedback", so the message names the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, while a wrong view class or root type
    // surfaces as ClassCastException from the casts above, so callers telling the two apart must
    // catch each type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
