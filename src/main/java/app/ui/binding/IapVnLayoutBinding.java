/*
 * Holds typed references to the views of the activity_iap_vn_layout layout, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by id, checks it for null and builds the binding through the
 * private constructor, or it throws if a child is absent. The root must be a LinearLayoutCompat,
 * and llRoot is that same root view rather than a child. No field is reassigned after bind
 * returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

import galvetro.myphone.findphone.ui.widgets.GradientTextView;

public final class IapVnLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivSlider;

    @NonNull
    public final LinearLayoutCompat llPaymentNotRequire;

    @NonNull
    public final FrameLayout llPremium;

    /**
     * Not a child lookup: bind fills this with the root itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayoutCompat llRoot;

    @NonNull
    public final AppCompatTextView tvBuyPremium;

    @NonNull
    public final AppCompatTextView tvGetFreeTrialLabel;

    @NonNull
    public final AppCompatTextView tvPolicies;

    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;

    @NonNull
    public final AppCompatTextView tvTermOfUse;

    @NonNull
    public final GradientTextView tvTitleFreeDays;

    /**
     * Private, so instances come only from bind, after each of its lookups has returned non-null.
     */
    private IapVnLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSlider,
            @NonNull LinearLayoutCompat llPaymentNotRequire, @NonNull FrameLayout llPremium,
            @NonNull LinearLayoutCompat llRoot, @NonNull AppCompatTextView tvBuyPremium,
            @NonNull AppCompatTextView tvGetFreeTrialLabel, @NonNull AppCompatTextView tvPolicies,
            @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermOfUse,
            @NonNull GradientTextView tvTitleFreeDays) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSlider = ivSlider;
        this.llPaymentNotRequire = llPaymentNotRequire;
        this.llPremium = llPremium;
        this.llRoot = llRoot;
        this.tvBuyPremium = tvBuyPremium;
        this.tvGetFreeTrialLabel = tvGetFreeTrialLabel;
        this.tvPolicies = tvPolicies;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermOfUse = tvTermOfUse;
        this.tvTitleFreeDays = tvTitleFreeDays;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IapVnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the binding with no parent, so no container supplies layout params and the view
        // is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IapVnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The inflater then returns the
        // layout's own root rather than parent, while a non-null parent still supplies layout
        // params; attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_iap_vn_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IapVnLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming the view that was
        // not found. Only the first missing view in this order is reported.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivSlider;
            AppCompatImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
            if (ivSlider == null) {
                break missingId;
            }

            id = R.id.llPaymentNotRequire;
            LinearLayoutCompat llPaymentNotRequire = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentNotRequire == null) {
                break missingId;
            }

            id = R.id.llPremium;
            FrameLayout llPremium = ViewBindings.findChildViewById(rootView, id);
            if (llPremium == null) {
                break missingId;
            }

            // Cast rather than looked up. A root that is not a LinearLayoutCompat fails here with
            // a ClassCastException instead of the missing-view error, but only once the four
            // lookups above have succeeded.
            LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

            id = R.id.tvBuyPremium;
            AppCompatTextView tvBuyPremium = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyPremium == null) {
                break missingId;
            }

            id = R.id.tvGetFreeTrialLabel;
            AppCompatTextView tvGetFreeTrialLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGetFreeTrialLabel == null) {
                break missingId;
            }

            id = R.id.tvPolicies;
            AppCompatTextView tvPolicies = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicies == null) {
                break missingId;
            }

            // The two policy links use snake_case ids while their fields are camelCase, so a
            // renamed id in the layout must be changed here, not by matching the field name.
            id = R.id.tv_privacy_policy;
            AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_term_of_use;
            AppCompatTextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermOfUse == null) {
                break missingId;
            }

            id = R.id.tvTitleFreeDays;
            GradientTextView tvTitleFreeDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFreeDays == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root is cast again for the
            // field that getRoot returns.
            return new IapVnLayoutBinding((LinearLayoutCompat) rootView, ivClose, ivSlider,
                    llPaymentNotRequire, llPremium, llRoot, tvBuyPremium, tvGetFreeTrialLabel,
                    tvPolicies, tvPrivacyPolicy, tvTermOfUse, tvTitleFreeDays);
        }
        // Turns the failing integer id into its full resource name. If tvPolicies is absent, for
        // example, the message ends in id/tvPolicies, which names the view instead of a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
