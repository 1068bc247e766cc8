/*
 * Follows UninstallActivity's host fragment through its confirm and reason screens, and switches
 * the feature off from home in three ways, starting from the feature stored as on. The uninstall
 * tests keep the ActivityController, so they can ask whether that same activity is finishing. The
 * deactivate tests build MainActivity with the microphone granted and the entry point's intent,
 * then check the stored flag and, for two of the ways, home's label. Taps use the same click-guard
 * reset and 600 ms looper steps as SettingsScreenTest, and every screen is found as the newest
 * fragment of its type in the host's or home's child manager.
 */
package galvetro.myphone.findphone.ui.settings

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import galvetro.myphone.findphone.ui.dialog.SoundSensitivityDialog
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateDoneFragment
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByNotificationFragment
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByShortcutFragment
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.HomeFragment
import galvetro.myphone.findphone.ui.main.home.MainFragment
import galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity
import galvetro.myphone.findphone.ui.main.uninstall.UninstallConfirmFragment
import galvetro.myphone.findphone.ui.main.uninstall.UninstallHostFragment
import galvetro.myphone.findphone.ui.main.uninstall.UninstallReasonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import screen.PremiumSource
import java.time.Duration

/**
 * The uninstall shortcut's flow and switching the feature off from each entry point.
 */
@RunWith(RobolectricTestRunner::class)
class UninstallAndDeactivateTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)

    @Before
    fun resetClickGuard() {
        // The app's click guard is one process-wide time and each test restarts the clock, so an
        // earlier test's last click would block this test's clicks.
        Class.forName("ext.ViewExtKtKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun click(view: View) {
        // Idling first puts the tap outside the 500 ms click window; idling after lets the
        // navigation the tap posts commit before the next lookup.
        idle()
        view.performClick()
        idle()
    }

    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.filterIsInstance(type).lastOrNull()

    /**
     * All uninstall screens live in the host fragment's child manager, so the tests search there
     * rather than in the activity's.
     */
    private fun startUninstall(): Pair<ActivityController<UninstallActivity>, UninstallHostFragment> {
        val controller = Robolectric.buildActivity(UninstallActivity::class.java).setup()
        idle()
        val host = controller.get().supportFragmentManager.find(UninstallHostFragment::class.java)!!
        return controller to host
    }

    @Test
    fun cancelKeepsTheAppAndOpensSettings() {
        val (controller, host) = startUninstall()
        val confirm = host.childFragmentManager.find(UninstallConfirmFragment::class.java)!!

        click(confirm.requireView().findViewById<View>(R.id.btnCancel)!!)

        // Cancel brings in SettingFragment under the uninstall host itself, with the
        // sound-sensitivity help already showing, and leaves the activity running.
        val setting = host.childFragmentManager.find(SettingFragment::class.java)
        assertNotNull(setting)
        assertTrue(setting!!.childFragmentManager.find(SoundSensitivityDialog::class.java)?.dialog?.isShowing == true)
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun okThenReasonOkOpensTheAppDetailsPage() {
        val (_, host) = startUninstall()
        val confirm = host.childFragmentManager.find(UninstallConfirmFragment::class.java)!!

        click(confirm.requireView().findViewById<View>(R.id.btnOk)!!)
        val reason = host.childFragmentManager.find(UninstallReasonFragment::class.java)!!
        click(reason.requireView().findViewById<View>(R.id.tvReason2)!!)
        click(reason.requireView().findViewById<View>(R.id.btnOk)!!)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The details page is opened with a package URI: for package:x the scheme-specific part is
        // x, which here must be the app's own package name.
        assertEquals(app.packageName, started.data?.schemeSpecificPart)
    }

    @Test
    fun reasonCancelFinishes() {
        val (controller, host) = startUninstall()
        val confirm = host.childFragmentManager.find(UninstallConfirmFragment::class.java)!!
        click(confirm.requireView().findViewById<View>(R.id.btnOk)!!)
        val reason = host.childFragmentManager.find(UninstallReasonFragment::class.java)!!

        click(reason.requireView().findViewById<View>(R.id.btnCancel)!!)

        // Cancel on the reason screen finishes the same activity that startUninstall built.
        assertTrue(controller.get().isFinishing)
    }

    private fun mainWith(intent: Intent): HomeFragment {
        // With the microphone allowed, home keeps the stored switch as it is on resume.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The intent is passed to buildActivity, so the activity's getIntent carries the extras
        // that the notification and shortcut tests add.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.find(HomeFragment::class.java)!!
    }

    /** What home's on/off control says under the deactivate screens. */
    private fun HomeFragment.activeLabel(): String = childFragmentManager.find(MainFragment::class.java)!!
        .requireView().findViewById<TextView>(R.id.tvActive)!!.text.toString()

    /** Taps OK on the deactivate-done screen and lets the ad round trip finish. */
    private fun confirmDone(home: HomeFragment, type: Class<out DeactivateDoneFragment>) {
        // Each deactivate path has its own DeactivateDoneFragment subclass, so the type chooses
        // which screen's OK is tapped.
        val done = home.childFragmentManager.find(type)!!
        click(done.requireView().findViewById<View>(R.id.btnOK)!!)
        // One more 600 ms step after click's own, so work posted up to 1.2 s after the tap has run
        // before the flag is read.
        idle()
    }

    @Test
    fun switchingOffFromTheHomeButtonEndsWithTheFeatureOff() {
        // The feature is stored as on before the activity starts, so each test can see its path
        // switch it off.
        prefs.isActiveFeature = true
        val home = mainWith(Intent(app, MainActivity::class.java))
        // This path skips the UI: it sends the home event straight to the view model and taps no
        // done screen, unlike the other two.
        home.viewModel.navigate(HomeEvent.OpenDeactivateByButton)
        idle()

        assertFalse(prefs.isActiveFeature)
    }

    @Test
    fun switchingOffFromTheNotificationEndsWithTheFeatureOff() {
        prefs.isActiveFeature = true
        // The notification path names its screen by route under KEY_TARGET_SCREEN, while the
        // shortcut path below names it by screen name under KEY_SHORTCUT_TARGET_SCREEN.
        val home = mainWith(
            Intent(app, MainActivity::class.java)
                .putExtra("KEY_TARGET_SCREEN", PremiumSource.FeatureDeactivateScreen.getRoute())
        )
        confirmDone(home, DeactivateByNotificationFragment::class.java)

        assertFalse(prefs.isActiveFeature)
        // Home's label is checked as well, so the view shows the feature off and not only the
        // stored flag.
        assertEquals(app.getString(R.string.home_label_tap_to_active), home.activeLabel())
    }

    @Test
    fun switchingOffFromTheShortcutEndsWithTheFeatureOff() {
        prefs.isActiveFeature = true
        val home = mainWith(
            Intent(app, MainActivity::class.java)
                .putExtra("KEY_SHORTCUT_TARGET_SCREEN", PremiumSource.FeatureDeactivateScreen.getScreenName())
        )
        confirmDone(home, DeactivateByShortcutFragment::class.java)

        assertFalse(prefs.isActiveFeature)
        assertEquals(app.getString(R.string.home_label_tap_to_active), home.activeLabel())
    }
}
