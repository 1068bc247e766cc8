/*
 * Wraps a view tree in typed fields. inflate inflates the layout and hands the root to bind, which
 * looks up twelve required children by id, one after another. It then builds the binding, or
 * throws naming the first id not found. Every field is final and set once by the private
 * constructor, so the binding never rereads the tree.
 */
package galvetro.myphone.findphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import claptofind.claptofindmyphone.phonefinderpro.R;

/**
 * Binds the views of activity_iap_layout (the premium offer, IapPremiumActivity). Also known as
 * ActivityIapPremiumBinding: one layout, one binding. The root is a FrameLayout.
 */
public final class ActivityIapBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView appName;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final AppCompatImageView ivSlider;

    @NonNull
    public final LinearLayoutCompat llPaymentNotRequire;

    /**
     * Typed FrameLayout, so the view carrying this id must be one.
     */
    @NonNull
    public final FrameLayout llPremium;

    @NonNull
    public final ProgressBar pgLoadingBottom;

    @NonNull
    public final AppCompatTextView tvGetFreeTrialLabel;

    @NonNull
    public final AppCompatTextView tvPremiumDesc;

    @NonNull
    public final AppCompatTextView tvPremiumTitle;

    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;

    @NonNull
    public final AppCompatTextView tvTermOfUse;

    @NonNull
    public final AppCompatTextView tvTextPrice;

    /**
     * Private, so instances come only from bind, after every view was found.
     */
    private ActivityIapBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView appName, @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView ivSlider, @NonNull LinearLayoutCompat llPaymentNotRequire, @NonNull FrameLayout llPremium, @NonNull ProgressBar pgLoadingBottom, @NonNull AppCompatTextView tvGetFreeTrialLabel, @NonNull AppCompatTextView tvPremiumDesc, @NonNull AppCompatTextView tvPremiumTitle, @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermOfUse, @NonNull AppCompatTextView tvTextPrice) {
        this.rootView = rootView;
        this.appName = appName;
        this.imgClose = imgClose;
        this.ivSlider = ivSlider;
        this.llPaymentNotRequire = llPaymentNotRequire;
        this.llPremium = llPremium;
        this.pgLoadingBottom = pgLoadingBottom;
        this.tvGetFreeTrialLabel = tvGetFreeTrialLabel;
        this.tvPremiumDesc = tvPremiumDesc;
        this.tvPremiumTitle = tvPremiumTitle;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermOfUse = tvTermOfUse;
        this.tvTextPrice = tvTextPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build the root's layout params
        // from, so its layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the root itself comes back; parent, if any,
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_iap_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing, the root stays added to parent even
        // though bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityIapBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; after a break, it names the missing view.
        int id;
        // Each break skips the return and lands on the throw after the block, so only the first
        // missing id is reported: with both imgClose and tvTextPrice absent, the error names
        // imgClose.
        missingId: {
            id = R.id.appName;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when nothing has the id. The declared variable type acts as the cast, so a view of
            // another class throws ClassCastException.
            AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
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

            id = R.id.pgLoadingBottom;
            ProgressBar pgLoadingBottom = ViewBindings.findChildViewById(rootView, id);
            if (pgLoadingBottom == null) {
                break missingId;
            }

            id = R.id.tvGetFreeTrialLabel;
            AppCompatTextView tvGetFreeTrialLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGetFreeTrialLabel == null) {
                break missingId;
            }

            id = R.id.tvPremiumDesc;
            AppCompatTextView tvPremiumDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumDesc == null) {
                break missingId;
            }

            id = R.id.tvPremiumTitle;
            AppCompatTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumTitle == null) {
                break missingId;
            }

            // The lookup goes by resource id alone; the field name need not match it.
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

            id = R.id.tvTextPrice;
            AppCompatTextView tvTextPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTextPrice == null) {
                break missingId;
            }

            // The root is cast only here, after all twelve lookups, so a root that is not a
            // FrameLayout throws ClassCastException rather than the missing-view error.
            return new ActivityIapBinding((FrameLayout) rootView, appName, imgClose, ivSlider, llPaymentNotRequire, llPremium, pgLoadingBottom, tvGetFreeTrialLabel, tvPremiumDesc, tvPremiumTitle, tvPrivacyPolicy, tvTermOfUse, tvTextPrice);
        }
        // getResourceName gives the package:type/entry form of the id; an id with no resource
        // would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
