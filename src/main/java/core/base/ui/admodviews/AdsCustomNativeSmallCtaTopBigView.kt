/*
 * Shows a Google native ad in a layout built on first use and restyles it from an AdStyles value.
 * bindStyles moves typefaces, colors, text sizes and backgrounds onto child views and ends with
 * applyExtraStyles, which handles card color, border, corner radius, margins and shadow. Each bind
 * override fills one view from the ad and registers it on nativeAdView. setNativeAd forwards the
 * ad to nativeAdView once the base class has run, and clearViews destroys nativeAdView.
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
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.nativead.AdsNativeSmallCtaTopBigBinding
import ext.dpToPx
import ext.setMargins
import res.Dimens
import transformations.CornerTransform
import util.isContextValid

class AdsCustomNativeSmallCtaTopBigView : AdsCustomBaseNativeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Built and attached to this view on first access, after which the same binding is returned.
     */
    private val bindingLazy: AdsNativeSmallCtaTopBigBinding by lazy {
        AdsNativeSmallCtaTopBigBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding: AdsNativeSmallCtaTopBigBinding
        get() = bindingLazy


    /**
     * Null style fields are skipped, so only values that are present change the layout.
     * Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    private fun applyExtraStyles(adStyles: AdStyles) {
        adStyles.run {
            adBackgroundColor?.let {
                binding.contentLayout.setBackgroundColor(Color.parseColor(it))
                binding.cardView.setCardBackgroundColor(Color.parseColor(it))
            }
            borderColor?.let { binding.cornerView.setBorderColor(it) }
            // The radius goes through toInt once. cardView receives it through dpToPx, and
            // cornerView receives the plain integer.
            cornerRadius?.let {
                val intRadius = it.toInt()
                binding.cardView.run { radius = intRadius.dpToPx() }
                binding.cornerView.setCornerRadius(intRadius)
            }
            margin?.let {
                val intMargin = it.toInt()
                // Horizontal margins come from the style, vertical ones are fixed
                binding.nativeAdView.run { setMargins(intMargin.toFloat(), 2F, intMargin.toFloat(), 2F) }
            }
            // true puts the card at a translationZ of 2 pixels, false brings it back to 0, and
            // null keeps the current value.
            shadow?.let {
                if (it) binding.cardView.run { translationZ = 2F }
                else binding.cardView.run { translationZ = 0F }
            }
        }

    }

    /**
     * Assignments are ordered so later ones win. headlineBackground replaces adBackground on
     * ctaText, and applyExtraStyles, run at the end, lets adBackgroundColor replace
     * contentLayout's background.
     */
    override fun bindStyles(adStyles: AdStyles) {
        adStyles.run {
            adBackground?.let {
                binding.contentLayout.background = it
                binding.ctaText.background = it
            }

            headlineTypeface?.let { binding.ctaText.typeface = it }
            ctaTypeface?.let { binding.bodyText.typeface = it }

            headlineTextColor?.let { binding.ctaText.setTextColor(it) }
            ctaTextColor?.let { binding.bodyText.setTextColor(it) }

            // Non-positive sizes are ignored and the layout's size stays. A positive value such as
            // 14f becomes an sp size through the textSize setter.
            if (ctaTextSize > 0f) binding.bodyText.textSize = ctaTextSize
            if (headlineTextSize > 0f) binding.ctaText.textSize = headlineTextSize

            // Tints the background bodyText already has.
            callToActionBackgroundColor?.let {
                binding.bodyText.setBackgroundTintList(ColorStateList.valueOf(
                    Color.parseColor(it)
                ))
            }

            headlineBackground?.let { binding.ctaText.background = it }

            applyExtraStyles(this)

            // Changes to text size, margins and radius alter measurement, so a new layout pass is
            // requested along with the redraw.
            invalidate()
            requestLayout()
        }
    }

    override fun clearViews() {
        // Frees the ad held by nativeAdView. The inflated binding stays available for rebinding.
        binding.nativeAdView.destroy()
    }


    /**
     * ctaText is registered as the headline view and receives the headline. bodyText is registered
     * as the call-to-action view and receives the call-to-action text.
     */
    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        binding.nativeAdView.callToActionView = binding.bodyText
        binding.nativeAdView.headlineView = binding.ctaText

        binding.ctaText.text = nativeAd.headline
        binding.bodyText.text = nativeAd.callToAction
    }

    /**
     * When the body is null, neither subtitleText nor the bodyView registration is changed.
     */
    override fun bindBody(nativeAd: NativeAd) {
         nativeAd.body?.let {
             binding.subtitleText.text = it
             binding.nativeAdView.bodyView = binding.subtitleText
         }
    }

    override fun bindIcon(nativeAd: NativeAd) {
        // The icon view starts hidden so an ad without an icon leaves it gone.
        binding.iconImage.visibility = View.GONE
        nativeAd.icon?.let {
            binding.iconImage.visibility = View.VISIBLE

            if (context.isContextValid()) {

                // The load is bound to this view's lifecycle, bypasses Glide's memory and disk
                // caches, and rounds every corner by the iconCornerRadius dimension in pixels.
                Glide.with(this)
                    .load(it.drawable)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(
                        RequestOptions.bitmapTransform(
                            CornerTransform(
                                context.resources.getDimensionPixelSize(Dimens.iconCornerRadius),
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
     * Left empty because bindHeadlineAndCta already sets the headline text.
     */
    override fun bindExtras(nativeAd: NativeAd) {

    }


    /**
     * nativeAdView gets the ad only after super.setNativeAd returns. The asset views registered on
     * it at that moment are the ones it uses.
     */
    override fun setNativeAd(nativeAd: NativeAd) {
        super.setNativeAd(nativeAd)
        binding.nativeAdView.setNativeAd(nativeAd)
    }

}
