/*
 * Hosts a single ad slot. On creation it inflates its layout, starts a loading animation and
 * paints a background color read from XML attributes. Screens then replace the contents with
 * either a banner AdView or a native ad view built from a position model, clearing earlier
 * children each time. Several public names are aliases for the same three operations, and failures
 * while animating or showing a native ad are printed rather than thrown.
 */
package core.base.ui.admodviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adconfig.AdType
import app.adconfig.NativeAdStyle
import app.ads.model.NativeAdPositionModel
import app.ui.nativead.AdsBannerNativeFrameBinding
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import nativeads.NativeAdLayoutMapper
import res.Raw
import res.Styleable

class AdsCustomBannerNativeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read first from initView during construction, so the layout is inflated into this frame
     * right away.
     */
    private val bindingLazy = lazy {
        AdsBannerNativeFrameBinding.inflate(LayoutInflater.from(context), this)
    }

    val binding: AdsBannerNativeFrameBinding get() = bindingLazy.value

    init {
        initView(context, attrs)
    }

    /**
     * If the animation fails to load or play, the exception is printed and the background is still
     * applied.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        try {
            binding.loadingAnimation.setAnimation(Raw.adLoading)
            binding.loadingAnimation.playAnimation()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        applyThemeBackground(context, attrs)
    }

    private fun applyThemeBackground(context: Context, attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.adsBannerFrame,
            0, 0
        )
        // recycle sits in finally so the TypedArray is released even if reading the color throws.
        try {
            // The attribute holds a color (a reference is already resolved); the default is
            // transparent.
            val backgroundThemeColor = a.getColor(
                Styleable.adsBannerFrameBackgroundColor,
                context.getColor(android.R.color.transparent)
            )
            setBackgroundColor(backgroundThemeColor)
        } finally {
            a.recycle()
        }
    }

    /**
     * Turns the position model's colors, radius, margin and shadow into an AdStyles. The mapper
     * then builds the view, which is added to this frame before being styled and given the ad.
     */
    private fun addNativeAdView(
        nativeAd: NativeAd,
        nativeAdPlace: NativeAdPositionModel
    ) {
        val adStyles = AdStyles.AdStylesBuilder()
            .withCallToActionBackgroundColor(nativeAdPlace.backgroundCta)
            .withAdBackgroundColor(nativeAdPlace.backgroundAdColor)
            .withBorderColor(nativeAdPlace.borderColor)
            .withCornerRadius(nativeAdPlace.cornerRadius)
            .withMargin(nativeAdPlace.marginLeftRight)
            .withShadow(nativeAdPlace.isEnableShadow)
            .build()

        NativeAdLayoutMapper.createNativeAdView(context, nativeAdPlace).apply {
            this@AdsCustomBannerNativeFrameLayout.addView(this)
            bindStyles(adStyles)
            setNativeAd(nativeAd)
        }
    }

    /**
     * Only the first child is checked; if it is a native view, its own children are dropped before
     * the caller empties the frame.
     */
    private fun removeNativeAdViews() {
        if (childCount > 0) {
            val view = getChildAt(0)
            if (view is AdsCustomBaseNativeView) {
                view.removeAllViews()
            }
        }
    }

    fun showAdView(adView: AdView) {
        removeNativeAdViews()
        removeAllViews()
        // A View can have only one parent, so an AdView still attached elsewhere is detached
        // first. Ending its transition and turning off the old parent's layout transition makes
        // that removal immediate.
        val parent = adView.parent
        if (parent != null) {
            val parentVG = parent as ViewGroup
            parentVG.endViewTransition(adView)
            parentVG.layoutTransition = null
            parentVG.removeView(adView)
        }
        addView(adView)
    }


    fun showNativeAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPositionModel) {
        removeNativeAdViews()
        removeAllViews()
        try {
            addNativeAdView(nativeAd, nativeAdPlace)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The mapper picks the animation from the ad type and native style; an IllegalStateException
     * is ignored and leaves the current animation in place.
     */
    fun playAdAnimation(
        googleAdType: AdType,
        nativeTypeSize: NativeAdStyle
    ) {
        try {
            binding.loadingAnimation.setAnimation(
                NativeAdLayoutMapper.loadingAnimationFor(
                    googleAdType,
                    nativeTypeSize
                )
            )
            binding.loadingAnimation.playAnimation()
        } catch (e: IllegalStateException) {
        }
    }

    // The same operations under the names the screens call.
    fun showLoading(googleAdType: AdType, nativeTypeSize: NativeAdStyle) = playAdAnimation(googleAdType, nativeTypeSize)

    fun showNative(nativeAd: NativeAd, nativeAdPlace: NativeAdPositionModel) = showNativeAd(nativeAd, nativeAdPlace)

    fun swapNativeAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPositionModel) = showNativeAd(nativeAd, nativeAdPlace)

    fun showBanner(adView: AdView) = showAdView(adView)

    /**
     * Despite its name, this takes a native ad and follows the same path as showNative and
     * swapNativeAd.
     */
    fun showBannerAd(nativeAd: NativeAd, nativeAdPlace: NativeAdPositionModel) = showNativeAd(nativeAd, nativeAdPlace)

    /**
     * Always passes animate as false, so a removed detached child runs no disappearing animation.
     */
    override fun removeDetachedView(child: View, animate: Boolean) {
        super.removeDetachedView(child, false)
    }
}
