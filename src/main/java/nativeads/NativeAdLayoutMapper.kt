/*
 * Maps a native ad style to two separate things: a loading animation value from NativeAdLayouts,
 * and a concrete AdsCustomBaseNativeView subclass built with the given context.
 * loadingAnimationFor also checks the ad type, while createNativeAdView reads only the style from
 * the position model. Callers link the two results by passing the same style. The two tables do
 * not cover the same styles, so a style can get its own view yet still receive the default small
 * animation.
 */
package nativeads

import android.content.Context
import app.adconfig.AdType
import app.adconfig.NativeAdStyle
import app.ads.model.NativeAdPositionModel
import core.base.ui.admodviews.AdsCustomBaseNativeView
import core.base.ui.admodviews.AdsCustomNativeItemSmallCtaRightView
import core.base.ui.admodviews.AdsCustomNativeMediumBigView
import core.base.ui.admodviews.AdsCustomNativeMediumCtaRightTopView
import core.base.ui.admodviews.AdsCustomNativeMediumCtaRightView
import core.base.ui.admodviews.AdsCustomNativeMediumCtaTopBigView
import core.base.ui.admodviews.AdsCustomNativeMediumCtaTopView
import core.base.ui.admodviews.AdsCustomNativeMediumView
import core.base.ui.admodviews.AdsCustomNativeSmallBigView
import core.base.ui.admodviews.AdsCustomNativeSmallCtaRightView
import core.base.ui.admodviews.AdsCustomNativeSmallCtaTopBigView
import core.base.ui.admodviews.AdsCustomNativeSmallCtaTopView
import core.base.ui.admodviews.AdsCustomNativeSmallForPopupView
import core.base.ui.admodviews.AdsCustomNativeSmallLongBigView
import core.base.ui.admodviews.AdsCustomNativeSmallLongView
import core.base.ui.admodviews.AdsCustomNativeSmallView
import layouts.NativeAdLayouts

/**
 * Чиста логіка: яку XML-розмітку показати для поданого формату.
 * Нічого з Android-лайфcикла тут немає.
 */
object NativeAdLayoutMapper {

    /**
     * Only NativeAdType picks a loading animation by style. Every other ad type gets the nonNative one.
     */
    fun loadingAnimationFor(googleAdType: AdType, nativeTypeSize: NativeAdStyle): Int {
        // Non-native ad types skip the style table entirely, so for example BannerAdType with
        // style Medium still yields nonNative.
        return if (googleAdType == AdType.NativeAdType) when (nativeTypeSize) {
            NativeAdStyle.Medium -> NativeAdLayouts.medium
            NativeAdStyle.MediumCtaTop -> NativeAdLayouts.mediumCtaTop
            // Big variants reuse the animation of their base style: MediumBig shows medium,
            // MediumCtaTopBig shows mediumCtaTop, and the Small Big variants below follow the same
            // pattern.
            NativeAdStyle.MediumBig -> NativeAdLayouts.medium
            NativeAdStyle.MediumCtaTopBig -> NativeAdLayouts.mediumCtaTop
            NativeAdStyle.MediumCtaRight -> NativeAdLayouts.mediumCtaRight
            NativeAdStyle.MediumCtaRightTop -> NativeAdLayouts.mediumCtaRightTop
            NativeAdStyle.Small -> NativeAdLayouts.small
            NativeAdStyle.SmallLong -> NativeAdLayouts.smallLong
            NativeAdStyle.SmallCtaTop -> NativeAdLayouts.smallCtaTop
            // SmallForPopup is mapped to the mediumCtaTop animation rather than a small one.
            NativeAdStyle.SmallForPopup -> NativeAdLayouts.mediumCtaTop
            NativeAdStyle.SmallBig -> NativeAdLayouts.small
            NativeAdStyle.SmallLongBig -> NativeAdLayouts.smallLong
            NativeAdStyle.SmallCtaTopBig -> NativeAdLayouts.smallCtaTop
            // Styles not listed in this table, such as ItemSmallCtaRight, reach the else branch
            // and get the small animation.
            NativeAdStyle.SmallCtaRight -> NativeAdLayouts.smallCtaRight
            else -> NativeAdLayouts.small // fallback
        } else if (googleAdType == AdType.BannerAdType) {
            // Banner and every other non-native type both resolve to nonNative, so here the ad
            // type only matters as native versus not native.
            NativeAdLayouts.nonNative
        } else {
            NativeAdLayouts.nonNative
        }
    }

    /** Фабрика View під формат */
    fun createNativeAdView(context: Context, nativeAdPlace: NativeAdPositionModel): AdsCustomBaseNativeView {
        // Each listed style gets its own view class. Any unlisted style falls back to the Small
        // view, just as loadingAnimationFor falls back to the small animation.
        val nativeTypeSize = nativeAdPlace.nativeTypeSize
        // Only the style is checked here, never an ad type, so a view is still built even where
        // loadingAnimationFor would return nonNative.
        return if (nativeTypeSize == NativeAdStyle.Medium) {
            AdsCustomNativeMediumView(context)
        } else if (nativeTypeSize == NativeAdStyle.MediumCtaTop) {
            AdsCustomNativeMediumCtaTopView(context)
        } else if (nativeTypeSize == NativeAdStyle.MediumCtaRightTop) {
            AdsCustomNativeMediumCtaRightTopView(context)
        } else if (nativeTypeSize == NativeAdStyle.MediumCtaRight) {
            AdsCustomNativeMediumCtaRightView(context)
        } else if (nativeTypeSize == NativeAdStyle.Small) {
            AdsCustomNativeSmallView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallCtaTop) {
            AdsCustomNativeSmallCtaTopView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallCtaRight) {
            AdsCustomNativeSmallCtaRightView(context)
        } else if (nativeTypeSize == NativeAdStyle.ItemSmallCtaRight) {
            // ItemSmallCtaRight has its own view class here, although loadingAnimationFor gives it
            // the default small animation.
            AdsCustomNativeItemSmallCtaRightView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallForPopup) {
            AdsCustomNativeSmallForPopupView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallLong) {
            AdsCustomNativeSmallLongView(context)
        } else if (nativeTypeSize == NativeAdStyle.MediumBig) {
            // The Big variants get their own view classes here, unlike the animation table, where
            // they share their base style's animation.
            AdsCustomNativeMediumBigView(context)
        } else if (nativeTypeSize == NativeAdStyle.MediumCtaTopBig) {
            AdsCustomNativeMediumCtaTopBigView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallLongBig) {
            AdsCustomNativeSmallLongBigView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallCtaTopBig) {
            AdsCustomNativeSmallCtaTopBigView(context)
        } else if (nativeTypeSize == NativeAdStyle.SmallBig) {
            AdsCustomNativeSmallBigView(context)
        } else {
            AdsCustomNativeSmallView(context)
        }
    }
}
