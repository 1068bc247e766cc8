/*
 * Stores the settings for an interstitial ad position and adds no fields beyond the common
 * AdPositionModel ones. It is a data class whose explicit equals, hashCode and toString replace
 * the generated versions. The fields are private, so callers read them through the base getters or
 * their extension properties.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType

/**
 * A new constructor field is not picked up by equality or hashing automatically and must be added
 * to the three overrides by hand.
 */
data class InterstitialAdPositionModel(

    private val placeName: AdPlacement,
    private val adId: String,
    private val isEnable: Boolean,
    private val adType: AdType,
    private val isAutoLoadWhenAdDismissed: Boolean,
    private val isNotApplyInterval: Boolean,
) : AdPositionModel() {
    /**
     * The getters return the constructor values unchanged. With a blank adId or isEnable false,
     * the base isAdUnavailable reports true.
     */
    override fun getPlaceName() = placeName
    override fun getAdId() = adId
    override fun isEnable() = isEnable
    override fun getAdType() = adType
    override fun isAutoLoadWhenAdDismissed() = isAutoLoadWhenAdDismissed
    override fun isNotApplyInterval() = isNotApplyInterval


    /**
     * All six shared fields take part. Two positions with the same id but different placements are
     * therefore distinct, for example as keys in a hashed map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAdPositionModel) return false

        if (placeName != other.placeName) return false
        if (adId != other.adId) return false
        if (isEnable != other.isEnable) return false
        if (adType != other.adType) return false
        if (isAutoLoadWhenAdDismissed != other.isAutoLoadWhenAdDismissed) return false
        if (isNotApplyInterval != other.isNotApplyInterval) return false

        return true
    }

    /**
     * Seeds the hash from placeName, then folds in the remaining fields in equals order with the
     * 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = placeName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType.hashCode()
        result = 31 * result + (if (isAutoLoadWhenAdDismissed) 1 else 0)
        result = 31 * result + (if (isNotApplyInterval) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "InterstitialAdPositionModel(" +
                "placeName=$placeName, " +
                "adId=$adId, " +
                "isEnable=$isEnable, " +
                "adType=$adType, " +
                "isAutoLoadWhenAdDismissed=$isAutoLoadWhenAdDismissed, " +
                "isNotApplyInterval=$isNotApplyInterval" +
                ")"
    }
}
