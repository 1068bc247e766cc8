/*
 * Loads and shows app-open full-screen ads per placement, keeping one AdState per placement and
 * reporting Loaded, Failed, Opened and Closed through a shared event flow. fetchAd loads an ad and
 * retries on failure; tryShowAd shows a loaded ad when connectivity, blocking, the show interval
 * and the showingAd flag allow it, and otherwise falls back to fetchAd. The class registers for
 * activity callbacks to remember the last started activity, and for process lifecycle so that a
 * return to the foreground tries the resume placement unless suppressResume is set. After each
 * dismissal or show failure the placement's state is reset and the resume placement is loaded
 * again.
 */
package admanager.core.admod

import app.ads.model.adType
import app.ads.model.placeName
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import common.app.local.AppPreferences
import ads.AdEvent
import ads.AdManager
import state.AdState
import state.AdTracker
import util.isConnected
import util.openNextScreen
import util.setLoadingVisible
import ads.config.AdConfigProvider
import app.adconfig.AdPlacement
import app.ads.model.AdPositionModel
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The init block casts context to Application, so the injected Context must be the Application
 * instance itself or construction throws.
 */
@Singleton
class GoogleOpenAdManager @Inject constructor(
    private val adManager: AdManager,
    private val context: Context,
    private val remoteConfigRepo: AdConfigProvider,
    private val appPref: AppPreferences,
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * SupervisorJob keeps one failed emit or retry coroutine from cancelling the rest; the scope
     * is never cancelled, matching the singleton's lifetime.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * No replay and no buffer: emit suspends until every current collector takes the event, and an
     * event sent with no collector is lost, which is why each emit runs in its own launched
     * coroutine.
     */
    private val mutableEvents = MutableSharedFlow<AdEvent>()
    val events: SharedFlow<AdEvent> = mutableEvents.asSharedFlow()

    /**
     * Keyed by placement; the entry is replaced when the config's ad type for that placement
     * changes.
     */
    private val adStates = mutableMapOf<AdPlacement, AdState>()
    private var currentActivity: Activity? = null
    /**
     * True from show() until dismissal or show failure; it blocks a second show and keeps
     * onActivityStarted from replacing currentActivity while an ad is on screen.
     */
    private var showingAd = false
    /**
     * Starts true, so no resume ad appears until setResumeAdSuppressed(false) is called.
     */
    var suppressResume = true

    init {
        val application = context as Application
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * A fresh AdState, without any loaded ad, is built only when none exists or the ad type
     * differs; otherwise the existing state, with its ad and retry count, is kept and only its
     * model is updated.
     */
    private fun getOrCreateAdState(adPositionModel: AdPositionModel): AdState {
        val adState = adStates[adPositionModel.placeName]
        if (adState == null || adState.adPositionModel.adType != adPositionModel.adType) {
            adStates[adPositionModel.placeName] = AdState(adPositionModel)
        }
        adStates[adPositionModel.placeName]?.updateModel(adPositionModel);
        return adStates[adPositionModel.placeName]!!
    }

    /**
     * Read against the stored stamp as the last show time. Example: a 30 s interval gives 30000
     * ms; 20000 ms after the stamp this returns false and leaves it, while 31000 ms after it
     * returns true and stamps now, so passing the check itself starts the next window.
     */
    private fun isIntervalElapsed(): Boolean {
        val intervalMs = remoteConfigRepo.getAppOpenConfig().getIntervalSeconds() * 1000L
        return (Date().time - appPref.nextTimeShowOpenResume >= intervalMs
            ).also { if (it) appPref.nextTimeShowOpenResume = Date().time }
    }

    private fun notifyAdNotValidOrLoadFailed(keyAdPlace: AdPlacement) {
        coroutineScope.launch {
            mutableEvents.emit(AdEvent.Failed(keyAdPlace))
        }
    }

    private fun notifyAdOpenAppDismissed(keyAdPlace: AdPlacement) {
        coroutineScope.launch {
            mutableEvents.emit(AdEvent.Closed(keyAdPlace))
        }
    }

    private fun notifyAdOpenAppLoaded(keyAdPlace: AdPlacement) {
        coroutineScope.launch { mutableEvents.emit(AdEvent.Loaded(keyAdPlace)) }
    }

    private fun notifyAdOpenAppShowing(keyAdPlace: AdPlacement) {
        coroutineScope.launch { mutableEvents.emit(AdEvent.Opened(keyAdPlace)) }
    }

    /**
     * Returns with no event when the placement is blocked or a load is already running; an already
     * loaded ad only re-emits Loaded.
     */
    fun fetchAd(activity: Activity, keyAdPlace: AdPlacement) {
        if (adManager.isAdBlocked(keyAdPlace)) {
            return
        }

        val adState: AdState = getOrCreateAdState(remoteConfigRepo.getAdByKey(keyAdPlace))

        if (adState.isLoading) {
            return
        }

        if (adState.isAdLoaded()) {
            notifyAdOpenAppLoaded(keyAdPlace)
            return
        }

        // Set before the request so overlapping calls, such as a retry and a show fallback, return
        // early instead of loading twice.
        adState.isLoading = true

        val loadCallback: AppOpenAdLoadCallback = object : AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                val errorMessage = loadAdError.message
                "==> onAdFailedToLoad $errorMessage"

                adState.isLoading = false

                // Retry limits come from the splash config for every placement. Example: with
                // maxRetryCount 2, failures at retryCount 0 and 1 schedule retries 1 and 2; the
                // failure at 2 emits Failed and resets the state.
                val maxRetryCount: Int = remoteConfigRepo.getSplashConfig().getMaxRetryCount()
                val retryDelay: Long = remoteConfigRepo.getSplashConfig().getRetryFixedDelay()
                val currentRetryCount: Int = adState.retryCount

                if (currentRetryCount in 0..<maxRetryCount && remoteConfigRepo.getSplashConfig()
                        .isEnableRetry()
                ) {
                    adState.retryCount = adState.retryCount + 1
                    val retry: Int = adState.retryCount
                    "AppOpenAd retry load $retry $keyAdPlace"
                    // delay takes milliseconds; the retry re-enters fetchAd, so the blocked and
                    // loading checks run again.
                    coroutineScope.launch {
                        delay(retryDelay)
                        fetchAd(activity, keyAdPlace)
                    }
                } else {
                    val adUnitId: String = adState.adPositionModel.getAdId()
                    "AppOpenAd load failed $keyAdPlace $adUnitId"
                    notifyAdNotValidOrLoadFailed(keyAdPlace)
                    adState.reset()
                }
            }

            // Clears the loading flag before any show so a later fetchAd can run, and clears
            // showWhenLoaded after tryShowAd so only one automatic show follows a load.
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                "AppOpenAd loaded $keyAdPlace"

                adState.isLoading = false
                adState.ad = ad
                adState.loadTime = Date().time
                notifyAdOpenAppLoaded(keyAdPlace)
                if (adState.showWhenLoaded) {
                    tryShowAd(activity, keyAdPlace)
                    adState.showWhenLoaded = false
                }
            }
        }

        AppOpenAd.load(
            context,
            adState.adPositionModel.getAdId(),
            adManager.createRequest(),
            loadCallback,
        )
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    /**
     * Remembers the activity that the resume ad will be shown over.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!showingAd) {
            currentActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the reference once that activity is destroyed so a resume show never targets it.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Runs when the whole process comes to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val isShowingAd = appPref.isShowingAd
        "==> OpenAdShow resume 1: $isShowingAd "
        if (suppressResume) {
            return
        }

        // The launch on the Main dispatcher posts the show to run after the current main-thread
        // work instead of within this callback.
        currentActivity?.let { activity ->
            coroutineScope.launch {
                tryShowAd(activity, AdPlacement.KEY_OPEN_APP_RESUME)
            }
        }
    }

    /** Shows the placement's ad if one is loaded, else loads it (Loaded or Failed follows). */
    fun show(activity: Activity, keyAdPlace: AdPlacement) = tryShowAd(activity, keyAdPlace)

    /** Like show, but a load started here ends in showing the ad. */
    fun showOnResume(activity: Activity, keyAdPlace: AdPlacement) {
        // Set before tryShowAd so that, if it falls back to fetchAd, the load callback shows the
        // ad as soon as it arrives.
        getOrCreateAdState(remoteConfigRepo.getAdByKey(keyAdPlace)).showWhenLoaded = true
        tryShowAd(activity, keyAdPlace)
    }

    /** True while a screen (the splash) handles its own open ad, so no resume ad shows. */
    fun setResumeAdSuppressed(isSuppressed: Boolean) {
        suppressResume = isSuppressed
    }

    /**
     * Checks run in order: connectivity, then blocking or another ad on screen, then loaded state
     * and interval; each refusal emits Failed, including an interval refusal with a loaded ad.
     */
    fun tryShowAd(activity: Activity, keyAdPlace: AdPlacement) {
        if (!activity.isConnected()) {
            notifyAdNotValidOrLoadFailed(keyAdPlace)
            return
        }

        if (adManager.isAdBlocked(keyAdPlace) || adManager.isAdShowing) {
            notifyAdNotValidOrLoadFailed(keyAdPlace)
            return
        }

        val adState: AdState = getOrCreateAdState(remoteConfigRepo.getAdByKey(keyAdPlace))

        val loaded: Boolean = (adState.isAdLoaded())

        // The else branch covers an unloaded ad or one already on screen; in the latter case
        // fetchAd finds the ad loaded and only re-emits Loaded.
        if (!showingAd && loaded) {
            if (!isIntervalElapsed()) {
                notifyAdNotValidOrLoadFailed(keyAdPlace)
                return
            }

            val showCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    adManager.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    "AppOpenAd dismissed $keyAdPlace"
                    // Only the resume placement stamps the interval time, moves to the next screen
                    // and updates AdTracker's session show count.
                    if (keyAdPlace == AdPlacement.KEY_OPEN_APP_RESUME) {
                        appPref.nextTimeShowOpenResume = Date().time
                        "AppOpenAd dismissed $keyAdPlace"
                        activity.openNextScreen()
                        AdTracker.setShowCount(remoteConfigRepo.getInterstitialConfig().adsPerSession)
                        AdTracker.track()
                    }
                    showingAd = false
                    appPref.isShowingAd = false
                    adState.reset()
                    notifyAdOpenAppDismissed(keyAdPlace)
                    // Whatever placement was shown, the resume placement is loaded next so the
                    // following foreground return has an ad ready.
                    fetchAd(activity, AdPlacement.KEY_OPEN_APP_RESUME)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdShowedFullScreenContent()
                    "AppOpenAd failed to show $keyAdPlace"

                    // Records the show error in Crashlytics before the state is cleared.
                    Firebase.crashlytics.log("AppOpenAd failed to show ${adError.message}")

                    showingAd = false
                    appPref.isShowingAd = false
                    adState.reset()
                    notifyAdNotValidOrLoadFailed(keyAdPlace)
                    fetchAd(activity, AdPlacement.KEY_OPEN_APP_RESUME)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    "AppOpenAd showed $keyAdPlace"
                    if (keyAdPlace == AdPlacement.KEY_OPEN_APP_RESUME) {
                        // Shows the activity's loading overlay beneath the resume ad.
                        activity.setLoadingVisible()
                    }
                    notifyAdOpenAppShowing(keyAdPlace)
                }
            }
            // Flags are set before show() so onActivityStarted and any reentrant tryShowAd already
            // see an ad on screen.
            showingAd = true
            appPref.isShowingAd = true
            adState.ad?.fullScreenContentCallback = showCallback
            adState.ad?.show(activity)
        } else {
            if (context.isConnected()) {
                fetchAd(activity, keyAdPlace)
            } else {
                notifyAdNotValidOrLoadFailed(keyAdPlace)
            }
        }
    }
}
