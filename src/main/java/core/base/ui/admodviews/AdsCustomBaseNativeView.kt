package core.base.ui.admodviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import transformations.CornerTransform
import com.bumptech.glide.request.RequestOptions
import res.Dimens

/**
 * Base for native ad layouts. setNativeAd runs the four binders in a fixed order, and detaching
 * clears the views.
 */
abstract class AdsCustomBaseNativeView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * A new options object is built on every read, using the icon corner radius in pixels.
     */
    val glideOptions: RequestOptions
        get() = RequestOptions.bitmapTransform(
            CornerTransform(
                context.resources.getDimensionPixelSize(Dimens.adIconCornerRadius),
                0,
                CornerTransform.CornerType.ALL
            )
        )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Failures while clearing are only logged, not thrown out of detach.
        try {
            removeAllViews()
            // Runs after the children were removed, so implementations must not rely on them being
            // attached.
            clearViews()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overrides must call super so every binder runs. Headline and CTA are bound first.
     */
    open fun setNativeAd(nativeAd: NativeAd) {
        bindHeadlineAndCta(nativeAd)
        bindIcon(nativeAd)
        bindBody(nativeAd)
        bindExtras(nativeAd)
    }

    /**
     *  This method is responsible to bind the *style* for the ad Buttons/Views.
     */
    abstract fun bindStyles(styles: AdStyles)

    abstract fun clearViews()

    /**
     *   This method responsible to bind the Headlines and CTA text Views with [NativeAd]
     *   @param nativeAd NativeAd instance contains necessary data.
     */
    abstract fun bindHeadlineAndCta(nativeAd: NativeAd)

    /**
     *   This method responsible to bind the Body text Views with [NativeAd]
     *   @param nativeAd NativeAd instance contains necessary data.
     */
    abstract fun bindBody(nativeAd: NativeAd)

    /**
     *   This method responsible to bind the Icon image Views with [NativeAd]
     *   @param nativeAd NativeAd instance contains necessary data.
     */
    abstract fun bindIcon(nativeAd: NativeAd)

    /**
     *   This method responsible to bind the others extras Views with [NativeAd]
     *   @param nativeAd NativeAd instance contains necessary data.
     */
    abstract fun bindExtras(nativeAd: NativeAd)
}
