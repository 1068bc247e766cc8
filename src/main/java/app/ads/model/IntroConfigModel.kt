/*
 * Holds the intro screen flags: whether skip is enabled and whether a native ad shows on each of
 * three pages. The explicit equals, hashCode and toString replace the data class versions and
 * cover all four flags.
 */
package app.ads.model

data class IntroConfigModel(

    val enableButtonSkip: Boolean,

    val showNativeAdPage1: Boolean,
    val showNativeAdPage2: Boolean,
    val showNativeAdPage3: Boolean
) {

    /**
     * All four flags must match, and the check stops at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroConfigModel) return false

        if (enableButtonSkip != other.enableButtonSkip) return false
        if (showNativeAdPage1 != other.showNativeAdPage1) return false
        if (showNativeAdPage2 != other.showNativeAdPage2) return false
        if (showNativeAdPage3 != other.showNativeAdPage3) return false

        return true
    }

    /**
     * Each boolean adds 1 or 0 after multiplying by 31. All false gives 0, and all true gives
     * ((1·31+1)·31+1)·31+1 = 30784.
     */
    override fun hashCode(): Int {
        var result = if (enableButtonSkip) 1 else 0
        result = 31 * result + (if (showNativeAdPage1) 1 else 0)
        result = 31 * result + (if (showNativeAdPage2) 1 else 0)
        result = 31 * result + (if (showNativeAdPage3) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "IntroConfigModel(" +
                "enableButtonSkip=$enableButtonSkip, " +
                "showNativeAdPage1=$showNativeAdPage1, " +
                "showNativeAdPage2=$showNativeAdPage2, " +
                "showNativeAdPage3=$showNativeAdPage3" +
                ")"
    }
}
