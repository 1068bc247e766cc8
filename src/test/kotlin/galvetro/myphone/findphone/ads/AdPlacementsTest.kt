package galvetro.myphone.findphone.ads

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.ActionEvent
import ads.AdEvent
import app.adconfig.AdPlacement
import claptofind.claptofindmyphone.phonefinderpro.R
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout
import core.base.ui.admodviews.AdsCustomNativeSmallView
import galvetro.myphone.findphone.ui.intro.IntroAppActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragment
import galvetro.myphone.findphone.ui.splash.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ui.sounds.AdViewHolder

/**
 * Ad placements from the launcher with the real Application and the default remote config: the
 * splash's open ad, the interstitial before the detail screen, a native placement in its banner
 * frame, and a paid user.
 */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs by lazy { AppPreferences(app) }
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun setUp() {
        BillingClient.resetForTest()
        AdRequest.resetForTest()
    }

    @After
    fun tearDown() {
        collectors.cancel()
        BillingClient.resetForTest()
    }

    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets app time pass until an activity is started; fails after 60 s of app time. */
    private fun nextStarted(): Intent {
        repeat(120) {
            idle(500)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no activity was started")
    }

    private fun <T> record(flow: Flow<T>): List<T> {
        val events = mutableListOf<T>()
        collectors.launch { flow.collect { events += it } }
        return events
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view of a list row that takes the click (the row itself or its first clickable child). */
    private fun clickable(view: View): View =
        if (view.hasOnClickListeners() || view !is ViewGroup) view
        else (0 until view.childCount).map { clickable(view.getChildAt(it)) }.first { it.hasOnClickListeners() }

    private fun visibleFragments(activity: FragmentActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filter { it.isVisible }
    }

    /** A later launch: the launcher's splash goes to home, which is then opened. */
    private fun openHome(): MainActivity {
        prefs.openAppCount = 1
        launch(launcherIntent())
        val home = nextStarted()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        return launch(home) as MainActivity
    }

    @Test
    fun splashRequestsTheOpenAdAndStartUpGoesOnAfterItReports() {
        // The open ad loads while the splash starts, so the events are recorded from onCreate on.
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java, launcherIntent()).create()
        val events = record(controller.get().googleOpenAdManager.events)
        controller.start().postCreate(null).resume().visible().topActivityResumed(true)

        val next = nextStarted()

        assertTrue(events.any { it is AdEvent.Loaded && it.placement == AdPlacement.KEY_OPEN_APP })
        assertTrue(next.component!!.className != SplashScreenActivity::class.java.name)
    }

    @Test
    fun theInterstitialBeforeTheDetailScreenReportsBackAndTheDetailOpens() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = openHome()
        val events = record(home.googleAdManager.actionEvents)
        idle(1_000)

        val list = home.findViewById<RecyclerView>(R.id.rvListSound)!!
        val sound = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildViewHolder(it) !is AdViewHolder }
        idle(600)
        assertTrue(clickable(sound).performClick())
        idle(1_000)

        assertTrue(events.any { it is ActionEvent.AdShown && it.placement == AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND })
        assertTrue(events.any { it is ActionEvent.AdCompleted && it.placement == AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND })
        assertTrue(visibleFragments(home).any { it is DetailSoundFragment })
    }

    @Test
    fun aNativePlacementShowsItsStyleInTheBannerFrameWithTheAdsHeadline() {
        FirebaseRemoteConfig.getInstance().put("app_config", """{"is_enable_language":false,"is_enable_view_more":true}""")
        launch(launcherIntent())
        val introIntent = nextStarted()
        assertEquals(IntroAppActivity::class.java.name, introIntent.component!!.className)

        val intro = launch(introIntent)
        idle(2_000)

        val frame = intro.findViewById<AdsCustomBannerNativeFrameLayout>(R.id.layoutBannerNative)!!
        val nativeView = frame.getChildAt(0)
        assertTrue(nativeView is AdsCustomNativeSmallView)
        assertTrue(AdLoader.HEADLINE in texts(nativeView))
    }

    @Test
    fun aPaidUserGetsNoAdRequest() {
        BillingClient.recordPurchaseForTest("vip_upgrade")

        launch(launcherIntent())
        val home = nextStarted()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        launch(home)
        idle(5_000)

        assertTrue(prefs.isUserPaidToRemoveAds)
        assertEquals(0, AdRequest.builtCountForTest())
    }
}
