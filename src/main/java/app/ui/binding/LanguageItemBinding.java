/*
 * Gives typed access to the views of item_language_layout: a checked icon, a circular language
 * icon and a text label inside a LinearLayoutCompat root. inflate builds the layout and defers to
 * bind. bind looks up each child in a fixed order and either returns a complete binding or throws,
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.google.android.material.textview.MaterialTextView;

import galvetro.myphone.findphone.ui.widgets.CircularImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final CircularImageView languageIcon;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialTextView languageText;

  /**
   * bind passes the same object as rootView and container, so the two fields refer to one layout.
   */
  private LanguageItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView checkedIcon, @NonNull CircularImageView languageIcon,
      @NonNull LinearLayoutCompat container, @NonNull MaterialTextView languageText) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.languageIcon = languageIcon;
    this.container = container;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to the parent only on request, so bind
    // gets the layout's own root rather than the parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is set just before
    // each lookup, so after a break it still holds the ID of the view that was missing.
    missingId: {
      id = R.id.ivChecked;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      CircularImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      // The root doubles as the container. A root that is not a LinearLayoutCompat throws
      // ClassCastException here, before the text view is looked up.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tvLanguageItem;
      MaterialTextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      return new LanguageItemBinding((LinearLayoutCompat) rootView, checkedIcon, languageIcon,
          container, languageText);
    }
    // For example, if ivLanguage is absent, id still equals R.id.ivLanguage, and the message ends
    // with that ID's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
