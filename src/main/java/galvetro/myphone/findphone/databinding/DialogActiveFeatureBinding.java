/*
 * Wraps an inflated view tree: bind resolves three required children by id, then returns a binding
 * holding them and the root. Otherwise it throws with the resource name of the first child not
 * found.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Only bind is offered, so the caller inflates the layout. The root must be a FrameLayout and also
 * serves as container.
 */
public final class DialogActiveFeatureBinding implements ViewBinding {
    /**
     * The same object as container, since bind passes rootView for both.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView okButton;

    @NonNull
    public final LottieAnimationView iconAnimation;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final FrameLayout container;

    /**
     * Private, so every instance comes from bind with all views present.
     */
    private DialogActiveFeatureBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView okButton, @NonNull LottieAnimationView iconAnimation,
            @NonNull LinearLayoutCompat contentLayout, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.iconAnimation = iconAnimation;
        this.contentLayout = contentLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActiveFeatureBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Checked in order btnOk, ivIconActive, llContent, and the first one missing is named
            // in the error.
            id = R.id.btnOk;
            // findChildViewById looks only below the root, so the root itself never matches btnOk.
            AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.ivIconActive;
            // The view with this id must be a LottieAnimationView, or the assignment throws
            // ClassCastException.
            LottieAnimationView iconAnimation = ViewBindings.findChildViewById(rootView, id);
            if (iconAnimation == null) {
                break missingId;
            }

            id = R.id.llContent;
            // LinearLayoutCompat does not extend LinearLayout, so a plain LinearLayout with id
            // llContent fails the cast.
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast comes after all child lookups, so a missing child is reported before a
            // wrong root type.
            FrameLayout container = (FrameLayout) rootView;

            // rootView is passed twice, as the root and as container, so both refer to one view.
            return new DialogActiveFeatureBinding((FrameLayout) rootView, okButton, iconAnimation,
                    contentLayout, container);
        }
        // id still holds the failed lookup, so with only llContent absent, the name resolved is
        // llContent's.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, with that resource name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
