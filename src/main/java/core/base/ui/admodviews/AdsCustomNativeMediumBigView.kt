/*
 * Shows a Google native ad in an inflated card layout and restyles it from an AdStyles object. The
 * parent class drives the overridden hooks. setNativeAd passes the ad to the inner NativeAdView.
 * The bind methods copy the headline, call to action, body and icon into their views and register
 * them as asset views. bindStyles applies fonts, colors, sizes and backgrounds, then the card
 * look. Every hook shares one lazily inflated binding, and clearViews destroys the inner
 * NativeAdView.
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
import app.ui.nativead.AdsNativeMediumBigBinding
import ext.dpToPx
import ext.setMargins
import res.Dimens
import transformations.CornerTransform
import utils.isNetworkAvailable

class AdsCustomNativeMediumBigView : AdsCustomBaseNativeView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * The first access inflates the layout into this view. Every hook goes through this one
     * binding, so later calls restyle the same views rather than inflating again.
     */
    private val binding by lazy {
        AdsNativeMediumBigBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // The parent runs first. The ad then goes to the NativeAdView, so the SDK links it with
        // the asset views registered on that container.
        super.setNativeAd(nativeAd)
        binding.nativeAdView.setNativeAd(nativeAd)
    }


    /**
     * Each style field is optional, and a null leaves that part of the card as it was. Color
     * strings pass through Color.parseColor, which throws on a malformed value.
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
            // The card radius is converted with dpToPx, but cornerView gets the raw number. For
            // example, 8 becomes 8.dpToPx() on the card and stays 8 on the border view.
            binding.cardView.radius = radius.dpToPx()
            binding.cornerView.setCornerRadius(radius)
        }
        styles.margin?.let {
            val margin = it.toInt()
            // Only the horizontal margins come from the style; top and bottom stay at 2.
            binding.nativeAdView.setMargins(margin.toFloat(), 2f, margin.toFloat(), 2f)
        }
        styles.isShadow?.let { isShadow ->
            if (isShadow) {
                // A shadow raises the card by a translationZ of 2, and false sets it back to 0.
                binding.cardView.translationZ = 2f
            } else {
                binding.cardView.translationZ = 0f
            }
        }
    }


    override fun bindStyles(styles: AdStyles) {
        // The same drawable object goes to all three views. The headline and body backgrounds
        // applied further down replace it on those two views.
        styles.adBackground?.let {
            binding.contentLayout.background = it
            binding.headlineText.background = it
            binding.bodyText.background = it
        }
        styles.headlineTypeface?.let { binding.headlineText.typeface = it }
        styles.bodyTypeface?.let { binding.bodyText.typeface = it }
        styles.ctaTypeface?.let { binding.ctaText.typeface = it }
        styles.headlineTextColor?.let { binding.headlineText.setTextColor(it.toInt()) }
        styles.bodyTextColor?.let { binding.bodyText.setTextColor(it.toInt()) }
        styles.ctaTextColor?.let { binding.ctaText.setTextColor(it.toInt()) }
        // A size of zero or less counts as unset. TextView reads a positive value as sp.
        if (styles.ctaTextSize > 0) binding.ctaText.textSize = styles.ctaTextSize
        if (styles.headlineTextSize > 0) binding.headlineText.textSize = styles.headlineTextSize
        if (styles.bodyTextSize > 0) binding.bodyText.textSize = styles.bodyTextSize
        styles.callToActionBackgroundColor?.let {
            binding.ctaText.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(it))
        }
        styles.headlineBackground?.let { binding.headlineText.background = it }
        styles.bodyBackground?.let { binding.bodyText.background = it }
        // Card styling runs last. invalidate and requestLayout then redraw and remeasure, because
        // radius, margins and elevation change the view's look and size.
        applyCardStyle(styles)
        invalidate()
        requestLayout()
    }

    override fun clearViews() {
        // Destroying the NativeAdView releases the ad it holds.
        binding.nativeAdView.destroy()
    }

    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        // Registering these views tells the SDK which views are the call to action, headline and
        // media, so taps on them count for the ad.
        binding.nativeAdView.callToActionView = binding.ctaText
        binding.nativeAdView.headlineView = binding.headlineText
        binding.nativeAdView.mediaView = binding.mediaView
        binding.headlineText.text = nativeAd.headline
        binding.ctaText.text = nativeAd.callToAction
    }

    override fun bindBody(nativeAd: NativeAd) {
        // A null body leaves the text and the body view registration unchanged.
        nativeAd.body?.let {
            binding.bodyText.text = it
            binding.nativeAdView.bodyView = binding.bodyText
        }
    }

    override fun bindIcon(nativeAd: NativeAd) {
        // The icon is hidden first so an ad without one does not keep a previous icon. When
        // offline, the view is shown but no load starts.
        binding.iconImage.visibility = View.GONE
        nativeAd.icon?.let { icon ->
            binding.iconImage.visibility = View.VISIBLE
            if (context.isNetworkAvailable()) {
                // Memory and disk caching are both off, so each bind decodes the drawable again.
                // The radius from Dimens.cornerRadius rounds all four corners.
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
     * Nothing beyond headline, call to action, body, icon and media is bound here.
     */
    override fun bindExtras(nativeAd: NativeAd) {

    }
}
