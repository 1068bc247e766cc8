/*
 * Shows a Google Mobile Ads native ad in the NativeAdCompactBinding layout and styles it from
 * AdStyles. bindStyles applies backgrounds, typefaces, text colours and sizes, calls
 * applyExtraStyles for background colour, border, radius, margin and shadow, then invalidates and
 * requests layout. The bind methods write the headline into ctaText, the call to action into
 * bodyText and the body into subtitleText, registering each with the NativeAdView. setNativeAd
 * runs the superclass first and then attaches the ad, and clearViews destroys the NativeAdView.
 * All members share one lazily inflated binding.
 */
package core.base.ui.admodviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ui.nativead.NativeAdCompactBinding
import ext.dpToPx
import ext.setMargins
import res.Dimens
import transformations.CornerTransform
import utils.isConnected

class AdsCustomNativeMediumCtaTopView : AdsCustomBaseNativeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The first read of binding inflates the layout with this view as parent; every later read
     * returns the same views.
     */
    private val binding by lazy { NativeAdCompactBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * Each AdStyles field that is null is skipped, leaving whatever the layout or an earlier call
     * set.
     */
    private fun applyExtraStyles(styles: AdStyles) {
        styles.adBackgroundColor?.let {
            // An unparseable colour string makes Color.parseColor throw IllegalArgumentException,
            // ending the styling here; otherwise the content layout and the card share the colour.
            val backgroundColor = Color.parseColor(it)
            binding.contentLayout.setBackgroundColor(backgroundColor)
            binding.cardView.setCardBackgroundColor(backgroundColor)
        }
        styles.borderColor?.let { binding.cornerView.setBorderColor(it) }
        styles.cornerRadius?.let {
            // The card receives the radius through dpToPx, while the corner overlay receives the
            // plain integer.
            val radius = it.toInt()
            binding.cardView.setRadius(radius.dpToPx())
            binding.cornerView.setCornerRadius(radius)
        }
        styles.margin?.let {
            val margin = it.toInt()
            // The styled margin applies to left and right only; top and bottom are fixed at 2.
            binding.nativeAdView.setMargins(margin.toFloat(), 2f, margin.toFloat(), 2f)
        }
        styles.isShadow?.let {
            // true gives the card a translationZ of 2 px, false gives 0, and null leaves it alone.
            if (it) binding.cardView.translationZ = 2f else binding.cardView.translationZ = 0f
        }
    }

    override fun bindStyles(styles: AdStyles) {
        // The shared background is set before headlineBackground and bodyBackground so those more
        // specific values win on ctaText and subtitleText.
        styles.adBackground?.let { drawable ->
            binding.contentLayout.background = drawable
            binding.ctaText.background = drawable
            binding.subtitleText.background = drawable
        }

        // Style fields follow the displayed asset, not the view name: headline styles go to
        // ctaText and call-to-action styles to bodyText.
        styles.headlineTypeface?.let { binding.ctaText.typeface = it }
        styles.bodyTypeface?.let { binding.subtitleText.typeface = it }
        styles.ctaTypeface?.let { binding.bodyText.typeface = it }

        styles.headlineTextColor?.let { binding.ctaText.setTextColor(it) }
        styles.bodyTextColor?.let { binding.subtitleText.setTextColor(it) }
        styles.ctaTextColor?.let { binding.bodyText.setTextColor(it) }

        // Zero or negative sizes keep the layout default; a value such as 12f sets 12 sp through
        // the textSize setter.
        if (styles.ctaTextSize > 0f) binding.bodyText.textSize = styles.ctaTextSize
        if (styles.headlineTextSize > 0f) binding.ctaText.textSize = styles.headlineTextSize
        if (styles.bodyTextSize > 0f) binding.subtitleText.textSize = styles.bodyTextSize
        styles.callToActionBackgroundColor?.let {
            // A tint keeps bodyText's background drawable and only recolours it; a bad colour
            // string makes parseColor throw.
            binding.bodyText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }

        styles.headlineBackground?.let { binding.ctaText.background = it }
        styles.bodyBackground?.let { binding.subtitleText.background = it }

        applyExtraStyles(styles)

        // Redraw and relayout are requested only after all properties above have changed.
        invalidate()
        requestLayout()
    }

    override fun clearViews() {
        // Destroying the NativeAdView goes through binding, so the layout is inflated here if
        // nothing read it before.
        binding.nativeAdView.destroy()
    }

    override fun bindHeadlineAndCta(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        // These registrations mark bodyText, ctaText and mediaView as the call-to-action, headline
        // and media assets for the NativeAdView.
        binding.nativeAdView.setCallToActionView(binding.bodyText)
        binding.nativeAdView.setHeadlineView(binding.ctaText)
        binding.nativeAdView.setMediaView(binding.mediaView)
        binding.ctaText.text = nativeAd.headline
        binding.bodyText.text = nativeAd.callToAction
    }

    override fun bindBody(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        // With no body, subtitleText keeps its earlier text and is not registered as the body
        // view.
        nativeAd.body?.let {
            binding.subtitleText.text = it
            binding.nativeAdView.setBodyView(binding.subtitleText)
        }
    }

    override fun bindIcon(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        // The icon view starts hidden so ads without an icon show none, and is made visible only
        // when the icon exists.
        binding.iconImage.visibility = View.GONE
        nativeAd.icon?.let {
            binding.iconImage.visibility = View.VISIBLE
            if (context.isConnected()) {
                // Only runs when isConnected is true; Glide then loads the SDK drawable with no
                // memory or disk caching, rounding every corner using the ic_items_pad dimension
                // in pixels.
                Glide.with(this).load(it.drawable).skipMemoryCache(true).diskCacheStrategy(
                    DiskCacheStrategy.NONE
                ).apply(
                    RequestOptions.bitmapTransform(
                        CornerTransform(
                            context.resources.getDimensionPixelSize(Dimens.ic_items_pad),
                            0,
                            CornerTransform.CornerType.ALL
                        )
                    )
                ).into(binding.iconImage)
            }
        }
    }

    override fun bindExtras(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        // This layout has no extra views to bind.
    }

    override fun setNativeAd(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        // The ad reaches nativeAdView only after the superclass call returns, using the asset
        // views registered until then.
        super.setNativeAd(nativeAd)
        binding.nativeAdView.setNativeAd(nativeAd)
    }
}
