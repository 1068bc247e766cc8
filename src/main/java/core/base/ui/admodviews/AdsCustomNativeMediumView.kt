/*
 * Displays a Google Mobile Ads native ad in the NativeAdCardBinding layout and restyles it from
 * AdStyles. bindStyles covers backgrounds, typefaces, text colours and sizes, then delegates card
 * colour, border, corner radius, margin and shadow to applyExtraStyles before requesting a redraw
 * and relayout. The bind methods place the headline in ctaText, the call to action in bodyText and
 * the body in subtitleText, and register those views with the NativeAdView. setNativeAd lets the
 * superclass run before attaching the ad, while clearViews destroys the NativeAdView. A single
 * lazily inflated binding backs every member.
 */
package core.base.ui.admodviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.nativead.NativeAdCardBinding
import ext.dpToPx
import ext.setMargins
import res.Dimens
import transformations.CornerTransform
import utils.isConnected

class AdsCustomNativeMediumView : AdsCustomBaseNativeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflation happens on the first read of binding, attaching the layout to this view, and all
     * members then share those views.
     */
    private val binding by lazy {
        NativeAdCardBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Each block below runs only when its AdStyles field is non-null, so missing fields leave the
     * views as they were.
     */
    private fun applyExtraStyles(styles: AdStyles) {
        // Apply background color
        styles.adBackgroundColor?.let {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // ends the remaining styling; the same colour goes to the content layout and the card.
            val backgroundColor = Color.parseColor(it)
            binding.contentLayout.setBackgroundColor(backgroundColor)
            binding.cardView.setCardBackgroundColor(backgroundColor)
        }

        // Apply border color
        styles.borderColor?.let { binding.cornerView.setBorderColor(it) }

        // Apply corner radius
        styles.cornerRadius?.let {
            // The radius becomes an integer once: the card gets it after dpToPx and the corner
            // overlay gets it unconverted.
            val radius = it.toInt()
            binding.cardView.setRadius(radius.dpToPx())
            binding.cornerView.setCornerRadius(radius)
        }

        // Apply margin
        styles.margin?.let {
            val margin = it.toInt()
            // Left and right take the styled margin, while top and bottom are always 2.
            binding.nativeAdView.setMargins(margin.toFloat(), 2f, margin.toFloat(), 2f)
        }

        // Apply shadow
        styles.isShadow?.let {
            // A translationZ of 2 px when true, 0 when false; a null isShadow keeps the current
            // value.
            if (it) binding.cardView.translationZ = 2f
            else binding.cardView.translationZ = 0f
        }
    }

    /**
     * The shared background must come before headlineBackground and bodyBackground, which
     * overwrite it on ctaText and subtitleText when set.
     */
    override fun bindStyles(styles: AdStyles) {
        // Set the background backgrounds
        styles.adBackground?.let { drawable ->
            binding.contentLayout.background = drawable
            binding.ctaText.background = drawable
            binding.subtitleText.background = drawable
        }

        // Typefaces
        styles.headlineTypeface?.let { binding.ctaText.typeface = it }
        // Typefaces follow the displayed asset: subtitleText shows the body and bodyText shows the
        // call to action.
        styles.bodyTypeface?.let { binding.subtitleText.typeface = it }
        styles.ctaTypeface?.let { binding.bodyText.typeface = it }

        // Text colors
        styles.headlineTextColor?.let { binding.ctaText.setTextColor(it) }
        // Colours use the same mapping, so body colour goes to subtitleText and call-to-action
        // colour to bodyText.
        styles.bodyTextColor?.let { binding.subtitleText.setTextColor(it) }
        styles.ctaTextColor?.let { binding.bodyText.setTextColor(it) }

        // Values of 0 or below keep the layout's size; 16f, for instance, sets 16 sp because the
        // textSize setter uses sp.
        if (styles.ctaTextSize > 0f) binding.bodyText.textSize = styles.ctaTextSize
        if (styles.headlineTextSize > 0f) binding.ctaText.textSize = styles.headlineTextSize
        if (styles.bodyTextSize > 0f) binding.subtitleText.textSize = styles.bodyTextSize
        styles.callToActionBackgroundColor?.let {
            // The colour tints bodyText's current background drawable rather than replacing it;
            // parseColor throws if the string is unparseable.
            binding.bodyText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }
        // Apply other components
        styles.headlineBackground?.let { binding.ctaText.background = it }
        styles.bodyBackground?.let { binding.subtitleText.background = it }

        applyExtraStyles(styles)

        // Notify the view to update its internal state
        invalidate()
        // Placed last so the redraw and remeasure take in every text size, margin and radius set
        // above.
        requestLayout()
    }

    override fun clearViews() {
        // Going through binding inflates the layout here if nothing has read it yet.
        binding.nativeAdView.destroy()
    }

    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        // The NativeAdView treats these views as the call-to-action, headline and media assets of
        // the ad.
        binding.nativeAdView.setCallToActionView(binding.bodyText)
        binding.nativeAdView.setHeadlineView(binding.ctaText)
        binding.nativeAdView.setMediaView(binding.mediaView)

        binding.ctaText.text = nativeAd.headline
        binding.bodyText.text = nativeAd.callToAction
    }

    override fun bindBody(nativeAd: NativeAd) {
        // A null body skips both the text and the body-view registration, so subtitleText keeps
        // any earlier text.
        nativeAd.body?.let {
            binding.subtitleText.text = it
            binding.nativeAdView.setBodyView(binding.subtitleText)
        }

    }

    override fun bindIcon(nativeAd: NativeAd) {
        // Starts hidden so an ad without an icon shows no image, and is made visible only when the
        // icon exists.
        binding.iconImage.visibility = GONE
        nativeAd.icon?.let {
            binding.iconImage.visibility = VISIBLE
            if (context.isConnected()) {
                // Loading happens only when isConnected is true; Glide bypasses memory and disk
                // caches and rounds all corners using the ic_items_pad dimension in pixels.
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

    override fun bindExtras(nativeAd: NativeAd) {
        // This layout has no extra views to bind.
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // The superclass call completes before the ad is attached to nativeAdView, which then
        // works with the asset views registered so far.
        super.setNativeAd(nativeAd)
        binding.nativeAdView.setNativeAd(nativeAd)
    }
}
