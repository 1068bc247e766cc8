/*
 * Stores the settings for an app-open ad position and adds a limitShow count to the common
 * AdPositionModel getters. Each override returns its constructor value unchanged. The fields are
 * private, so outside code reads them through the base getters or their extension properties,
 * except limitShow, which is public. Equality and hashing are written by hand over all seven
 * fields.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType

/**
 * limitShow is stored and compared, but no rule about its range is enforced here.
 */
class AppOpenAdPositionModel(
    val limitShow: Int,
    private val placeName: AdPlacement,
    private val adId: String,
    private val isEnable: Boolean,
    private val adType: AdType,
    private val isAutoLoadWhenAdDismissed: Boolean,
    private val isNotApplyInterval: Boolean,
) : AdPositionModel() {
    /**
     * isAppOpenAdType, and so isAdUnavailable, reads the adType passed in rather than this class.
     * An instance built with another AdType is treated as that type.
     */
    override fun getPlaceName() = placeName
    override fun getAdId() = adId
    override fun isEnable() = isEnable
    override fun getAdType() = adType
    override fun isAutoLoadWhenAdDismissed() = isAutoLoadWhenAdDismissed
    override fun isNotApplyInterval() = isNotApplyInterval

    /**
     * limitShow is part of equality, so two positions that differ only in show limit are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppOpenAdPositionModel) return false

        if (limitShow != other.limitShow) return false
        if (placeName != other.placeName) return false
        if (adId != other.adId) return false
        if (isEnable != other.isEnable) return false
        if (adType != other.adType) return false
        if (isAutoLoadWhenAdDismissed != other.isAutoLoadWhenAdDismissed) return false
        if (isNotApplyInterval != other.isNotApplyInterval) return false

        return true
    }

    /**
     * Seeds the hash with limitShow itself, then folds in the other fields with the 31 multiplier
     * in equals order.
     */
    override fun hashCode(): Int {
        var result = limitShow
        result = 31 * result + placeName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType.hashCode()
        result = 31 * result + (if (isAutoLoadWhenAdDismissed) 1 else 0)
        result = 31 * result + (if (isNotApplyInterval) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AppOpenAdPositionModel(" +
                "limitShow=$limitShow, " +
                "placeName=$placeName, " +
                "adId=$adId, " +
                "isEnable=$isEnable, " +
                "adType=$adType, " +
                "isAutoLoadWhenAdDismissed=$isAutoLoadWhenAdDismissed, " +
                "isNotApplyInterval=$isNotApplyInterval" +
                ")"
    }
}
