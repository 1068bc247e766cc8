/*
 * Carries the settings for one native ad slot. The visual style values (size style, colours,
 * shadow, corner radius, side margin) are public read-only properties. The placement, ad id,
 * enabled flag, ad type and two behaviour flags stay private and are read only through the
 * AdPositionModel overrides. Nothing changes after construction, so equals and hashCode rely only
 * on the thirteen constructor values, and both walk those fields in the same order.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType
import app.adconfig.NativeAdStyle

/**
 * Each nullable style value may be absent on its own, and null counts as a real value in equals: a
 * null borderColor matches only another null borderColor.
 */
class NativeAdPositionModel(val nativeTypeSize: NativeAdStyle,

    val backgroundCta: String?, val isEnableShadow: Boolean?,
    val backgroundAdColor: String?, val borderColor : String?,
    val cornerRadius : Int?, val marginLeftRight : Int?,
    
    private val placeName: AdPlacement, private val adId: String,
    private val isEnable: Boolean, private val adType: AdType,
    private val isAutoLoadWhenAdDismissed: Boolean,
    private val isNotApplyInterval: Boolean
    ) : AdPositionModel() {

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
     * Only NativeAdPositionModel instances can be equal, so another position model with the same
     * placement and id never equals this one. A field added to the constructor must be added here
     * and in hashCode, or equal objects could hash differently.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NativeAdPositionModel) return false
        val that = o
        if (nativeTypeSize != that.nativeTypeSize) return false
        // Null-aware comparison: when this side is non-null the two values must be equal,
        // otherwise the other side must also be null; the nullable checks below use the same
        // pattern.
        if (if (backgroundCta != null) backgroundCta != that.backgroundCta else that.backgroundCta != null) return false
        if (if (isEnableShadow != null) !(isEnableShadow == that.isEnableShadow) else that.isEnableShadow != null) return false
        if (if (backgroundAdColor != null) backgroundAdColor != that.backgroundAdColor else that.backgroundAdColor != null) return false
        if (if (borderColor != null) borderColor != that.borderColor else that.borderColor != null) return false
        if (if (cornerRadius != null) cornerRadius != that.cornerRadius else that.cornerRadius != null) return false
        if (if (marginLeftRight != null) marginLeftRight != that.marginLeftRight else that.marginLeftRight != null) return false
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
     * Folds each field in as result = 31 * result + fieldHash. A null adds 0 and a boolean adds 1
     * or 0, so the order of fields changes the result, and overflow wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = nativeTypeSize.hashCode()
        result = 31 * result + (backgroundCta?.hashCode() ?: 0)
        result = 31 * result + (isEnableShadow?.hashCode() ?: 0)
        result = 31 * result + (backgroundAdColor?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (marginLeftRight?.hashCode() ?: 0)
        result = 31 * result + (placeName.hashCode())
        result = 31 * result + adId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + adType.hashCode()
        result = 31 * result + (if (isAutoLoadWhenAdDismissed) 1 else 0)
        result = 31 * result + (if (isNotApplyInterval) 1 else 0)
        return result
    }

    override fun isNotApplyInterval(): Boolean {
        return isNotApplyInterval
    }







    

    /**
     * Prints every field, adId included, in constructor order.
     */
    override fun toString(): String {
        return "NativeAdPositionModel(nativeTypeSize=$nativeTypeSize, backgroundCta=$backgroundCta, isEnableShadow=$isEnableShadow, backgroundAdColor=$backgroundAdColor, borderColor=$borderColor, cornerRadius=$cornerRadius, marginLeftRight=$marginLeftRight, placeName=$placeName, adId=$adId, isEnable=$isEnable, adType=$adType, isAutoLoadWhenAdDismissed=$isAutoLoadWhenAdDismissed, isNotApplyInterval=$isNotApplyInterval)"
    }

}
