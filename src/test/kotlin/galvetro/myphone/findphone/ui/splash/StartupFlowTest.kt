/*
 * Launches the app from its launcher intent and follows the chain of activities it starts,
 * building each one from the previous intent through launch. nextStarted steps the main looper 500
 * ms at a time until the app records a started activity, so every screen's delayed navigation runs
 * on looper time. Before launching, a test picks its branch through remote-config JSON, the stored
 * open count or rated flag, and a recorded purchase. Billing is reset around every test, and the
 * default Locale is put back afterwards because choosing a language changes it.
 */
package galvetro.myphone.findphone.ui.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppSettings
import claptofind.claptofindmyphone.phonefinderpro.R
import com.android.billingclient.api.BillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import galvetro.myphone.findphone.ui.intro.IntroAppActivity
import galvetro.myphone.findphone.ui.language.LanguageActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import screen.PremiumSource
import java.time.Duration
import java.util.Locale

/**
 * Start-up from the launcher with the real Application: splash, first-run language and intro,
 * later launches, no network, a paid user, and the launcher shortcuts.
 */
@RunWith(RobolectricTestRunner::class)
class StartupFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test object for each test, so each test gets its own AppPreferences, made
     * on first use.
     */
    private val prefs by lazy { AppPreferences(app) }
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        BillingClient.resetForTest()
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        BillingClient.resetForTest()
    }

    /**
     * Each value is JSON text under one key: app_config carries is_enable_language and
     * is_enable_view_more, and iap_config carries is_enable_premium.
     */
    private fun remoteConfig(key: String, json: String) = FirebaseRemoteConfig.getInstance().put(key, json)

    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * The activity class comes from the intent's explicit component, and the intent itself is
     * passed so the built activity sees its extras. asSubclass fails at once if that class is not
     * an Activity.
     */
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lets app time pass until an activity is started; fails after 60 s of app time. */
    private fun nextStarted(): Intent {
        repeat(120) {
            idle(500)
            // nextStartedActivity takes the most recently started intent off Robolectric's list,
            // so successive calls return successive screens, and null means none has started yet.
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no activity was started")
    }

    private fun assertTarget(expected: Class<*>, intent: Intent) = assertEquals(expected.name, intent.component!!.className)

    /** A click after the app's 500 ms double-click guard. */
    private fun click(view: View) {
        idle(600)
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails here. Only 100 ms are idled after the tap, which leaves longer delays to
        // nextStarted.
        assertTrue(view.performClick())
        idle(100)
    }

    @Test
    fun firstRunGoesThroughLanguageAndIntroToHome() {
        remoteConfig("app_config", """{"is_enable_language":true,"is_enable_view_more":true}""")

        launch(launcherIntent())
        val languageIntent = nextStarted()
        assertTarget(LanguageActivity::class.java, languageIntent)
        assertEquals(1, prefs.openAppCount)

        val language = launch(languageIntent)
        val list = language.findViewById<RecyclerView>(R.id.rvLanguage)!!
        // Lets the list lay out its rows. Only rows that are laid out are searched, and first
        // throws if Español is not among them.
        idle(100)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguageItem)!!.text == "Español" }
        click(row)
        click(language.findViewById<View>(R.id.tvLanguageDone)!!)
        assertEquals("es", AppSettings.getLanguage(app))
        // The choice is both stored as the code es and made the process default Locale, which
        // tearDown undoes.
        assertEquals("es", Locale.getDefault().language)

        val introIntent = nextStarted()
        assertTarget(IntroAppActivity::class.java, introIntent)
        val intro = launch(introIntent)
        val pager = intro.findViewById<ViewPager2>(R.id.view_pager)!!
        val next = intro.findViewById<TextView>(R.id.tv_next)!!
        click(next)
        assertEquals(1, pager.currentItem)
        click(next)
        assertEquals(2, pager.currentItem)
        assertEquals(intro.getString(R.string.all_start), next.text.toString())
        click(next)

        assertTarget(MainActivity::class.java, nextStarted())
    }

    @Test
    fun laterRunGoesStraightHome() {
        remoteConfig("app_config", """{"is_enable_language":true,"is_enable_view_more":true}""")
        // With the count already at 1, the config that sent the first run to the language screen
        // now leads straight to MainActivity, and the count becomes 2.
        prefs.openAppCount = 1

        launch(launcherIntent())

        assertTarget(MainActivity::class.java, nextStarted())
        assertEquals(2, prefs.openAppCount)
    }

    @Test
    fun noNetworkShowsTheDialogAndGoesOnWhenTheNetworkReturns() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A null active network means no connection. After 2 s of looper time the splash shows a
        // fragment tagged network and starts nothing.
        connectivity.setActiveNetworkInfo(null)

        val splash = launch(launcherIntent()) as FragmentActivity
        idle(2_000)
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("network"))
        assertNull(shadowOf(app).nextStartedActivity)

        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        // After setting the network info, the test calls onAvailable on every callback the app
        // registered, which is how the splash hears that the network has returned.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

        assertTarget(MainActivity::class.java, nextStarted())
        assertNull(splash.supportFragmentManager.findFragmentByTag("network"))
    }

    @Test
    fun paidUserSkipsTheOfferAndTheIntro() {
        remoteConfig("app_config", """{"is_enable_language":false,"is_enable_view_more":true}""")
        remoteConfig("iap_config", """{"is_enable_premium":true}""")
        // With language off, premium on and a recorded vip_upgrade purchase, the splash goes
        // straight to MainActivity and stores the user as paid.
        BillingClient.recordPurchaseForTest("vip_upgrade")

        launch(launcherIntent())

        assertTarget(MainActivity::class.java, nextStarted())
        assertTrue(prefs.isUserPaidToRemoveAds)
    }

    @Test
    fun unpaidUserGetsTheOfferAfterTheSplash() {
        remoteConfig("iap_config", """{"is_enable_premium":true}""")

        launch(launcherIntent())

        val next = nextStarted()
        assertEquals("galvetro.myphone.findphone.ui.iap.IapPremiumActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("KEY_IS_OPEN_FROM_SPLASH_INTRO", false))
    }

    @Test
    fun eachLauncherShortcutLandsOnItsScreen() {
        prefs.isUserRated = true
        launch(launcherIntent())
        assertTarget(MainActivity::class.java, nextStarted())
        idle(1_500)
        // Read 1.5 s after home is up. getValue throws if a shortcut id is missing.
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.associateBy { it.id }

        val uninstall = shortcuts.getValue("id_uninstall_app_x").intent!!
        // The uninstall shortcut goes through the splash, which starts MainActivity with
        // UnInstallConfirmScreen.key under KEY_SHORTCUT_TARGET_SCREEN; MainActivity then starts
        // UninstallActivity.
        assertTarget(SplashScreenActivity::class.java, uninstall)
        launch(uninstall)
        val home = nextStarted()
        assertTarget(MainActivity::class.java, home)
        assertEquals(PremiumSource.UnInstallConfirmScreen.key, home.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN"))
        launch(home)
        assertTarget(UninstallActivity::class.java, nextStarted())

        val deactivate = shortcuts.getValue("id_feature_deactivate_x").intent!!
        assertTarget(MainActivity::class.java, deactivate)
        val main = launch(deactivate) as FragmentActivity
        idle(1_000)
        // Looks one level down, at the activity's fragments and their direct children, and the
        // list of names becomes the failure message.
        val shown = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "DeactivateByShortcutFragment" in shown)
    }
}
