/*
 * Shows a Google native ad in an inflated layout and styles it from an AdStyles object. Each
 * overridden bind step fills one part: body text, headline and call to action, the icon image, or
 * the optional style values, and applyCardStyles adds the card settings. Every view is reached
 * through the lazily created binding. setNativeAd passes the ad to the superclass first and then
 * to binding.adView, and clearViews destroys that ad view.
 */
package core.base.ui.admodviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.nativead.AdsNativeCtaTopBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import transformations.CornerTransform
import network.isNetworkAvailable
import res.Dimens
import ext.dpToPx
import ext.setMargins

class AdsCustomNativeSmallCtaTopView : AdsCustomBaseNativeView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout is inflated into this view on first access rather than in a constructor, so
     * building the view does no layout work until a bind or style method runs.
     */
    private val binding: AdsNativeCtaTopBinding by lazy { AdsNativeCtaTopBinding.inflate(LayoutInflater.from(context), this) }

    override fun bindBody(nativeAd: NativeAd) {
        nativeAd.body?.let {
            binding.bodyContainer.setText(it)
            binding.adView.bodyView = binding.bodyContainer
        }
    }

    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        binding.adView.callToActionView = binding.ctaContainer
        binding.adView.headlineView = binding.headlineContainer
        binding.headlineContainer.text = nativeAd.headline
        binding.ctaContainer.text = nativeAd.callToAction
    }

    override fun bindIcon(nativeAd: NativeAd) {
        // The view is hidden first so an ad without an icon never shows an earlier image. With an
        // icon but no network, the view is made visible but nothing is loaded into it.
        binding.adChoicesContainer.isVisible = false
        nativeAd.icon?.let {
            binding.adChoicesContainer.isVisible = true
            if (isNetworkAvailable(context)) {
                // Both caches are skipped, so every bind fetches the icon again. The transform
                // rounds all four corners by the cornerRadius dimension, with a zero margin.
                Glide.with(this)
                    .load(it.uri)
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
                    .into(binding.adChoicesContainer)
            }
        }
    }

    override fun clearViews() {
        binding.adView.destroy()
    }

    /**
     * Each style value is applied only when it is set, so an empty AdStyles keeps the layout
     * defaults. For the headline, adBackground is set first and a non-null headlineBackground
     * below replaces it.
     */
    override fun bindStyles(styles: AdStyles) {
        styles.adBackground?.let {
            binding.root.background = it
            binding.headlineContainer.background = it
        }

        styles.headlineTypeface?.let {
            binding.headlineContainer.typeface = it
        }

        styles.ctaTypeface?.let {
            binding.ctaContainer.typeface = it
        }

        styles.headlineTextColor?.let {
            binding.headlineContainer.setTextColor(it)
        }

        styles.ctaTextColor?.let {
            binding.ctaContainer.setTextColor(it)
        }

        // A size of zero or less counts as unset. The textSize property takes scaled pixels, so 14
        // gives 14sp.
        styles.ctaTextSize.takeIf { it > 0 }?.let {
            binding.ctaContainer.textSize = it
        }

        styles.headlineTextSize.takeIf { it > 0 }?.let {
            binding.headlineContainer.textSize = it
        }

        styles.callToActionBackgroundColor?.let {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // the same holds for the colour strings in applyCardStyles.
            binding.ctaContainer.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }

        styles.headlineBackground?.let {
            binding.headlineContainer.background = it
        }

        applyCardStyles(styles)

        // Text size, margin and radius changes can alter the measured size, so a layout pass is
        // requested along with the redraw.
        invalidate()
        requestLayout()
    }


    private fun applyCardStyles(styles: AdStyles) {
        styles.adBackgroundColor?.let {
            binding.root.setBackgroundColor(Color.parseColor(it))
            binding.container.setCardBackgroundColor(Color.parseColor(it))
        }
        styles.borderColor?.let {
            binding.longCardView.setBorderColor(it)
        }
        styles.cornerRadius?.let {
            // The container gets the radius converted with dpToPx, while longCardView receives the
            // raw value. The top and bottom margins below are fixed at 2 and only the sides come
            // from the style.
            binding.container.radius = it.dpToPx()
            binding.longCardView.setCornerRadius(it)
        }
        styles.margin?.let {
            binding.adView.setMargins(it.toFloat(), 2f, it.toFloat(), 2f)
        }
        styles.isShadow?.let {
            binding.container.translationZ = if (it) 2f else 0f
        }
    }

    override fun bindExtras(nativeAd: NativeAd) {
        // No need add extra logic
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        super.setNativeAd(nativeAd)
        binding.adView.setNativeAd(nativeAd)
    }

}
