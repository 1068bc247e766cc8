/*
 * Finds the icon and the name views inside the item_sound_list row layout. A missing view makes
 * the lookup throw, naming the resource that was not found. The inflate method inflates the layout
 * detached, then adds it to the parent if asked, and always finishes through bind.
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

/**
 * Binding for one row of the home list layout: an icon and a name. Its FrameLayout root doubles as the container.
 */
public final class ItemSoundListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView soundIcon;

  @NonNull
  public final AppCompatTextView nameText;

  private ItemSoundListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView soundIcon, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.soundIcon = soundIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets bind see the row root. Passing attachToParent as
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundListBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, control breaks out of this block; id keeps the id that was being
    // looked up, and the throw reports it.
    missingId: {
      id = R.id.ivSound;
      AppCompatImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.tvSoundName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // One view serves as both rootView and container. A layout root that is not a FrameLayout
      // makes this cast throw ClassCastException.
      return new ItemSoundListBinding((FrameLayout) rootView, (FrameLayout) rootView, soundIcon, nameText);
    }
    // The failed id is turned into its full resource name so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
