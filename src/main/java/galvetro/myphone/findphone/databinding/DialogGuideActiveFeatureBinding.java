/*
 * Wraps an inflated view tree: bind resolves three required children by id, then casts the root
 * and stores it twice, as rootView and as container. The first child not found is reported by its
 * resource name.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Only bind is offered, so the caller inflates. The root must be a FrameLayout and also fills
 * container; btnOk, ivEmoji and llContent must exist.
 */
public final class DialogGuideActiveFeatureBinding implements ViewBinding {
    /**
     * The same object as container, exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView okButton;

    /**
     * AppCompatImageView extends ImageView, so a plain ImageView with id ivEmoji fails the cast.
     */
    @NonNull
    public final AppCompatImageView emojiImage;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * Refers to the root view itself, so the top-level layout is reached through both this field
     * and getRoot.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Private; bind is the only way in, with every argument already found.
     */
    private DialogGuideActiveFeatureBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView okButton,
            @NonNull AppCompatImageView emojiImage, @NonNull LinearLayoutCompat contentLayout,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.emojiImage = emojiImage;
        this.contentLayout = contentLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideActiveFeatureBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Checked in order, so if several ids are missing only the first is named.
            id = R.id.btnOk;
            AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Must sit below the root, since findChildViewById never matches the root itself.
            id = R.id.ivEmoji;
            AppCompatImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }

            id = R.id.llContent;
            // LinearLayoutCompat does not extend LinearLayout, so a plain LinearLayout with id
            // llContent fails the cast.
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Cast after the child lookups. A missing child is reported before a non-FrameLayout
            // root would throw ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            return new DialogGuideActiveFeatureBinding((FrameLayout) rootView, okButton, emojiImage,
                    contentLayout, container);
        }
        // Turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException; the message is a fixed prefix plus the failed id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
