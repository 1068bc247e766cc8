/*
 * Puts a Google native ad into a constraint layout and restyles it from an AdStyles object, with
 * the call to action placed top right. Here the headline goes into ctaText, the call to action
 * into bodyText and the body into subtitleText, and each style field follows the same mapping. The
 * parent class calls the overridden hooks. They all share one lazily created binding, and
 * clearViews destroys the inner NativeAdView.
 */
package core.base.ui.admodviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.nativead.NativeAdConstraintAltBinding
import ext.dpToPx
import ext.setMargins
import res.Dimens
import transformations.CornerTransform
import utils.isNetworkAvailable

class AdsCustomNativeMediumCtaRightTopView : AdsCustomBaseNativeView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * The layout is inflated into this view when a hook first touches the binding. It is never
     * inflated again, so repeated binds reuse the same views.
     */
    private val binding by lazy {
        NativeAdConstraintAltBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // After the parent's handling, the ad goes to the NativeAdView, which links it to the
        // asset views registered there.
        super.setNativeAd(nativeAd)
        binding.nativeAdView.setNativeAd(nativeAd)
    }


    /**
     * Null style fields are skipped, so earlier styling stays. Color.parseColor throws on a
     * malformed color string.
     */
    private fun applyCardStyle(styles: AdStyles) {
        styles.adBackgroundColor?.let {
            binding.contentLayout.setBackgroundColor(Color.parseColor(it))
            binding.cardView.setCardBackgroundColor(Color.parseColor(it))
        }
        styles.borderColor?.let {
            binding.cornerView.setBorderColor(it)
        }
        styles.cornerRadius?.let {
            val radius = it.toInt()
            // The card takes the radius in pixels through dpToPx, while cornerView takes the plain
            // value. A radius of 12 therefore gives 12.dpToPx() on the card and 12 on the border
            // view.
            binding.cardView.radius = radius.dpToPx()
            binding.cornerView.setCornerRadius(radius)
        }
        styles.margin?.let {
            val margin = it.toInt()
            // Left and right margins come from the style; top and bottom are fixed at 2.
            binding.nativeAdView.setMargins(margin.toFloat(), 2f, margin.toFloat(), 2f)
        }
        styles.isShadow?.let { isShadow ->
            if (isShadow) {
                binding.cardView.translationZ = 2f
            } else {
                binding.cardView.translationZ = 0f
            }
        }
    }


    override fun bindStyles(styles: AdStyles) {
        styles.adBackground?.let {
            binding.contentLayout.background = it
            // One drawable instance is shared by three views. The headline and body backgrounds
            // set later override it on ctaText and subtitleText.
            binding.ctaText.background = it
            binding.subtitleText.background = it
        }
        // Headline styles land on ctaText, body styles on subtitleText and call-to-action styles
        // on bodyText, matching where bindHeadlineAndCta and bindBody put that text.
        styles.headlineTypeface?.let { binding.ctaText.typeface = it }
        styles.bodyTypeface?.let { binding.subtitleText.typeface = it }
        styles.ctaTypeface?.let { binding.bodyText.typeface = it }
        styles.headlineTextColor?.let { binding.ctaText.setTextColor(it.toInt()) }
        styles.bodyTextColor?.let { binding.subtitleText.setTextColor(it.toInt()) }
        styles.ctaTextColor?.let { binding.bodyText.setTextColor(it.toInt()) }
        // Non-positive sizes are ignored. Positive sizes are read by TextView as sp.
        if (styles.ctaTextSize > 0) binding.bodyText.textSize = styles.ctaTextSize
        if (styles.headlineTextSize > 0) binding.ctaText.textSize = styles.headlineTextSize
        if (styles.bodyTextSize > 0) binding.subtitleText.textSize = styles.bodyTextSize
        styles.callToActionBackgroundColor?.let {
            binding.bodyText.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(it))
        }
        styles.headlineBackground?.let { binding.ctaText.background = it }
        styles.bodyBackground?.let { binding.subtitleText.background = it }
        // Card styling comes last. The view is then redrawn and remeasured, since radius, margins
        // and elevation can change.
        applyCardStyle(styles)
        invalidate()
        requestLayout()
    }

    override fun clearViews() {
        // Destroying the NativeAdView releases its ad.
        binding.nativeAdView.destroy()
    }

    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        // bodyText is registered as the call-to-action view and ctaText as the headline view, so
        // taps on either count for the ad.
        binding.nativeAdView.callToActionView = binding.bodyText
        binding.nativeAdView.headlineView = binding.ctaText
        binding.nativeAdView.mediaView = binding.mediaView
        binding.ctaText.text = nativeAd.headline
        binding.bodyText.text = nativeAd.callToAction
    }

    override fun bindBody(nativeAd: NativeAd) {
        // Without a body, subtitleText keeps its old text and is not registered as the body view.
        nativeAd.body?.let {
            binding.subtitleText.text = it
            binding.nativeAdView.bodyView = binding.subtitleText
        }
    }

    override fun bindIcon(nativeAd: NativeAd) {
        // Hiding the icon first clears any icon from an earlier ad. Without a network the view
        // turns visible, but nothing is loaded into it.
        binding.iconImage.visibility = View.GONE
        nativeAd.icon?.let { icon ->
            binding.iconImage.visibility = View.VISIBLE
            if (context.isNetworkAvailable()) {
                // With both Glide caches skipped, the drawable is decoded fresh on every bind and
                // rounded on all corners by Dimens.cornerRadius.
                Glide.with(this)
                    .load(icon.drawable)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(
                        RequestOptions.bitmapTransform(
                            CornerTransform(
                                context.resources.getDimensionPixelSize(Dimens.cornerRadius),
                                0,
                                CornerTransform.CornerType.ALL
                            )
                        )
                    )
                    .into(binding.iconImage)
            }
        }
    }

    /**
     * No further assets are bound in this layout.
     */
    override fun bindExtras(nativeAd: NativeAd) {

    }
}
