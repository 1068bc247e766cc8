/*
 * Binds the activity_main layout, whose root is itself a FragmentContainerView, so bind performs
 * no child lookups and both inflate overloads end in a cast of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import claptofind.claptofindmyphone.phonefinderpro.R;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    /**
     * Same object as rootView, because bind assigns the root to both; fragmentContainer and
     * getRoot are interchangeable.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private MainActivityBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Checked explicitly because no child lookup runs that would otherwise fail on null; the
        // message is only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a FragmentContainerView fails this cast with ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new MainActivityBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
