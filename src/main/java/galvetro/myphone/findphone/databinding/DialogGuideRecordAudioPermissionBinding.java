/*
 * Wraps an inflated view tree whose root is a LinearLayoutCompat. bind resolves two required
 * children by id, the open-setting button and the cancel text, then builds the binding or throws
 * naming the first one missing. There is no container field.
 */
package galvetro.myphone.findphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind is offered, so the caller inflates. The root must be a LinearLayoutCompat and is
 * reachable only through getRoot.
 */
public final class DialogGuideRecordAudioPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed AppCompatTextView, so the view with id btn_open_setting may be that class or a
     * subclass.
     */
    @NonNull
    public final AppCompatTextView openSettingButton;

    /**
     * MaterialTextView extends AppCompatTextView, so an AppCompatTextView with id tv_cancel fails
     * the cast.
     */
    @NonNull
    public final MaterialTextView cancelText;

    /**
     * Private; every instance comes from bind with both children found.
     */
    private DialogGuideRecordAudioPermissionBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView openSettingButton, @NonNull MaterialTextView cancelText) {
        this.rootView = rootView;
        this.openSettingButton = openSettingButton;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideRecordAudioPermissionBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Checked before tv_cancel, so if both are missing only this id is named.
            id = R.id.btn_open_setting;
            AppCompatTextView openSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (openSettingButton == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            MaterialTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root of another type passes them
            // and then throws ClassCastException.
            return new DialogGuideRecordAudioPermissionBinding((LinearLayoutCompat) rootView, openSettingButton,
                    cancelText);
        }
        // id holds the last lookup tried, so the name resolved is btn_open_setting or tv_cancel,
        // whichever came back null first.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, with that name after a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
