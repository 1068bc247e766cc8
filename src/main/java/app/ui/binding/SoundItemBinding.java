/*
 * Wraps the views of the item_sound layout: a sound icon, a selection icon and a name label inside
 * a FrameLayout root. Callers get an instance from inflate, which always routes the new view
 * through bind, or from bind on a view they already hold. bind resolves the children one by one
 * and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import claptofind.claptofindmyphone.phonefinderpro.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView soundIcon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView nameText;

  private SoundItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView soundIcon,
      @NonNull AppCompatImageView selectedIcon, @NonNull FrameLayout container,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.soundIcon = soundIcon;
    this.selectedIcon = selectedIcon;
    this.container = container;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent manually after inflating unattached, so the returned binding
    // wraps the item root in both cases. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the single error path below. Because id is
    // updated before every lookup, it identifies the child that was not found.
    missingId: {
      id = R.id.ivSound;
      AppCompatImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.ivSoundSelected;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root is reused as the container rather than looked up. If the passed view is not a
      // FrameLayout, the cast throws ClassCastException before the name text is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tvSoundName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new SoundItemBinding((FrameLayout) rootView, soundIcon, selectedIcon, container,
          nameText);
    }
    // For example, if ivSoundSelected is missing, id holds R.id.ivSoundSelected here, and the
    // thrown message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
