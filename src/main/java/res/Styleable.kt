/*
 * Pairs each styleable array with the attribute indices used to read it back from
 * obtainStyledAttributes.
 */
package res

import claptofind.claptofindmyphone.phonefinderpro.R

/** The styleable attributes of the ad frame and RoundedCornerView. */
object Styleable {
    val adsBannerFrame: IntArray = R.styleable.AdsCustomBannerNativeFrameLayout
    /**
     * Each index constant is a position in its array. A TypedArray obtained with adsBannerFrame is
     * read at this index for the background colour.
     */
    val adsBannerFrameBackgroundColor = R.styleable.AdsCustomBannerNativeFrameLayout_adsFrameBackgroundColor
    val RoundedCornerView: IntArray = R.styleable.RoundedCornerView
    val RoundedCornerView_borderColor = R.styleable.RoundedCornerView_borderColor
    val RoundedCornerView_cornerRadius = R.styleable.RoundedCornerView_cornerRadius
    val RoundedCornerView_fillColor = R.styleable.RoundedCornerView_fillColor
}
