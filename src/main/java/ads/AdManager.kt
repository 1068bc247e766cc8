/*
 * Declares the ad calls and event streams the screens use. Apart from the core calls and flows,
 * every member is a default method that forwards to one of a few core calls, so an implementation
 * writes only those. A screen starts collecting the flows it needs before it calls a load or show,
 * then waits for the matching event.
 */
package ads

import android.app.Activity
import app.adconfig.AdPlacement
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's ad manager (GoogleAdManager, bound in AdsModule). Fullscreen calls answer on
 * actionEvents / fullscreenEvents, native and banner calls on adBannerEvents. The other names are
 * the ones the screens call for the same operations.
 */
interface AdManager {
    /**
     * Read-only here; GoogleAdManager is the only class that sets it, around a fullscreen show.
     */
    val isAdShowing: Boolean

    /** isAdShowing as a state: a screen that collects it gets the current value on reaching STARTED. */
    val uiState: StateFlow<Boolean>
    /**
     * Gives AdShown, then AdCompleted, for each show call. There is no replay, so a screen must
     * start collecting before it calls.
     */
    val actionEvents: SharedFlow<ActionEvent>
    val adBannerEvents: SharedFlow<AdBannerEvent>
    val fullscreenEvents: SharedFlow<FullscreenEvent>
    /**
     * In GoogleAdManager, this is the only flow that replays its last value.
     */
    val consentEvents: SharedFlow<ConsentEvent>

    /** A close action asked for its ad (showInterstitialOnAction); the screen then shows it. */
    val adLoadingFlow: SharedFlow<AdPlacement>

    /** ActionEvent.Action(placement) once the ad of a close action is over. */
    val bannerFlowState: SharedFlow<ActionEvent>

    /** True for a paid user, and for a placement that remote config disables or leaves without an id. */
    fun isAdBlocked(placement: AdPlacement): Boolean
    fun createRequest(): AdRequest
    fun onAdClicked()
    /**
     * In GoogleAdManager, this requests consent with no activity, so no consent form can be shown.
     */
    fun initialize()
    /**
     * Drops only shows that are waiting for a load; cached ads stay.
     */
    fun clear()
    fun loadInterstitial(activity: Activity, forceConsentForm: Boolean)
    fun loadFullscreenAd(activity: Activity, placement: AdPlacement)
    fun showFullscreenAd(activity: Activity, placement: AdPlacement)
    fun showInterstitialOnAction(activity: Activity, placement: AdPlacement)
    fun showAdOnResume(activity: Activity, placement: AdPlacement)
    fun loadNative(activity: Activity, placement: AdPlacement)
    /**
     * Loads nothing in GoogleAdManager; it only drops cached native ads whose placements are now
     * blocked.
     */
    fun preloadNative()
    /**
     * Destroys and forgets both the native ad and the banner view of the placement.
     */
    fun destroyAd(placement: AdPlacement)

    // Fullscreen, under the names the screens use.
    fun showAd(activity: Activity, placement: AdPlacement) = showFullscreenAd(activity, placement)
    fun showAdFullscreen(activity: Activity, placement: AdPlacement) = showFullscreenAd(activity, placement)
    fun showFullScreenAd(activity: Activity, placement: AdPlacement) = showFullscreenAd(activity, placement)
    fun showFullScreen(activity: Activity, placement: AdPlacement) = showFullscreenAd(activity, placement)
    /**
     * Despite its name, this goes to showFullscreenAd. Only handleCloseAction reaches
     * showInterstitialOnAction and so adLoadingFlow.
     */
    fun showInterstitialOnActionWithFinish(activity: Activity, placement: AdPlacement) = showFullscreenAd(activity, placement)
    fun handleCloseAction(activity: Activity, placement: AdPlacement) = showInterstitialOnAction(activity, placement)
    fun showCloseAd(activity: Activity, placement: AdPlacement) = showFullscreenAd(activity, placement)
    fun loadAdFullscreen(activity: Activity, placement: AdPlacement) = loadFullscreenAd(activity, placement)
    fun loadFullScreenAd(activity: Activity, placement: AdPlacement) = loadFullscreenAd(activity, placement)
    fun loadFullScreen(activity: Activity, placement: AdPlacement) = loadFullscreenAd(activity, placement)
    fun preloadFullscreenAd(activity: Activity, placement: AdPlacement) = loadFullscreenAd(activity, placement)

    // Native / banner, under the names the screens use.
    fun loadAd(activity: Activity, placement: AdPlacement) = loadNative(activity, placement)
    fun preloadAd(activity: Activity, placement: AdPlacement) = loadNative(activity, placement)
    fun preload(activity: Activity, placement: AdPlacement) = loadNative(activity, placement)
    fun loadBanner(activity: Activity, placement: AdPlacement) = loadNative(activity, placement)
    fun loadNativeBanner(activity: Activity, placement: AdPlacement) = loadNative(activity, placement)
    fun preloadNativeBanner(activity: Activity, placement: AdPlacement) = loadNative(activity, placement)
    fun releaseAd(placement: AdPlacement) = destroyAd(placement)
    fun releaseBanner(placement: AdPlacement) = destroyAd(placement)
    fun destroyBanner(placement: AdPlacement) = destroyAd(placement)
    fun destroyNativeBanner(placement: AdPlacement) = destroyAd(placement)
    fun clearBanner(placement: AdPlacement) = destroyAd(placement)
    fun clearAd(placement: AdPlacement) = destroyAd(placement)
    /**
     * Both names only run the consent request; no ad is loaded.
     */
    fun initAds() = initialize()
    fun loadAds() = initialize()

    // Event flows, under the names the screens collect.
    fun actionEvents(): SharedFlow<ActionEvent> = actionEvents
    fun getUiResourceFlow(): SharedFlow<ActionEvent> = actionEvents
    val uiResources: SharedFlow<ActionEvent> get() = actionEvents
    val uiResource: SharedFlow<ActionEvent> get() = actionEvents
    val globalAdLoadingFlow: SharedFlow<AdPlacement> get() = adLoadingFlow
    fun adBannerEvents(): SharedFlow<AdBannerEvent> = adBannerEvents
    fun getAdFlow(): SharedFlow<AdBannerEvent> = adBannerEvents
    val adEvents: SharedFlow<AdBannerEvent> get() = adBannerEvents
    val bannerEvents: SharedFlow<AdBannerEvent> get() = adBannerEvents
    val adState: SharedFlow<AdBannerEvent> get() = adBannerEvents
}
