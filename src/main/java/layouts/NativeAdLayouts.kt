/*
 * Holds one raw loading-animation resource id per native ad style. The id is chosen by the style
 * of the placement being loaded.
 */
package layouts

import claptofind.claptofindmyphone.phonefinderpro.R

/**
 * Loading animations (raw Lottie files) shown in the banner frame while a placement of each native
 * style loads; nonNative is for every other ad type.
 */
object NativeAdLayouts {
    val medium = R.raw.ads_loading_medium
    val mediumCtaTop = R.raw.ads_loading_medium_cta_top
    val mediumCtaRight = R.raw.ads_loading_medium_cta_right
    val mediumCtaRightTop = R.raw.ads_loading_medium_cta_right_top
    val small = R.raw.ads_loading_small
    val smallLong = R.raw.ads_loading_small_long
    val smallCtaTop = R.raw.ads_loading_small_cta_top
    val smallCtaRight = R.raw.ads_loading_small_cta_right
    /**
     * Every non-native ad type shares this one banner animation.
     */
    val nonNative = R.raw.ads_loading_banner
}
