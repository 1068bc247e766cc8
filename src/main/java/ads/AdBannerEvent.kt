/*
 * Each state keeps its placement in the base class, so a frame that collects the shared stream can
 * keep only its own events. The subclasses add what that state needs to draw.
 */
package ads

import app.adconfig.AdPlacement
import app.adconfig.AdType
import app.adconfig.NativeAdStyle
import app.ads.model.AdPositionModel
import app.ads.model.NativeAdPositionModel
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native / banner placement states for AdsCustomBannerNativeFrameLayout: AdLoaded while a load
 * runs (its loading style), AdRefreshed with the loaded native ad, AdFailed with a banner AdView,
 * AdHidden when the placement shows nothing.
 */
sealed class AdBannerEvent(val placement: AdPlacement) {
    /**
     * For a banner, nativeAdStyle is always Small, because loadNative passes a style only for the
     * loading layout.
     */
    class AdLoaded(placement: AdPlacement, val adType: AdType, val nativeAdStyle: NativeAdStyle) :
        AdBannerEvent(placement)

    class AdRefreshed(placement: AdPlacement, val config: NativeAdPositionModel, val nativeAd: NativeAd) :
        AdBannerEvent(placement)

    /**
     * This state is also sent when a banner has loaded, because it is the state that hands the
     * frame its AdView.
     */
    class AdFailed(placement: AdPlacement, val config: AdPositionModel, val adView: AdView) :
        AdBannerEvent(placement)

    class AdHidden(placement: AdPlacement) : AdBannerEvent(placement)
}
