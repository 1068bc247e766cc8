/*
 * Compact native ad item with its call-to-action on the right, built on the base native view. The
 * layout is inflated lazily on first binding access. bindStyles applies only the style fields that
 * are set. setNativeAd lets the base class fill the headline, CTA, icon and body before the ad is
 * registered with the NativeAdView, and clearViews destroys that view when the base view is
 * detached.
 */
package core.base.ui.admodviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.toColorInt
import app.ui.nativead.AdsNativeItemSmallCtaRightBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAd
import ext.dpToPx
import ext.setMargins
import transformations.CornerTransform
import com.bumptech.glide.request.RequestOptions
import res.Dimens
import util.isContextValid

class AdsCustomNativeItemSmallCtaRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdsCustomBaseNativeView(context, attrs, defStyleAttr) {

    private val bindingLazy = lazy {
        AdsNativeItemSmallCtaRightBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding: AdsNativeItemSmallCtaRightBinding
        get() = bindingLazy.value

    /**
     * Color strings go through toColorInt, so "#FF0000" becomes 0xFFFF0000, while a malformed
     * string throws IllegalArgumentException.
     */
    private fun applyExtraStyles(styles: AdStyles) {
        with(styles) {
            adBackgroundColor?.let {
                binding.rootLayout.setBackgroundColor(it.toColorInt())
                binding.adCard.setCardBackgroundColor(it.toColorInt())
            }
            borderColor?.let {
                binding.adBorder.setBorderColor(it)
            }
            // The card radius goes through dpToPx while the border gets the raw integer, so 8
            // gives a card radius of 8.dpToPx() and a border radius of 8.
            cornerRadius?.let {
                val size = it.toInt()
                binding.adCard.radius = size.dpToPx()
                binding.adBorder.setCornerRadius(size)
            }
            // Only left and right follow the margin; top and bottom are fixed at 2, so a margin of
            // 12 gives 12, 2, 12, 2.
            margin?.let {
                val size = it.toInt()
                binding.nativeAdView.setMargins(
                    left = size.toFloat(),
                    top = 2F,
                    right = size.toFloat(),
                    bottom = 2F
                )
            }
            isShadow?.let {
                if (it) {
                    binding.adCard.setTranslationZ(2.0F)
                } else {
                    binding.adCard.setTranslationZ(0.0F)
                }
            }
        }
    }

    /**
     * Each field is applied only when it is non-null or positive, so unset fields keep the
     * layout's defaults. headlineBackground runs after adBackground and wins for the headline.
     */
    override fun bindStyles(styles: AdStyles) {
        styles.adBackground?.let {
            binding.rootLayout.background = it // rootView
            binding.adHeadline.background = it
        }
        styles.headlineTypeface?.let {
            binding.adHeadline.typeface = it
        }
        styles.ctaTypeface?.let {
            binding.adCallToAction.setTypeface(
                it
            )
        }

        styles.headlineTextColor?.let {
            binding.adHeadline.setTextColor(it.toInt())
        }

        styles.ctaTextColor?.let {
            binding.adCallToAction.setTextColor(it.toInt())
        }

        // TextView.textSize is in scaled pixels, so 14F here means 14sp.
        if (styles.ctaTextSize > 0F) {
            binding.adCallToAction.textSize = styles.ctaTextSize
        }

        if (styles.headlineTextSize > 0F) {
            binding.adHeadline.textSize = styles.headlineTextSize
        }

        styles.callToActionBackgroundColor?.let {
            binding.adCallToAction.backgroundTintList =
                ColorStateList.valueOf(it.toColorInt())
        }

        styles.headlineBackground?.let {
            binding.adHeadline.background = it
        }
        // invalidate and requestLayout redraw and re-measure the view after the color, size and
        // margin changes.
        applyExtraStyles(styles)
        invalidate()
        requestLayout()
    }

    override fun clearViews() {
        binding.nativeAdView.destroy()
    }

    /**
     * The base implementation assigns the asset views first, so they are in place when the ad is
     * registered on the NativeAdView.
     */
    override fun setNativeAd(nativeAd: NativeAd) {
        super.setNativeAd(nativeAd)
        binding.nativeAdView.setNativeAd(nativeAd)
    }

    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        binding.nativeAdView.callToActionView = binding.adCallToAction
        binding.nativeAdView.headlineView = binding.adHeadline

        binding.adHeadline.text = nativeAd.headline
        binding.adCallToAction.text = nativeAd.callToAction
    }

    /**
     * The icon stays hidden unless the ad has one. If the context check fails, it is shown but no
     * image is loaded. Glide skips both caches and rounds all corners by the adIconCornerRadius
     * dimension.
     */
    override fun bindIcon(nativeAd: NativeAd) {
        // Set the icon image.
        binding.adIcon.visibility = View.GONE
        nativeAd.icon?.let { icon ->
            binding.adIcon.visibility = View.VISIBLE
            if (context.isContextValid()) {
                Glide.with(this)
                    .load(icon.drawable)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(
                        RequestOptions.bitmapTransform(
                            CornerTransform(
                                context.resources.getDimensionPixelSize(Dimens.adIconCornerRadius),
                                0, CornerTransform.CornerType.ALL
                            )
                        )
                    )
                    .into(binding.adIcon)
            }
        }
    }

    override fun bindBody(nativeAd: NativeAd) {
        // Set the body content.
        nativeAd.body?.let { body ->
            binding.adBody.text = body
            binding.nativeAdView.bodyView = binding.adBody
        }
    }

    override fun bindExtras(nativeAd: NativeAd) {

    }
}
