/*
 * Wraps an inflated view tree: bind finds five children by id in a fixed order, casts the root
 * midway, and passes the root twice, as rootView and as container. The first missing child ends
 * the lookups and becomes the error message.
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

import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind is offered, so the caller inflates. The root must be a FrameLayout and doubles as
 * container; five child views are required.
 */
public final class DialogFeedbackLayoutBinding implements ViewBinding {
    /**
     * The same view as container; only getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView okButton;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatImageView emojiImage;

    /**
     * Holds the root itself, not a child, so views added here are added to the root.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * MaterialTextView extends AppCompatTextView, not the reverse, so an AppCompatTextView with id
     * tvContent or tvTitle fails the cast.
     */
    @NonNull
    public final MaterialTextView contentText;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Private; every instance comes from bind with all six views non-null.
     */
    private DialogFeedbackLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView okButton, @NonNull LinearLayoutCompat contentLayout,
            @NonNull AppCompatImageView emojiImage, @NonNull FrameLayout container,
            @NonNull MaterialTextView contentText, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.contentLayout = contentLayout;
        this.emojiImage = emojiImage;
        this.container = container;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run btnOk, flContent, ivEmoji, tvContent, tvTitle, and the first missing id
            // is reported.
            id = R.id.btnOk;
            // Typed AppCompatTextView, so btnOk may be that class or a subclass such as
            // MaterialTextView.
            AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.flContent;
            // The view with id flContent must be a LinearLayoutCompat. The variable's type is what
            // the cast checks.
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ivEmoji;
            // AppCompatImageView extends ImageView, so a plain ImageView with id ivEmoji throws
            // ClassCastException.
            AppCompatImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a wrong root type surfaces only if btnOk,
            // flContent and ivEmoji were all found.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.tvContent;
            // A missing tvContent is reported only when the root is a FrameLayout, since the cast
            // above runs first.
            MaterialTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogFeedbackLayoutBinding((FrameLayout) rootView, okButton, contentLayout,
                    emojiImage, container, contentText, titleText);
        }
        // id is the last one assigned, which is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // For instance, with only tvTitle absent, the message is the fixed prefix followed by
        // tvTitle's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
