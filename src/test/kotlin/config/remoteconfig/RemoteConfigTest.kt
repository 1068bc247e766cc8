/*
 * Fetches remote config through RemoteConfigRepoImpl and checks the typed settings its getters
 * return. With no values set, every getter equals what ConfigResponseMapper gives for null. A
 * splash JSON object overrides only the fields it sends. A placement list replaces its whole
 * group. JSON that cannot be parsed falls back to the defaults. Values are put before fetch(), and
 * the getters are read after fetch() has idled the main looper, which is when remoteConfigFlow
 * reports FetchComplete(true).
 */
package config.remoteconfig

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.adconfig.AdPlacement
import app.adconfig.AdType
import app.ads.model.AppOpenAdPositionModel
import app.ads.model.NativeAdPositionModel
import app.ads.model.adId
import app.ads.model.isEnable
import app.ads.model.placeName
import app.remoteconfig.mapper.ConfigResponseMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.remoteconfig.data.FetchResult
import config.remoteconfig.data.RemoteConfigRepoImpl
import config.remoteconfig.data.RemoteConfigRepository
import di.MoshiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Remote config as DaggerApplicationComponent wires it: Moshi from MoshiModule, RemoteConfigRepository over the
 * Firebase Remote Config stand-in, RemoteConfigRepoImpl mapping through ConfigResponseMapper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {
    /**
     * Rebuilt in setUp before every test, so no repository state carries from one test to the
     * next.
     */
    private lateinit var repo: RemoteConfigRepoImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        repo = RemoteConfigRepoImpl(context, RemoteConfigRepository(MoshiModule().provideMoshi()))
    }

    /**
     * Starts fetch-and-activate, then idles the main looper so the completion has been delivered
     * before anything is read.
     */
    private fun fetch() {
        repo.fetchAndActivate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoRemoteValuesTheMapperDefaultsApply() {
        fetch()

        assertEquals(FetchResult.FetchComplete(true), repo.remoteConfigFlow.value)
        assertEquals(ConfigResponseMapper.toSplashConfig(null), repo.getSplashConfig())
        assertEquals(ConfigResponseMapper.toAppConfig(null), repo.getAppConfig())
        assertEquals(ConfigResponseMapper.toIapConfig(null), repo.getIapConfig())
        // With no remote list, the open-app placement still resolves to an app-open model with the
        // default placeholder unit ID.
        val openApp = repo.getAdByKey(AdPlacement.KEY_OPEN_APP)
        assertTrue(openApp is AppOpenAdPositionModel)
        assertEquals("YOUR_APP_OPEN_AD_UNIT_ID", openApp.adId)
        assertTrue(repo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE).isEnable)
    }

    @Test
    fun remoteJsonChangesTheSplashConfigAndAnAdPlacement() {
        val remote = FirebaseRemoteConfig.getInstance()
        // Each key holds a raw JSON string: an object for the splash settings and an array of
        // placements for the native and banner group.
        remote.put(
            "splash_screen_config",
            """{"max_time_to_wait_app_open_ad": 12, "ad_type": "interstitial", "is_load_before_eu_consent": false}""",
        )
        remote.put(
            "banner_native_ad_places_v2",
            """[{"place_name": "${AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE.key}", "ad_id": "remote-native",
               "ad_type": "native", "is_enable": false, "corner_radius": 16}]""",
        )

        fetch()

        assertEquals(FetchResult.FetchComplete(true), repo.remoteConfigFlow.value)
        val splash = repo.getSplashConfig()
        // max_time_to_wait_app_open_ad 12 comes back as 12L, and ad_type "interstitial" maps to
        // AdType.InterstitialAdType.
        assertEquals(12L, splash.getMaxTimeToWaitAppOpenAd())
        assertEquals(AdType.InterstitialAdType, splash.getGoogleAdType())
        assertEquals(false, splash.isLoadBeforeEuConsent())
        // Unsent fields keep the mapper's defaults.
        assertEquals(5L, splash.getTimeSkipAppOpenAdWhenNotAvailable())
        val inline = repo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) as NativeAdPositionModel
        assertEquals("remote-native", inline.adId)
        assertEquals(false, inline.isEnable)
        assertEquals(16, inline.cornerRadius)
        // The remote list replaces that whole group: the other default natives are gone.
        assertEquals(AdPlacement.NONE, repo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM).placeName)
    }

    @Test
    fun malformedJsonFallsBackToTheDefaults() {
        val remote = FirebaseRemoteConfig.getInstance()
        // Both values stop mid-token, so parsing fails. The getters must still return defaults
        // rather than throw.
        remote.put("splash_screen_config", """{"max_time_to_wait_app_open_ad": """)
        remote.put("banner_native_ad_places_v2", "[{")

        fetch()

        assertEquals(ConfigResponseMapper.toSplashConfig(null), repo.getSplashConfig())
        // The native group falls back as well, so the placement keeps its default unit ID.
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", repo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE).adId)
    }
}
