/*
 * Describes an ad position with no real ad behind it. Every constructor parameter has a default,
 * so NoneAdPositionModel() gets placement AdPlacement.NONE, AdType.NoneAdType and all three flags
 * false. The values are read only through the AdPositionModel overrides, and equals and hashCode
 * both use the same six fields.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType

/**
 * All default-built instances hold identical values, so any two of them are equal and share one
 * hash code.
 */
class NoneAdPositionModel(private val placeName: AdPlacement = AdPlacement.NONE,
                          private val adId: String = "",
                          private val isEnable: Boolean = false,
                          private val adType: AdType = AdType.NoneAdType,
                          private val isAutoLoadWhenAdDismissed: Boolean = false,
                          private val isNotApplyInterval: Boolean = false) : AdPositionModel() {

    override fun getAdId(): String {
        return adId
    }

    override fun getAdType(): AdType {
        return adType
    }

    override fun getPlaceName(): AdPlacement {
        return placeName
    }

    override fun isAutoLoadWhenAdDismissed(): Boolean {
        return isAutoLoadWhenAdDismissed
    }

    /**
     * Only another NoneAdPositionModel can be equal. Fields are compared in the same order that
     * hashCode folds them, and the first mismatch returns false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NoneAdPositionModel) return false
        val that = o
        if (placeName != that.placeName) return false
        if (adId != that.adId) return false
        if (isEnable != that.isEnable) return false
        if (adType != that.adType) return false
        if (isAutoLoadWhenAdDismissed != that.isAutoLoadWhenAdDismissed) return false
        return isNotApplyInterval == that.isNotApplyInterval
    }

    override fun isEnable(): Boolean {
        return isEnable
    }

    override fun hashCode(): Int {
        var result = placeName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType.hashCode()
        result = 31 * result + (if (isAutoLoadWhenAdDismissed) 1 else 0)
        // Without parentheses the if-expression still adds only 1 or 0, so this matches the
        // parenthesised boolean terms above.
        result = 31 * result + if (isNotApplyInterval) 1 else 0
        return result
    }

    override fun isNotApplyInterval(): Boolean {
        return isNotApplyInterval
    }

    

    override fun toString(): String {
        return "NoneAdPositionModel(placeName=$placeName, adId=$adId, isEnable=$isEnable, adType=$adType, isAutoLoadWhenAdDismissed=$isAutoLoadWhenAdDismissed, isNotApplyInterval=$isNotApplyInterval)"
    }

}
