/*
 * Binds a small layout of an image and a title under a FrameLayout root. bind finds both by ID and
 * throws a NullPointerException naming the first missing one. Otherwise it casts the root and
 * builds the instance.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Binding for one introduction item: an image and a title, both required, under a FrameLayout
 * root.
 */
public final class FragmentIntroAppBinding implements ViewBinding {
  /**
   * Private; getRoot is the only access to the root, since this binding has no container field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivIntroduction;

  @NonNull
  public final AppCompatTextView tvIntroductionTitle;

  /**
   * Private; bind is the only caller and checks both children first.
   */
  private FragmentIntroAppBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivIntroduction, @NonNull AppCompatTextView tvIntroductionTitle) {
    this.rootView = rootView;
    this.ivIntroduction = ivIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Layout IDs are snake_case (iv_introduction, tv_introduction_title) while the fields are
      // camelCase. Errors report the snake_case name.
      id = R.id.iv_introduction;
      AppCompatImageView ivIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduction == null) {
        break missingId;
      }

      // Checked second, so if both views are absent the message names iv_introduction.
      id = R.id.tv_introduction_title;
      AppCompatTextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found.
      return new FragmentIntroAppBinding((FrameLayout) rootView, ivIntroduction,
          tvIntroductionTitle);
    }
    // Reached only after a break; id is whichever lookup returned null, and getResourceName turns
    // it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
