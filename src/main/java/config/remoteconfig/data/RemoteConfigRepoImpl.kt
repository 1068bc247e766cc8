package config.remoteconfig.data

import app.ads.model.placeName
import android.content.Context
import android.widget.Toast
import app.adconfig.AdPlacement
import app.ads.model.AdPositionModel
import app.ads.model.AppConfigModel
import app.ads.model.ConsentConfigModel
import app.ads.model.IapConfigModel
import app.ads.model.IntroConfigModel
import app.ads.model.LanguageConfigModel
import app.ads.model.NoneAdPositionModel
import app.ads.model.PreventAdClickConfigModel
import app.ads.model.ShortcutConfigModel
import app.ads.model.SplashConfigModel
import app.remoteconfig.mapper.ConfigResponseMapper
import ads.config.AdConfigProvider
import ads.config.AppOpenAdTypeConfig
import ads.config.InterstitialAdTypeConfig
import ads.config.RewardedAdTypeConfig
import ads.config.RewardedInterstitialAdTypeConfig
import config.remoteconfig.data.response.AdPlaceResponse
import utils.isNetworkConnected
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class RemoteConfigRepoImpl @Inject constructor(
    private val applicationContext: Context,
    private val firebaseRemoteConfig: RemoteConfigRepository,
) : AdConfigProvider {
    override val remoteConfigFlow: StateFlow<FetchResult>
        get() = fetchStateFlow

    /**
     * These getters run the mapper on every read, so each read reflects the currently active
     * remote values.
     */
    override fun getAppConfig(): AppConfigModel =
        ConfigResponseMapper.toAppConfig(firebaseRemoteConfig.getAppConfig())

    override fun getPreventAdClickConfig(): PreventAdClickConfigModel =
        ConfigResponseMapper.toPreventAdClickConfig(firebaseRemoteConfig.getPreventAdClickConfig())

    override fun getAppOpenConfig(): AppOpenAdTypeConfig =
        ConfigResponseMapper.toAppOpenAdConfig(firebaseRemoteConfig.getAppOpenAdConfig())

    override fun getSplashConfig(): SplashConfigModel =
        ConfigResponseMapper.toSplashConfig(firebaseRemoteConfig.getSplashConfig())

    override fun getShortcutConfig(): ShortcutConfigModel =
        ConfigResponseMapper.toShortcutConfig(firebaseRemoteConfig.getShortcutConfig())

    override fun getRewardedConfig(): RewardedAdTypeConfig =
        ConfigResponseMapper.toRewardedAdConfig(firebaseRemoteConfig.getRewardedAdConfig())

    override fun getRewardedInterstitialConfig(): RewardedInterstitialAdTypeConfig =
        ConfigResponseMapper.toRewardedInterstitialAdConfig(firebaseRemoteConfig.getRewardedInterstitialAdConfig())

    override fun getInterstitialConfig(): InterstitialAdTypeConfig =
        ConfigResponseMapper.toInterstitialAdConfig(firebaseRemoteConfig.getInterstitialAdConfig())

    override fun getLanguageConfig(): LanguageConfigModel =
        ConfigResponseMapper.toLanguageConfig(firebaseRemoteConfig.getLanguageConfig())

    override fun getIntroConfig(): IntroConfigModel =
        ConfigResponseMapper.toIntroConfig(firebaseRemoteConfig.getIntroConfig())

    override fun getIapConfig(): IapConfigModel =
        ConfigResponseMapper.toIapConfig(firebaseRemoteConfig.getIapConfig())

    override fun getConsentConfig(): ConsentConfigModel =
        ConfigResponseMapper.toConsentConfig(firebaseRemoteConfig.getConsentConfig())

    override fun getCountryDisabledAdList(): List<String> =
        firebaseRemoteConfig.getCountryDisabledAdList()

    /**
     * SupervisorJob keeps one failed timer coroutine from cancelling the scope for later fetches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts as FetchLoading, so collectors see loading before any fetch has been requested.
     */
    private val fetchState = MutableStateFlow<FetchResult>(FetchResult.FetchLoading)
    private val fetchStateFlow = fetchState.asStateFlow()
    /**
     * The fetch callback and the 10 second timer race. Whichever runs first publishes Complete and
     * sets isFetchDone, so the other publishes nothing. resetLoading must run first so that a flag
     * left true by an earlier call does not block this result.
     */
    override fun fetchAndActivate() {
        resetLoading()
        fetchState.value = FetchResult.FetchLoading
        val isNetworkAvailable = isNetworkConnected(applicationContext)
        firebaseRemoteConfig.fetchRemoteConfig(isNetworkAvailable) {
            if (isNetworkConnected(applicationContext))
                Toast.makeText(applicationContext,"fetch RemoteConfig Successfully!",Toast.LENGTH_SHORT).show()
            // isFetchDone is true here only if the timeout already published a failure, so a late
            // result is dropped.
            if (!isFetchDone) {
                fetchState.value = FetchResult.FetchComplete(it)
            }
            isFetchDone = true
        }

        // Publishes a failed result if the fetch has not finished within 10 seconds
        scope.launch {
            delay(10_000)
            if (!isFetchDone) {
                // The timer runs on the IO dispatcher; a Toast is shown from the main thread only.
                if (isNetworkConnected(applicationContext)) withContext(Dispatchers.Main) {
                    Toast.makeText(applicationContext,"fetch RemoteConfig Timeout!",Toast.LENGTH_SHORT).show()
                }
                fetchState.value = FetchResult.FetchComplete(isSuccess = false)
            }
            isFetchDone = true
        }
    }

    private var isFetchDone = false

    /**
     * Matches by placeName and takes the first hit in adPlaces order, so a duplicate name in a
     * later group is never returned. If nothing matches it returns NoneAdPositionModel rather than
     * null. The whole list is rebuilt on every call.
     */
    override fun getAdByKey(keyAdPlace: AdPlacement): AdPositionModel {
        return adPlaces.firstOrNull { it.placeName == keyAdPlace } ?: NoneAdPositionModel()
    }

    /**
     * Collects all ad places from remote config, using the mapper's defaults for empty groups
     * @return List of all available ad places
     */
    val adPlaces: List<AdPositionModel>
        get() {
            // Each group falls back to the mapper's defaults on its own. An empty remote native
            // banner list uses the defaults for that group only, while the other groups keep their
            // remote entries. The group order here decides which duplicate getAdByKey finds.
            val allAdPlaces = buildList<AdPlaceResponse> {
                if (firebaseRemoteConfig.getAppOpenAdPlaces().isEmpty()) {
                    addAll(ConfigResponseMapper.getOpenAppAdPlaces())
                } else {
                    addAll(firebaseRemoteConfig.getAppOpenAdPlaces())
                }

                if (firebaseRemoteConfig.getBannerNativeAdPlaces().isEmpty()) {
                    addAll(ConfigResponseMapper.getNativeBannerAdPlaces())
                } else {
                    addAll(firebaseRemoteConfig.getBannerNativeAdPlaces())
                }

                if (firebaseRemoteConfig.getFullscreenAdPlaces().isEmpty()) {
                    addAll(ConfigResponseMapper.getFullscreenIntroAdPlaces())
                } else {
                    addAll(firebaseRemoteConfig.getFullscreenAdPlaces())
                }
            }

            return allAdPlaces
                .map { ConfigResponseMapper.toAdPlace(it) }

        }

    /**
     * Clears the done flag so the next fetch result is published.
     */
    fun resetLoading() {
        // Only fetchAndActivate and callers of this method clear the flag, and the callback and
        // timer set it back to true.
        isFetchDone = false
    }

}
