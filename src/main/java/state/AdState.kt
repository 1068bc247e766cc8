/*
 * Holds the mutable load state for one placement. reset clears every load field but keeps
 * adPositionModel, which only updateModel replaces.
 */
package state

import app.ads.model.AdPositionModel
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Load state of one app-open placement: the loaded ad and when it was loaded, whether a load is
 * running, the retries made and whether the ad is shown as soon as it loads.
 */
class AdState(adPositionModel: AdPositionModel) {
    var adPositionModel: AdPositionModel = adPositionModel
        private set
    var isLoading = false
    var retryCount = 0
    var ad: AppOpenAd? = null
    /**
     * Holds wall-clock milliseconds, compared against Date().time in isAdLoaded. An ad with
     * loadTime 0 therefore counts as expired.
     */
    var loadTime = 0L
    var showWhenLoaded = false

    /** An app-open ad is usable for four hours after its load. */
    fun isAdLoaded(): Boolean = ad != null && Date().time - loadTime < AD_EXPIRY_MS

    fun updateModel(model: AdPositionModel) {
        adPositionModel = model
    }

    fun reset() {
        isLoading = false
        retryCount = 0
        ad = null
        loadTime = 0L
        showWhenLoaded = false
    }

    private companion object {
        /**
         * 4 × 60 × 60 × 1000 = 14,400,000 ms. An ad loaded at T stays usable until just before T
         * plus that.
         */
        const val AD_EXPIRY_MS = 4 * 60 * 60 * 1000L
    }
}
