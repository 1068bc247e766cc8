/*
 * Keeps one ready interstitial, one native ad and one banner view per placement in plain maps, and
 * uses sets to refuse a second load while one is running. A fullscreen call runs load, then show,
 * then complete. showFullscreenAd takes the cached ad out and shows it, or leaves the activity in
 * showWhenLoaded so the load callback shows it later. complete publishes the end on actionEvents
 * and, for the premium close placements, on bannerFlowState. Native and banner calls publish their
 * states on one shared adBannerEvents stream. isAdShowing is mirrored in uiState and
 * appPreferences.isShowingAd, and it blocks a second fullscreen show while one is on screen.
 */
package ads.admob

import app.ads.model.adId
import app.ads.model.adType
import app.ads.model.isAutoLoadWhenAdDismissed
import app.ads.model.isEnable
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import ads.ActionEvent
import ads.AdBannerEvent
import ads.AdManager
import ads.ConsentEvent
import ads.FullscreenEvent
import ads.config.AdConfigProvider
import app.adconfig.AdPlacement
import app.adconfig.AdType
import app.adconfig.NativeAdStyle
import app.ads.model.BannerAdPositionModel
import app.ads.model.NativeAdPositionModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import common.app.local.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import utils.isNetworkConnected

/**
 * Interstitial, native and banner ads by placement, as remote config describes them. Every
 * fullscreen call ends in ActionEvent.AdCompleted (and a FullscreenEvent), shown or not, so a
 * screen waiting on it goes on; every native / banner call ends in AdRefreshed, AdFailed or
 * AdHidden.
 */
@Singleton
class GoogleAdManager @Inject constructor(
    private val context: Context,
    private val remoteConfigRepo: AdConfigProvider,
    private val appPreferences: AppPreferences,
) : AdManager {

    /**
     * With no replay, a collector sees only events sent after it subscribed, and an event sent
     * with no collector is dropped. The 64 extra slots let tryEmit succeed while collectors lag.
     */
    private val mutableActionEvents = MutableSharedFlow<ActionEvent>(extraBufferCapacity = 64)
    override val actionEvents: SharedFlow<ActionEvent> = mutableActionEvents.asSharedFlow()

    /**
     * Every native and banner frame shares this stream, so each frame must filter on the event's
     * placement.
     */
    private val mutableAdBannerEvents = MutableSharedFlow<AdBannerEvent>(extraBufferCapacity = 64)
    override val adBannerEvents: SharedFlow<AdBannerEvent> = mutableAdBannerEvents.asSharedFlow()

    private val mutableFullscreenEvents = MutableSharedFlow<FullscreenEvent>(extraBufferCapacity = 64)
    override val fullscreenEvents: SharedFlow<FullscreenEvent> = mutableFullscreenEvents.asSharedFlow()

    /** Replays the last step, so a screen that starts collecting late still sees Complete. */
    private val mutableConsentEvents = MutableSharedFlow<ConsentEvent>(replay = 1, extraBufferCapacity = 8)
    override val consentEvents: SharedFlow<ConsentEvent> = mutableConsentEvents.asSharedFlow()

    private val mutableAdLoadingFlow = MutableSharedFlow<AdPlacement>(extraBufferCapacity = 8)
    override val adLoadingFlow: SharedFlow<AdPlacement> = mutableAdLoadingFlow.asSharedFlow()

    /**
     * Only complete feeds this flow, and only for the two premium close placements.
     */
    private val mutableBannerFlowState = MutableSharedFlow<ActionEvent>(extraBufferCapacity = 8)
    override val bannerFlowState: SharedFlow<ActionEvent> = mutableBannerFlowState.asSharedFlow()

    /**
     * Backs isAdShowing. A StateFlow ignores an assignment equal to its current value, so
     * collectors see only changes.
     */
    private val mutableUiState = MutableStateFlow(false)
    override val uiState: StateFlow<Boolean> = mutableUiState.asStateFlow()

    override var isAdShowing: Boolean
        get() = mutableUiState.value
        /**
         * Set to true just before ad.show, and to false in both the dismissed and the
         * failed-to-show callbacks.
         */
        private set(value) {
            mutableUiState.value = value
        }

    /**
     * Holds at most one ready interstitial per placement. The ad is removed when shown, so each ad
     * is shown once.
     */
    private val interstitialAds = mutableMapOf<AdPlacement, InterstitialAd>()
    /**
     * Placements with a load running. When add returns false, a duplicate load is refused.
     */
    private val loadingInterstitials = mutableSetOf<AdPlacement>()
    /** Placements whose fullscreen ad is shown as soon as its load ends. */
    private val showWhenLoaded = mutableMapOf<AdPlacement, Activity>()
    /**
     * Native ads stay cached after they are handed out, so a later loadNative gets the same ad
     * back until destroyAd.
     */
    private val nativeAds = mutableMapOf<AdPlacement, NativeAd>()
    /**
     * One AdView per placement, reused by every loadNative call until destroyAd destroys it.
     */
    private val bannerViews = mutableMapOf<AdPlacement, AdView>()
    private val loadingNatives = mutableSetOf<AdPlacement>()

    /**
     * Read on every call, so after a purchase every placement is blocked from the next call on.
     */
    private val isPaidUser: Boolean
        get() = appPreferences.isUserPaidToRemoveAds || appPreferences.isUserPaidToSubscribed

    override fun isAdBlocked(placement: AdPlacement): Boolean {
        // A paid user is blocked before the config is read. Otherwise, a placement that is enabled
        // and has an id is still blocked when its adType is NoneAdType.
        if (isPaidUser) return true
        val model = remoteConfigRepo.getAdByKey(placement)
        return !model.isEnable || model.adId.isBlank() || model.adType == AdType.NoneAdType
    }

    /**
     * Every load in this class uses this plain request, with no extras.
     */
    override fun createRequest(): AdRequest = AdRequest.Builder().build()

    override fun onAdClicked() {
        // A click leaves the app; the resume ad must not show on the way back.
        appPreferences.isCanShowResumeOpenAd = false
    }

    override fun initialize() {
        // No activity is passed, so the consent form is never shown from here and the steps go
        // straight to Complete.
        requestConsent()
    }

    override fun clear() {
        // Only waiting shows are dropped. Their loads go on and cache the ad for a later show, and
        // no AdCompleted follows for the dropped shows.
        showWhenLoaded.clear()
    }

    /**
     * Requests consent (ConsentEvent steps), then loads the open-app interstitial. With
     * forceConsentForm the form is shown even when consent was given before.
     */
    override fun loadInterstitial(activity: Activity, forceConsentForm: Boolean) {
        requestConsent(activity, forceConsentForm)
        // The load starts as soon as requestConsent returns; it does not wait for the form's
        // Complete or Error.
        loadFullscreenAd(activity, AdPlacement.KEY_FULLSCREEN_OPEN_APP)
    }

    private fun requestConsent(activity: Activity? = null, forceConsentForm: Boolean = false) {
        // Because the flow replays one value, Requesting is what a late collector sees until the
        // request ends.
        mutableConsentEvents.tryEmit(ConsentEvent.Requesting)
        val consentManager = consent.AdManager.getInstance(context)
        val consentConfig = remoteConfigRepo.getConsentConfig()
        consentManager.requestConsentInfo(consentConfig.isEnable, consentConfig.debugIsEEA)
        // The form needs an activity. With no activity, or when the form is neither forced nor
        // needed, the request ends at once in Complete.
        if (activity != null && (forceConsentForm || consentManager.isConsentFormNeeded())) {
            mutableConsentEvents.tryEmit(ConsentEvent.Showing)
            // Ends in Complete or Error, depending on whether the form's callback reports an
            // error.
            consentManager.showConsentForm(activity) { error ->
                mutableConsentEvents.tryEmit(if (error == null) ConsentEvent.Complete else ConsentEvent.Error)
            }
        } else {
            mutableConsentEvents.tryEmit(ConsentEvent.Complete)
        }
    }

    override fun loadFullscreenAd(activity: Activity, placement: AdPlacement) {
        // When the placement is blocked or the device is offline, no request is made;
        // endLoadWithoutAd answers a show that is waiting for this placement.
        if (isAdBlocked(placement) || !isNetworkConnected(context)) {
            endLoadWithoutAd(placement)
            return
        }
        // When an ad is already cached, Loaded is sent again for collectors and no new request is
        // made.
        if (interstitialAds.containsKey(placement)) {
            mutableFullscreenEvents.tryEmit(FullscreenEvent.Loaded(placement))
            return
        }
        // A second call during a load stops here; the running load's callback serves any show that
        // is waiting.
        if (!loadingInterstitials.add(placement)) return
        InterstitialAd.load(
            context,
            remoteConfigRepo.getAdByKey(placement).adId,
            createRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loadingInterstitials.remove(placement)
                    // The ad is stored before the waiting show runs, because showFullscreenAd
                    // reads it from interstitialAds.
                    interstitialAds[placement] = ad
                    mutableFullscreenEvents.tryEmit(FullscreenEvent.Loaded(placement))
                    // remove returns the waiting activity only once, so one load serves at most
                    // one waiting show.
                    showWhenLoaded.remove(placement)?.let { showFullscreenAd(it, placement) }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadingInterstitials.remove(placement)
                    // Failed is sent for every failed load. Unavailable and AdCompleted follow
                    // only when a show was waiting.
                    mutableFullscreenEvents.tryEmit(FullscreenEvent.Failed(placement))
                    endLoadWithoutAd(placement)
                }
            },
        )
    }

    /** A load that brings no ad ends a pending show of that placement. */
    private fun endLoadWithoutAd(placement: AdPlacement) {
        // Only a waiting show gets an answer. A plain preload that fails or is blocked sends
        // nothing more.
        if (showWhenLoaded.remove(placement) != null) {
            mutableFullscreenEvents.tryEmit(FullscreenEvent.Unavailable(placement))
            complete(placement)
        }
    }

    override fun showFullscreenAd(activity: Activity, placement: AdPlacement) {
        // AdShown is sent on every call, before any check, so each call gives AdShown and later
        // one AdCompleted.
        mutableActionEvents.tryEmit(ActionEvent.AdShown(placement))
        val ad = interstitialAds[placement]
        // When another ad is on screen, the placement is blocked or the device is offline, the
        // call ends at once as Unavailable.
        if (isAdShowing || isAdBlocked(placement) || !isNetworkConnected(context)) {
            mutableFullscreenEvents.tryEmit(FullscreenEvent.Unavailable(placement))
            complete(placement)
            return
        }
        if (ad == null) {
            // Not loaded yet: waits for the load when remote config asks for it, else goes on now
            // and loads for the next time.
            if (remoteConfigRepo.getInterstitialConfig().isWaitLoadAd) {
                // The show is recorded as waiting before the load starts, so the load's blocked,
                // offline or failed path can find it and complete it.
                showWhenLoaded[placement] = activity
                loadFullscreenAd(activity, placement)
            } else {
                mutableFullscreenEvents.tryEmit(FullscreenEvent.Unavailable(placement))
                // The call completes before the load starts, so the screen goes on and the newly
                // loaded ad serves the next call.
                complete(placement)
                loadFullscreenAd(activity, placement)
            }
            return
        }
        // The ad is taken out before it is shown. An interstitial shows once, so the next call
        // loads a new ad or waits for one.
        interstitialAds.remove(placement)
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                this@GoogleAdManager.onAdClicked()
            }

            override fun onAdShowedFullScreenContent() {
                mutableFullscreenEvents.tryEmit(FullscreenEvent.Opened(placement))
            }

            override fun onAdDismissedFullScreenContent() {
                // The flags are cleared before complete, so a screen that reacts to AdCompleted
                // can show another ad at once.
                isAdShowing = false
                appPreferences.isShowingAd = false
                mutableFullscreenEvents.tryEmit(FullscreenEvent.Closed(placement))
                complete(placement)
                // The ad reloads after dismissal only when the placement's config asks for it;
                // otherwise the next show finds no ad.
                if (remoteConfigRepo.getAdByKey(placement).isAutoLoadWhenAdDismissed) {
                    loadFullscreenAd(activity, placement)
                }
            }

            // A failed show ends like a dismissal, but it sends Failed and never reloads.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                isAdShowing = false
                appPreferences.isShowingAd = false
                mutableFullscreenEvents.tryEmit(FullscreenEvent.Failed(placement))
                complete(placement)
            }
        })
        // The flags are set before show(), so a call that arrives before the ad's first callback
        // is already refused by the isAdShowing check.
        isAdShowing = true
        appPreferences.isShowingAd = true
        ad.show(activity)
    }

    override fun showAdOnResume(activity: Activity, placement: AdPlacement) {
        // Checks nothing beyond what showFullscreenAd checks; isCanShowResumeOpenAd is not read
        // here.
        showFullscreenAd(activity, placement)
    }

    override fun showInterstitialOnAction(activity: Activity, placement: AdPlacement) {
        // Only publishes the placement; nothing is loaded or shown here.
        mutableAdLoadingFlow.tryEmit(placement)
    }

    private fun complete(placement: AdPlacement) {
        mutableActionEvents.tryEmit(ActionEvent.AdCompleted(placement))
        // Only the two premium close placements also get Action, so their IAP close action follows
        // the ad.
        if (placement == AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM ||
            placement == AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
        ) {
            mutableBannerFlowState.tryEmit(ActionEvent.Action(placement))
        }
    }

    /**
     * Drops every cached native ad whose placement is now blocked; for a paid user, that is every
     * entry.
     */
    override fun preloadNative() {
        // Nothing is shown from here; the screens' own loadNative calls fetch their placements.
        nativeAds.keys.retainAll { !isAdBlocked(it) }
    }

    override fun loadNative(activity: Activity, placement: AdPlacement) {
        val model = remoteConfigRepo.getAdByKey(placement)
        // A blocked placement is hidden, and so is a placement whose config is neither native nor
        // banner.
        if (isAdBlocked(placement) || (model !is NativeAdPositionModel && model !is BannerAdPositionModel)) {
            mutableAdBannerEvents.tryEmit(AdBannerEvent.AdHidden(placement))
            return
        }
        if (model is BannerAdPositionModel) {
            // The frame shows while the banner loads; a banner's loading layout takes no style.
            mutableAdBannerEvents.tryEmit(AdBannerEvent.AdLoaded(placement, model.adType, NativeAdStyle.Small))
            loadBannerView(placement, model)
            return
        }
        // Smart cast: every other model type has returned above.
        model as NativeAdPositionModel
        nativeAds[placement]?.let {
            // Posted: a screen asking from onCreate only collects once onCreate has returned.
            Handler(Looper.getMainLooper()).post { mutableAdBannerEvents.tryEmit(AdBannerEvent.AdRefreshed(placement, model, it)) }
            return
        }
        // The loading frame goes up before the network check, so when offline it is shown and then
        // hidden at once.
        mutableAdBannerEvents.tryEmit(AdBannerEvent.AdLoaded(placement, model.adType, model.nativeTypeSize))
        if (!isNetworkConnected(context)) {
            mutableAdBannerEvents.tryEmit(AdBannerEvent.AdHidden(placement))
            return
        }
        // A second caller during a load gets only AdLoaded. The running load's AdRefreshed reaches
        // that caller through the shared flow.
        if (!loadingNatives.add(placement)) return
        AdLoader.Builder(context, model.adId)
            .forNativeAd { nativeAd ->
                loadingNatives.remove(placement)
                nativeAds[placement] = nativeAd
                mutableAdBannerEvents.tryEmit(AdBannerEvent.AdRefreshed(placement, model, nativeAd))
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadingNatives.remove(placement)
                    // A failed load caches nothing, so the next loadNative tries again.
                    mutableAdBannerEvents.tryEmit(AdBannerEvent.AdHidden(placement))
                }

                override fun onAdClicked() {
                    this@GoogleAdManager.onAdClicked()
                }
            })
            .build()
            .loadAd(createRequest())
    }

    private fun loadBannerView(placement: AdPlacement, model: BannerAdPositionModel) {
        if (!isNetworkConnected(context)) {
            mutableAdBannerEvents.tryEmit(AdBannerEvent.AdHidden(placement))
            return
        }
        // getOrPut keeps one view per placement; the ad unit id is set only when the view is
        // created.
        val adView = bannerViews.getOrPut(placement) { AdView(context).apply { adUnitId = model.adId } }
        // Each call puts a new listener over the old one and loads again into the same view.
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // A loaded banner is sent as AdFailed, the state that carries the AdView to the
                // frame.
                mutableAdBannerEvents.tryEmit(AdBannerEvent.AdFailed(placement, model, adView))
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mutableAdBannerEvents.tryEmit(AdBannerEvent.AdHidden(placement))
            }

            override fun onAdClicked() {
                this@GoogleAdManager.onAdClicked()
            }
        })
        adView.loadAd(createRequest())
    }

    override fun destroyAd(placement: AdPlacement) {
        // Both maps are cleared. When a placement has only one of the two, the other call does
        // nothing.
        nativeAds.remove(placement)?.destroy()
        bannerViews.remove(placement)?.destroy()
    }
}
