/*
 * Stores the same six slot values as the other position models, here for a rewarded video slot,
 * and returns them only through the AdPositionModel overrides. All parameters are required,
 * nothing changes after construction, and equals, hashCode and toString cover every field.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType

class RewardedVideoAdPositionModel(private val placeName: AdPlacement,
                                   private val adId: String,
                                   private val isEnable: Boolean,
                                   private val adType: AdType,
                                   private val isAutoLoadWhenAdDismissed: Boolean,
                                   private val isNotApplyInterval: Boolean) : AdPositionModel() {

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
     * Matches only RewardedVideoAdPositionModel instances. The six fields are checked in the same
     * order hashCode uses, and the first mismatch returns false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RewardedVideoAdPositionModel) return false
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

    /**
     * isEnable is the third term, so it is multiplied by 31 three more times. Flipping only that
     * flag changes the result by 31*31*31 = 29791, modulo Int overflow.
     */
    override fun hashCode(): Int {
        var result = placeName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType.hashCode()
        result = 31 * result + (if (isAutoLoadWhenAdDismissed) 1 else 0)
        result = 31 * result + if (isNotApplyInterval) 1 else 0
        return result
    }

    override fun isNotApplyInterval(): Boolean {
        return isNotApplyInterval
    }

    /**
     * Lists all six fields in constructor order.
     */
    override fun toString(): String {
        return "RewardedVideoAdPositionModel(placeName=$placeName, adId=$adId, isEnable=$isEnable, adType=$adType, isAutoLoadWhenAdDismissed=$isAutoLoadWhenAdDismissed, isNotApplyInterval=$isNotApplyInterval)"
    }

}
