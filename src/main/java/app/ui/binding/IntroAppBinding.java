/*
 * Gives typed access to the views of the activity_intro_app layout: a ViewPager2, two dots
 * indicators, a navigator frame, a banner layout and the title, next and skip text views.
 * Inflation always ends in bind, which looks up each child by id in a fixed order and uses the
 * root LinearLayoutCompat itself as llRoot. It then passes everything to the private constructor.
 * A missing child ends bind with a NullPointerException naming that view's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import claptofind.claptofindmyphone.phonefinderpro.R;

import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout;

import galvetro.myphone.findphone.ui.widgets.DotsIndicatorView;

public final class IntroAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Both indicators share one type but are bound from separate ids, dots_indicator and
     * dots_indicator_center, and bind requires both to exist.
     */
    @NonNull
    public final DotsIndicatorView dotsIndicator;

    @NonNull
    public final DotsIndicatorView dotsIndicatorCenter;

    @NonNull
    public final FrameLayout flNavigator;

    @NonNull
    public final AdsCustomBannerNativeFrameLayout layoutBannerNative;

    /**
     * Filled with the root itself rather than a child, so it is the same object as getRoot.
     */
    @NonNull
    public final LinearLayoutCompat llRoot;

    @NonNull
    public final AppCompatTextView tvIntroductionTitle;

    @NonNull
    public final AppCompatTextView tvNext;

    @NonNull
    public final AppCompatTextView tvSkip;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances are built only by bind, after all of its lookups have succeeded.
     */
    private IntroAppBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull DotsIndicatorView dotsIndicator,
            @NonNull DotsIndicatorView dotsIndicatorCenter, @NonNull FrameLayout flNavigator,
            @NonNull AdsCustomBannerNativeFrameLayout layoutBannerNative,
            @NonNull LinearLayoutCompat llRoot, @NonNull AppCompatTextView tvIntroductionTitle,
            @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvSkip,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.dotsIndicatorCenter = dotsIndicatorCenter;
        this.flNavigator = flNavigator;
        this.layoutBannerNative = layoutBannerNative;
        this.llRoot = llRoot;
        this.tvIntroductionTitle = tvIntroductionTitle;
        this.tvNext = tvNext;
        this.tvSkip = tvSkip;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroAppBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and never lets the inflater attach. This way the
        // returned view is the layout root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.activity_intro_app, parent, false);
        // Callers asking to attach must pass a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroAppBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // id is set before each lookup, so on a break it still holds the id that failed. Lookups
        // stop at the first missing view in this order.
        missingId: {
            id = R.id.dots_indicator;
            DotsIndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.dots_indicator_center;
            DotsIndicatorView dotsIndicatorCenter = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicatorCenter == null) {
                break missingId;
            }

            id = R.id.flNavigator;
            FrameLayout flNavigator = ViewBindings.findChildViewById(rootView, id);
            if (flNavigator == null) {
                break missingId;
            }

            id = R.id.layoutBannerNative;
            AdsCustomBannerNativeFrameLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerNative == null) {
                break missingId;
            }

            // Casting instead of looking up means a root of another type throws ClassCastException
            // here, after the first four lookups succeed.
            LinearLayoutCompat llRoot = (LinearLayoutCompat) rootView;

            // Layout ids here are snake_case, for example tv_introduction_title for the
            // tvIntroductionTitle field; renaming either side requires updating this mapping.
            id = R.id.tv_introduction_title;
            AppCompatTextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionTitle == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null.
            return new IntroAppBinding((LinearLayoutCompat) rootView, dotsIndicator,
                    dotsIndicatorCenter, flNavigator, layoutBannerNative, llRoot, tvIntroductionTitle,
                    tvNext, tvSkip, viewPager);
        }
        // Resolves the failing id to its resource name. A missing pager, for example, yields a
        // message ending in id/view_pager rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
