/*
 * Binds the activity_splash layout: a FrameLayout root holding a logo image, app name text and two
 * progress views of different types. The inflate overloads feed bind, which casts the root, looks
 * up the four children in order and throws a NullPointerException naming the first absent id. Some
 * field names differ from their layout ids (logoImage comes from ivLogoApp, appNameText from
 * tvAppName), so searching by id will not find every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind assigns the root itself here, so this is the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * A platform ProgressBar bound from loading_bar, distinct from the Material
     * LinearProgressIndicator below, which is bound from progress_bar; both are required.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final MaterialTextView appNameText;

    private SplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootContainer,
            @NonNull AppCompatImageView logoImage, @NonNull ProgressBar loadingBar,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull MaterialTextView appNameText) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.logoImage = logoImage;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.appNameText = appNameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the FrameLayout root; parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // The root cast runs first here, so a root that is not a FrameLayout throws
        // ClassCastException before any lookup. After that, id is set ahead of each lookup so a
        // break leaves it naming the absent view.
        missingId: {
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.ivLogoApp;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            MaterialTextView appNameText = ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            return new SplashBinding((FrameLayout) rootView, rootContainer, logoImage, loadingBar,
                    progressBar, appNameText);
        }
        // Converts the failing id to its resource name. With no logo view, for example, the
        // message ends in id/ivLogoApp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
