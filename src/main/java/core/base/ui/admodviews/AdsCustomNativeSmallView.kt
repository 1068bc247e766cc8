/*
 * Shows a small native ad by filling the hooks of AdsCustomBaseNativeView. bindStyles copies the
 * values from AdStyles onto the inflated views, and the bind methods copy headline, body,
 * call-to-action and icon from a NativeAd. They also register those views with nativeView.
 * setNativeAd passes the ad to the base and then to nativeView, and clearViews destroys
 * nativeView.
 */
package core.base.ui.admodviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import claptofind.claptofindmyphone.phonefinderpro.R
import app.ui.nativead.AdsNativeSmallBinding
import ext.dpToPx
import ext.setMargins
import transformations.CornerTransform
import utils.isOnline

class AdsCustomNativeSmallView : AdsCustomBaseNativeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout is inflated on the first access to binding, with this view passed as its parent,
     * so every hook below shares one set of views.
     */
    private val binding: AdsNativeSmallBinding by lazy {
        AdsNativeSmallBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Applies only the styles that are non-null and leaves the other views untouched.
     */
    private fun applyStyleExtras(styles: AdStyles) {
        // Background color
        styles.adBackgroundColor?.let {
            // The same color goes to the root and the card. Because this runs after the
            // adBackground step in bindStyles, it replaces the root background set there.
            binding.layoutRoot.setBackgroundColor(Color.parseColor(it))
            binding.cv.setCardBackgroundColor(Color.parseColor(it))
        }

        styles.borderColor?.let { binding.clIcon.setBorderColor(it) }

        styles.cornerRadius?.let {
            binding.cv.radius = it.dpToPx().toFloat()
            binding.clIcon.setCornerRadius(it)
        }

        styles.margin?.let {
            // Only the horizontal margins come from the style. For example, a margin of 8 gives 8f
            // left and right and 2f top and bottom.
            binding.nativeView.setMargins(
                it.toFloat(), 2f, it.toFloat(), 2f
            )
        }

        styles.shadow?.let {
            // true raises the card to a translationZ of 2f and false resets it to 0f. A null value
            // leaves the current elevation as it is.
            if (it) {
                // Add shadow
                binding.cv.translationZ = 2f
            } else {
                // Remove shadow
                binding.cv.translationZ = 0f
            }
        }
    }

    /**
     * Later steps override earlier ones. headlineBackground replaces the adBackground set on
     * tvHeadline, and applyStyleExtras can replace the root background again.
     */
    override fun bindStyles(styles: AdStyles) {

        styles.adBackground?.let {
            binding.layoutRoot.background = it
            binding.tvHeadline.background = it
        }

        styles.headlineTypeface?.let { binding.tvHeadline.typeface = it }
        styles.ctaTypeface?.let { binding.btnAction.typeface = it }

        styles.headlineTextColor?.let { binding.tvHeadline.setTextColor(it) }

        styles.ctaTextColor?.let { binding.btnAction.setTextColor(it) }

        // takeIf skips the 0f default, so the text sizes from the layout stay. The textSize setter
        // reads the value as sp.
        styles.ctaTextSize.takeIf { it > 0 }?.let { binding.btnAction.textSize = it }
        styles.headlineTextSize.takeIf { it > 0 }?.let { binding.tvHeadline.textSize = it }

        styles.ctaBackgroundColor?.let {
            binding.btnAction.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }

        styles.headlineBackground?.let {
            binding.tvHeadline.background = it
        }

        applyStyleExtras(styles)

        // Redraws and re-measures the view so that new text sizes, margins and radii take effect.
        invalidate()
        requestLayout()
    }

    override fun clearViews() {
        binding.nativeView.destroy()
    }

    /**
     * Registering the button and headline with the NativeAdView lets the ads SDK handle clicks on
     * them as ad clicks.
     */
    override fun bindHeadlineAndCta(nativeAd: NativeAd) {
        binding.nativeView.callToActionView = binding.btnAction
        binding.nativeView.headlineView = binding.tvHeadline
        binding.btnAction.text = nativeAd.callToAction
    }

    override fun bindBody(nativeAd: NativeAd) {
        binding.tvDesc.run {
            // When body is null, tvDesc keeps whatever text it had and is not registered as
            // bodyView.
            nativeAd.body?.let { body ->
                text = body
                binding.nativeView.bodyView = this
            }
        }
    }

    override fun bindIcon(nativeAd: NativeAd) {
        // The icon view is hidden first and only shown when the ad has an icon. When the device is
        // offline, the view is shown but no image is loaded into it by this call.
        binding.ivIcon.isGone = true
        nativeAd.icon?.let { icon ->
            binding.ivIcon.isVisible = true
            if (context.isOnline()) {
                // Memory and disk caching are both off, so each bind reloads the drawable. The
                // corner radius comes from a dimension resource and is applied to all corners.
                Glide.with(this)
                    .load(icon.drawable)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(
                        RequestOptions.bitmapTransform(
                            CornerTransform(
                                getContext().resources.getDimensionPixelSize(R.dimen.ad_icon_corner_radius),
                                0,
                                CornerTransform.CornerType.ALL
                            )
                        )
                    )
                    .into(binding.ivIcon)
            }
        }
    }

    override fun bindExtras(nativeAd: NativeAd) {
        binding.tvHeadline.text = nativeAd.headline
    }

    /**
     * Whatever the base class does with the ad runs before the ad is attached to nativeView.
     */
    override fun setNativeAd(nativeAd: NativeAd) {
        super.setNativeAd(nativeAd)
        binding.nativeView.setNativeAd(nativeAd)
    }
}
