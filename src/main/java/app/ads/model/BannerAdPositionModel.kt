/*
 * Stores the settings for a banner ad position, adding a banner kind (an AdPosition) and a
 * collapsible flag to the common AdPositionModel getters. It is a data class, but equals, hashCode
 * and toString are written out in the body. Kotlin then uses them in place of the generated
 * versions, while copy and the component functions are still generated.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdPosition
import app.adconfig.AdType

/**
 * Because of the explicit overrides, changing the constructor does not update equality or hashing
 * automatically. Each new field has to be added to the three methods by hand.
 */
data class BannerAdPositionModel(

    val bannerType: AdPosition,
    val isCollapsible: Boolean,
    private val placeName: AdPlacement,
    private val adId: String,
    private val isEnable: Boolean,
    private val adType: AdType,
    private val isAutoLoadWhenAdDismissed: Boolean,
    private val isNotApplyInterval: Boolean,
) : AdPositionModel() {
    /**
     * Each getter returns its constructor argument unchanged and does no validation, so a blank
     * adId passes through and later makes isAdUnavailable true.
     */
    override fun getPlaceName() = placeName
    override fun getAdId() = adId
    override fun isEnable() = isEnable
    override fun getAdType() = adType
    override fun isAutoLoadWhenAdDismissed() = isAutoLoadWhenAdDismissed
    override fun isNotApplyInterval() = isNotApplyInterval

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAdPositionModel) return false

        // Checks the two banner-specific fields first, then the six shared ones. A mismatch in any
        // field makes the result false.
        if (bannerType != other.bannerType) return false
        if (isCollapsible != other.isCollapsible) return false
        if (placeName != other.placeName) return false
        if (adId != other.adId) return false
        if (isEnable != other.isEnable) return false
        if (adType != other.adType) return false
        if (isAutoLoadWhenAdDismissed != other.isAutoLoadWhenAdDismissed) return false
        if (isNotApplyInterval != other.isNotApplyInterval) return false

        return true
    }

    /**
     * Seeds the hash from bannerType, then applies the 31 multiplier for each remaining field in
     * equals order, with booleans counted as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = bannerType.hashCode()
        result = 31 * result + (if (isCollapsible) 1 else 0)
        result = 31 * result + placeName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType.hashCode()
        result = 31 * result + (if (isAutoLoadWhenAdDismissed) 1 else 0)
        result = 31 * result + (if (isNotApplyInterval) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BannerAdPositionModel(" +
                "bannerType=$bannerType, " +
                "isCollapsible=$isCollapsible, " +
                "placeName=$placeName, " +
                "adId=$adId, " +
                "isEnable=$isEnable, " +
                "adType=$adType, " +
                "isAutoLoadWhenAdDismissed=$isAutoLoadWhenAdDismissed, " +
                "isNotApplyInterval=$isNotApplyInterval" +
                ")"
    }


}
