// Stand-in for androidx.databinding:viewbinding, which the registry does not serve: the two types the
// hand-written bindings use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated-style binding: gives the root view of the layout it binds. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
