/*
 * Maps the native_template_size key from remote config to a layout style, falling back to Small.
 */
package app.adconfig

/**
 * Native ad template, read from an ad place's native_template_size. An empty or unknown key gives
 * Small.
 */
enum class NativeAdStyle(val key: String) {
    Medium("medium"),
    MediumBig("medium_big"),
    MediumCtaTop("medium_cta_top"),
    MediumCtaTopBig("medium_cta_top_big"),
    MediumCtaRight("medium_cta_right"),
    MediumCtaRightTop("medium_cta_right_top"),
    Small("small"),
    SmallBig("small_big"),
    SmallLong("small_long"),
    SmallLongBig("small_long_big"),
    SmallCtaTop("small_cta_top"),
    SmallCtaTopBig("small_cta_top_big"),
    SmallCtaRight("small_cta_right"),
    SmallForPopup("small_for_popup"),
    ItemSmallCtaRight("item_small_cta_right");

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "medium_big" gives MediumBig, while
         * "Medium" or "large" gives Small.
         */
        fun fromKey(key: String): NativeAdStyle = values().firstOrNull { it.key == key } ?: Small
    }
}
