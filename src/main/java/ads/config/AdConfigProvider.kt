/*
 * Exposes remote ad and app settings as one typed model per feature, along with a StateFlow
 * holding the latest fetch result. Every default member only forwards to an abstract one, so an
 * implementation supplies just the abstract members.
 */
package ads.config

import app.adconfig.AdPlacement
import app.ads.model.AdPositionModel
import app.ads.model.AppConfigModel
import app.ads.model.ConsentConfigModel
import app.ads.model.IapConfigModel
import app.ads.model.IntroConfigModel
import app.ads.model.LanguageConfigModel
import app.ads.model.PreventAdClickConfigModel
import app.ads.model.ShortcutConfigModel
import app.ads.model.SplashConfigModel
import config.remoteconfig.data.FetchResult
import kotlinx.coroutines.flow.StateFlow

/**
 * RemoteConfigBindingModule binds RemoteConfigRepoImpl here, so callers depend only on this
 * interface.
 */
interface AdConfigProvider {
    fun getCountryDisabledAdList(): List<String>
    fun getShortcutConfig(): ShortcutConfigModel
    fun getPreventAdClickConfig(): PreventAdClickConfigModel
    fun getAppConfig(): AppConfigModel
    fun getIntroConfig(): IntroConfigModel
    fun getSplashConfig(): SplashConfigModel
    fun getAppOpenConfig(): AppOpenAdTypeConfig
    fun getInterstitialConfig(): InterstitialAdTypeConfig
    fun getRewardedConfig(): RewardedAdTypeConfig
    fun getRewardedInterstitialConfig(): RewardedInterstitialAdTypeConfig
    /**
     * refresh has a default body that calls fetchAndActivate, so overriding fetchAndActivate also
     * changes what refresh does.
     */
    fun refresh() = fetchAndActivate()
    fun fetchAndActivate()
    fun getLanguageConfig(): LanguageConfigModel
    fun getIapConfig(): IapConfigModel
    fun getConsentConfig(): ConsentConfigModel
    fun getAdByKey(keyAdPlace: AdPlacement): AdPositionModel

    /**
     * Being a StateFlow, it always holds a current FetchResult, and new collectors receive that
     * value first.
     */
    val remoteConfigFlow: StateFlow<FetchResult>

    // The same settings under the names the screens read.
    val config: SplashConfigModel get() = getSplashConfig()
    val fetchResult: StateFlow<FetchResult> get() = remoteConfigFlow
    /**
     * placement(key) returns exactly what getAdByKey(key) returns.
     */
    fun placement(keyAdPlace: AdPlacement): AdPositionModel = getAdByKey(keyAdPlace)
}
