/*
 * Binds a two-button dialog (cancel and OK text buttons, an emoji image, a content layout and a
 * Material title) together with its FrameLayout root. The root appears both as the private
 * rootView and as the public container. bind performs five ID lookups in a fixed order and throws
 * a NullPointerException naming the first one that returns nothing. Only when all succeed does it
 * call the private constructor, so a built instance never has a null field.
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
public final class DialogNetworkUnavailableBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Two fields of the same type; only the ID each was found under tells them apart.
     */
    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView okButton;

    @NonNull
    public final AppCompatImageView emojiImage;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final FrameLayout container;

    /**
     * MaterialTextView is stricter than the buttons' AppCompatTextView: a plain AppCompatTextView
     * under tvTitle fails the cast with ClassCastException.
     */
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Private; bind supplies every argument only after each lookup has returned non-null.
     */
    private DialogNetworkUnavailableBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView okButton,
            @NonNull AppCompatImageView emojiImage, @NonNull LinearLayoutCompat contentLayout,
            @NonNull FrameLayout container, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.emojiImage = emojiImage;
        this.contentLayout = contentLayout;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNetworkUnavailableBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run btnCancel, btnOk, ivEmoji, llContent, tvTitle, and the first missing id
            // is reported.
            id = R.id.btnCancel;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btnOk;
            // btnCancel and btnOk are both AppCompatTextView, so swapping their ids in the layout
            // still binds, with the buttons exchanged.
            AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // ivEmoji sits third in the order, so if it and tvTitle are both absent, the message
            // names ivEmoji.
            id = R.id.ivEmoji;
            AppCompatImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiImage == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast sits before tvTitle, so a wrong root type shows up before a missing
            // tvTitle would.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.tvTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView is cast once more for the first argument, so it and container are one
            // object, and getRoot() returns it.
            return new DialogNetworkUnavailableBinding((FrameLayout) rootView, cancelButton, okButton,
                    emojiImage, contentLayout, container, titleText);
        }
        // id is the last one assigned, which is the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
