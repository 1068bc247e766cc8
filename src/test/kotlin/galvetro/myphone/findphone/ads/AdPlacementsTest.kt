/*
 * Launches the app's activities under Robolectric and checks where ads appear: the splash's open
 * ad, home's natives, banner and interstitial, the settings banner, the resume ad on return, the
 * intro native, XML colours on ad frames, and no requests for a paid user. Each test puts remote
 * config JSON before launching and moves app time with idle() and nextStarted(). It observes ads
 * through the managers' flows collected by record(), through the view tree, and through counters
 * on BillingClient and AdRequest. setUp resets those counters and the click timestamp, and
 * tearDown cancels the collectors.
 */
package galvetro.myphone.findphone.ads

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdEvent
import ads.FullscreenEvent
import app.adconfig.AdPlacement
import claptofind.claptofindmyphone.phonefinderpro.R
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout
import core.base.ui.admodviews.AdsCustomNativeSmallView
import core.base.ui.widgets.RoundedCornerView
import galvetro.myphone.findphone.ui.intro.IntroAppActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragment
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import ui.sounds.AdViewHolder

/**
 * Ad placements from the launcher with the real Application and the default remote config: the
 * splash's open ad, the interstitial before the detail screen, a native placement in its banner
 * frame, and a paid user.
 */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    /**
     * A getter, so each access returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs by lazy { AppPreferences(app) }
    /**
     * Main.immediate starts a launched collect at once on the test thread, so it sees emissions as
     * the looper is idled. JUnit builds a new instance per test, so each test gets its own scope.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun setUp() {
        BillingClient.resetForTest()
        AdRequest.resetForTest()
        // The app's click guard is one process-wide time, and each test restarts the clock.
        Class.forName("ext.ViewExtKtKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() {
        collectors.cancel()
        BillingClient.resetForTest()
    }

    /**
     * The manifest's launcher intent, so tests start where a tap on the app icon would.
     */
    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * setup() takes the activity through create, start and resume to visible before it is
     * returned.
     */
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets app time pass until an activity is started; fails after 60 s of app time. */
    private fun nextStarted(): Intent {
        // 120 steps of 500 ms make up the 60 s limit. The first started intent found is taken off
        // the queue and returned.
        repeat(120) {
            idle(500)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no activity was started")
    }

    private fun <T> record(flow: Flow<T>): List<T> {
        val events = mutableListOf<T>()
        // Collects for as long as the scope lives, so the returned list keeps growing after this
        // returns. Emissions before this call are not in it.
        collectors.launch { flow.collect { events += it } }
        return events
    }

    /**
     * Gathers the text of every TextView depth-first. It is used to find the ad headline inside a
     * row or ad view.
     */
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
        // Recurses into each fragment's child fragment manager, so fragments nested in host
        // fragments are found too.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filter { it.isVisible }
    }

    /** A later launch: the launcher's splash goes to home, which is then opened. */
    private fun openHome(): MainActivity {
        // Set before the splash is launched, so it is in place when start-up decides where to go.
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
        // The flow is read between create() and start(), the earliest point at which the activity
        // exists.
        val events = record(controller.get().googleOpenAdManager.events)
        controller.start().postCreate(null).resume().visible().topActivityResumed(true)

        val next = nextStarted()

        assertTrue(events.any { it is AdEvent.Loaded && it.placement == AdPlacement.KEY_OPEN_APP })
        // Start-up must move on to some activity other than the splash once the open ad has
        // reported.
        assertTrue(next.component!!.className != SplashScreenActivity::class.java.name)
    }

    private fun remoteConfig(key: String, json: String) = FirebaseRemoteConfig.getInstance().put(key, json)

    /**
     * One enabled placement whose unit ID is its place name plus "-unit", for example
     * "open_app-unit".
     */
    private fun place(name: String, type: String) =
        """{"place_name":"$name","ad_id":"$name-unit","ad_type":"$type","is_enable":true}"""

    @Test
    fun homesAdsLoadOnItsFirstShowingAndTheFirstSoundTapShowsItsInterstitial() {
        // The remote lists replace the default groups, so only these placements exist for this
        // test.
        remoteConfig("banner_native_ad_places_v2", "[${place("anchored_main_inline", "native")},${place("anchored_main_bottom", "banner")}]")
        remoteConfig("rewarded_rewardedinter_inter_ad_places_v2", "[${place("action_open_detail_sound", "interstitial")}]")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = openHome()
        // Recorded only once home is built, so fullscreen events from before this point are not
        // counted.
        val events = record(home.googleAdManager.fullscreenEvents)
        idle(1_000)

        // The inline native slot in the sound list and the bottom banner are filled.
        val list = home.findViewById<RecyclerView>(R.id.rvListSound)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Finding AdLoader.HEADLINE among the texts of the AdViewHolder row shows that a loaded
        // native was bound into the inline slot.
        assertTrue(AdLoader.HEADLINE in texts(rows.first { list.getChildViewHolder(it) is AdViewHolder }))
        assertTrue(home.findViewById<ViewGroup>(R.id.banner_native_bottom)!!.getChildAt(0) is AdView)

        idle(600)
        // The first non-ad row is a sound. clickable() finds the view holding its listener, and
        // performClick returns true only if a listener ran.
        assertTrue(clickable(rows.first { list.getChildViewHolder(it) !is AdViewHolder }).performClick())
        idle(1_000)

        assertTrue(events.any { it is FullscreenEvent.Opened && it.key == AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND })
        assertTrue(visibleFragments(home).any { it is DetailSoundFragment })
    }

    @Test
    fun settingsShowsItsBottomBannerOnItsFirstShowing() {
        remoteConfig("banner_native_ad_places_v2", "[${place("anchored_setting_bottom", "banner")}]")
        val home = openHome()
        idle(1_000)
        home.findViewById<View>(R.id.ivSetting)!!.performClick()
        idle(1_000)

        // single() fails if the settings fragment is not visible, or is visible more than once.
        val setting = visibleFragments(home).filterIsInstance<SettingFragment>().single()
        val banner = setting.requireView().findViewById<ViewGroup>(R.id.layout_banner_native)!!
        // isShown needs the banner and all its ancestors to be visible and attached.
        assertTrue(banner.isShown)
        assertTrue(banner.getChildAt(0) is AdView)
    }

    @Test
    fun aReturnAfterTheOpenAdIntervalShowsTheResumeAdAndNotWithinIt() {
        remoteConfig("app_open_ad_places_v2", "[${place("open_app", "app_open")},${place("reopen_app", "app_open")}]")
        // Android starts the manifest's providers (here androidx.startup's, which starts the process
        // lifecycle) with the process; Robolectric starts one when it is first asked for.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
        prefs.openAppCount = 1
        // setup() runs before record(), so events from the splash's own open-ad load may be
        // missed. Only resume ads, which come later, are counted.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcherIntent()).setup()
        val events = record(splash.get().googleOpenAdManager.events)
        val homeIntent = nextStarted()
        // The splash is taken down, so only home goes through the leave-and-return cycle.
        splash.pause().stop().destroy()
        val home = Robolectric.buildActivity(MainActivity::class.java, homeIntent).setup()
        idle(1_000)

        // A full stop, a second of app time, then restart, start and resume is what this test
        // treats as leaving the app and returning.
        fun leaveAndComeBack() {
            home.pause().stop()
            idle(1_000)
            home.restart().start().resume()
            idle(1_000)
        }
        fun resumeAdsShown() = events.count { it is AdEvent.Opened && it.placement == AdPlacement.KEY_OPEN_APP_RESUME }

        // The last resume ad was more than the default hour ago.
        prefs.nextTimeShowOpenResume = System.currentTimeMillis() - 3_601_000
        // 3_601_000 ms is one hour and one second, so the first return shows one resume ad. The
        // second comes seconds later, inside the hour, so the count stays at 1.
        leaveAndComeBack()
        assertEquals(1, resumeAdsShown())
        leaveAndComeBack()
        assertEquals(1, resumeAdsShown())
    }

    @Test
    fun aNativePlacementShowsItsStyleInTheBannerFrameWithTheAdsHeadline() {
        // With is_enable_language false in app_config, the first launch is expected to go from the
        // splash to IntroAppActivity.
        FirebaseRemoteConfig.getInstance().put("app_config", """{"is_enable_language":false,"is_enable_view_more":true}""")
        launch(launcherIntent())
        val introIntent = nextStarted()
        assertEquals(IntroAppActivity::class.java.name, introIntent.component!!.className)

        val intro = launch(introIntent)
        idle(2_000)

        // The native placement's view is the banner frame's first child, in the small native
        // style.
        val frame = intro.findViewById<AdsCustomBannerNativeFrameLayout>(R.id.layoutBannerNative)!!
        val nativeView = frame.getChildAt(0)
        assertTrue(nativeView is AdsCustomNativeSmallView)
        assertTrue(AdLoader.HEADLINE in texts(nativeView))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun adFramesTakeTheirColoursFromXml() {
        // Robolectric builds the AttributeSet as inflation from XML would, so the colour is read
        // through the view's own constructor.
        val frame = AdsCustomBannerNativeFrameLayout(app, Robolectric.buildAttributeSet().addAttribute(R.attr.adsFrameBackgroundColor, "#FF00FF00").build())
        assertEquals(Color.GREEN, (frame.background as ColorDrawable).color)

        val parent = FrameLayout(app)
        parent.addView(RoundedCornerView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.fillColor, "#FFFF0000").build()), 100, 100)
        // Measured and laid out by hand, because a view outside a window is never laid out and
        // would draw nothing at size 0.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 100, 100)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        parent.draw(Canvas(bitmap))
        // The centre pixel is checked so that rounded corners cannot affect the result.
        assertEquals(Color.RED, bitmap.getPixel(50, 50))
    }

    @Test
    fun aPaidUserGetsNoAdRequest() {
        // Recorded before launch, so the purchase is already there when the app checks billing
        // during start-up.
        BillingClient.recordPurchaseForTest("vip_upgrade")

        launch(launcherIntent())
        val home = nextStarted()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        launch(home)
        // Five seconds of app time give any ad load its chance. A count of 0 means no request was
        // even built.
        idle(5_000)

        assertTrue(prefs.isUserPaidToRemoveAds)
        assertEquals(0, AdRequest.builtCountForTest())
    }
}
