/*
 * Drives the real MainActivity under Robolectric from home's settings button into SettingFragment,
 * taps each control and checks what it leaves in AppPreferences and which dialog or activity it
 * opens. Every test builds its own activity through openSettings. Every tap goes through click,
 * which steps the main looper 600 ms before and after the tap, so the 500 ms click window has
 * passed and the tap's posted work has run. Dialogs and time pickers are looked up as the newest
 * fragment of their type in the settings fragment's child manager.
 */
package galvetro.myphone.findphone.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import claptofind.claptofindmyphone.phonefinderpro.R
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.analytics.FirebaseAnalytics
import common.app.local.AppPreferences
import galvetro.myphone.findphone.service.AudioClassificationService
import galvetro.myphone.findphone.service.ClapFindStatus
import galvetro.myphone.findphone.ui.dialog.GuideActiveFeatureDialog
import galvetro.myphone.findphone.ui.dialog.FeedbackDialog
import galvetro.myphone.findphone.ui.dialog.RateDialog
import galvetro.myphone.findphone.ui.dialog.SoundSensitivityDialog
import galvetro.myphone.findphone.ui.dialog.TimeActiveDialog
import galvetro.myphone.findphone.ui.language.SettingLanguageActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment
import galvetro.myphone.findphone.ui.main.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/**
 * The settings screen, opened from the home screen's settings button: each control writes what
 * the listening service then reads, and each help dialog opens from its control.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)

    /**
     * The null receiver of setLong means lastClickTime is a static field of the file-level class;
     * with it at zero and click idling 600 ms before tapping, the first tap comes more than 500 ms
     * after the stored time.
     */
    @Before
    fun resetClickGuard() {
        // The app's click guard is one process-wide time and each test restarts the clock, so an
        // earlier test's last click would block this test's clicks.
        Class.forName("ext.ViewExtKtKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    /**
     * idleFor moves the paused main looper's clock on 600 ms and runs every task due by then, so
     * anything the app posts with a delay of up to 600 ms has run when it returns.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Clicks after the app's shared 500 ms safe-click window has passed. */
    private fun click(view: View) {
        idle()
        view.performClick()
        idle()
    }

    /**
     * The last match is the newest one added, so a screen opened twice is checked in its latest
     * instance; the result is null when none was added.
     */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.filterIsInstance(type).lastOrNull()

    /**
     * setup takes the activity through create, start, resume and visible. Each !! turns a missing
     * home fragment, button or settings fragment into a NullPointerException that fails the test.
     * SettingFragment sits under home's child manager, not the activity's.
     */
    private fun openSettings(): SettingFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = activity.supportFragmentManager.find(HomeFragment::class.java)!!
        click(home.requireView().findViewById<View>(R.id.ivSetting)!!)
        return home.childFragmentManager.find(SettingFragment::class.java)!!
    }

    private fun SettingFragment.view(id: Int): View = requireView().findViewById<View>(id)!!

    /**
     * True only while the dialog fragment exists and its Dialog is showing: none added, or one
     * added and then dismissed, both give false.
     */
    private fun SettingFragment.shows(type: Class<out DialogFragment>): Boolean =
        childFragmentManager.find(type)?.dialog?.isShowing == true

    @Test
    fun sensitivityChoiceIsTheThresholdTheServiceReads() {
        val setting = openSettings()

        click(setting.view(R.id.rbtSoundSensitivityVeryHigh))
        // Worked values: Very high stores 0.1, High 0.2 and Average 0.5, so a higher sensitivity
        // choice is a smaller stored number.
        assertEquals(0.1f, prefs.settingSoundSensitivityType)
        // The first change explains the setting.
        assertTrue(setting.shows(SoundSensitivityDialog::class.java))

        click(setting.view(R.id.rbtSoundSensitivityAverage))
        assertEquals(0.5f, prefs.settingSoundSensitivityType)
        click(setting.view(R.id.rbtSoundSensitivityHigh))
        assertEquals(0.2f, prefs.settingSoundSensitivityType)
    }

    @Test
    fun sensitivityHelpOpensFromItsButton() {
        val setting = openSettings()
        click(setting.view(R.id.ivFaqSensitivity))
        val dialog = setting.childFragmentManager.find(SoundSensitivityDialog::class.java)!!
        // Once its posted removal has run, the OK button leaves the help no longer added to the
        // settings fragment.
        click(dialog.requireView().findViewById<View>(R.id.btnOk)!!)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun activeTimeWindowIsTheWindowTheServiceIsOffIn() {
        val setting = openSettings()
        assertFalse(prefs.isSettingTimeDeactivate)

        click(setting.view(R.id.switchSetTimeActive))
        assertTrue(prefs.isSettingTimeDeactivate)
        assertTrue(setting.shows(TimeActiveDialog::class.java))

        val now = Calendar.getInstance()
        // Start an hour before now and end an hour after, both at minute 0, so the present lies
        // inside the window whatever the current minute; at 14:30 that is 13:00 to 15:00.
        pickTime(setting, R.id.llTimeStart, now.get(Calendar.HOUR_OF_DAY) - 1)
        pickTime(setting, R.id.llTimeEnd, now.get(Calendar.HOUR_OF_DAY) + 1)
        // (hour + 23) % 24 equals (hour - 1 + 24) % 24 as pickTime sets it, so at 00:xx both give
        // 23 and the window crosses midnight.
        assertEquals((now.get(Calendar.HOUR_OF_DAY) + 23) % 24, hourOf(prefs.flashOffStartTime))
        assertEquals((now.get(Calendar.HOUR_OF_DAY) + 1) % 24, hourOf(prefs.flashOffEndTime))
        // The window is the deactivate window: the service (isClapEnabled) is off inside it.
        assertFalse(prefs.isInFlashOffPeriod())

        // Moved to two and three hours ahead (16:00 to 17:00 at 14:30), the present lies outside
        // the window and the check turns true.
        pickTime(setting, R.id.llTimeStart, now.get(Calendar.HOUR_OF_DAY) + 2)
        pickTime(setting, R.id.llTimeEnd, now.get(Calendar.HOUR_OF_DAY) + 3)
        assertTrue(prefs.isInFlashOffPeriod())
    }

    private fun hourOf(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.HOUR_OF_DAY)

    private fun pickTime(setting: SettingFragment, row: Int, hour: Int) {
        click(setting.view(row))
        // Each row tap adds another picker, so last() takes the one this tap opened.
        val picker = setting.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().last()
        picker.hour = (hour + 24) % 24
        picker.minute = 0
        // The OK id comes from Material's picker layout; tapping it is what makes the settings
        // screen store the picked time.
        click(picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!)
    }

    @Test
    fun flashAndVibrateSwitchesAreWhatTheRingerReads() {
        val setting = openSettings()
        assertTrue(prefs.isEnableFlashMod)
        click(setting.view(R.id.switchFlash))
        assertFalse(prefs.isEnableFlashMod)

        // The two flash modes are exclusive in the stored flags: Disco sets djMode and clears
        // sosMode, and Default sets sosMode and clears djMode.
        click(setting.view(R.id.rbtFlashDiscoMode))
        assertTrue(prefs.djMode)
        assertFalse(prefs.sosMode)
        click(setting.view(R.id.rbtFlashDefault))
        assertTrue(prefs.sosMode)
        assertFalse(prefs.djMode)

        assertTrue(prefs.enableVibrator)
        click(setting.view(R.id.switchVibrate))
        assertFalse(prefs.enableVibrator)
    }

    @Test
    fun notWhileUsingThePhonePausesTheServiceAndExplainsOnce() {
        val setting = openSettings()
        click(setting.view(R.id.switchNotActive))

        assertTrue(prefs.isSettingNoActiveWhenUseApp)
        assertTrue(setting.shows(GuideActiveFeatureDialog::class.java))
        // broadcastIntents holds every broadcast sent during the test. The extra is null for
        // broadcasts without it, and the pause status need appear in only one.
        val sent = shadowOf(app).broadcastIntents.map { it.getStringExtra(AudioClassificationService.actionKey) }
        assertTrue(sent.contains(ClapFindStatus.PauseClapFindPhone.status))
        // Logged off the main thread, with the switch's new value.
        val analytics = FirebaseAnalytics.getInstance(app)
        // The wait runs on the wall clock with Thread.sleep, because idling the main looper does
        // not wait for work on another thread. It ends at the first disturb_ event or after 5 s.
        val end = System.currentTimeMillis() + 5_000
        while (analytics.loggedEvents.none { it.name.startsWith("disturb_") } && System.currentTimeMillis() < end) Thread.sleep(10)
        // single fails on no disturb_ event and on more than one, so the tap logs exactly once,
        // with the suffix for the switch now on.
        assertEquals("disturb_while_using_phone_on", analytics.loggedEvents.single { it.name.startsWith("disturb_") }.name)
    }

    @Test
    fun fourOrFiveStarsOpenTheStorePageAndMarkRated() {
        val setting = openSettings()
        click(setting.view(R.id.tvRateApp))
        val rate = setting.childFragmentManager.find(RateDialog::class.java)!!

        click(rate.requireView().findViewById<View>(R.id.cbxStart5)!!)
        click(rate.requireView().findViewById<View>(R.id.btnRating)!!)

        assertTrue(prefs.isUserRated)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
    }

    @Test
    fun oneToThreeStarsLeadToTheFeedbackDialog() {
        val setting = openSettings()
        click(setting.view(R.id.tvRateApp))
        val rate = setting.childFragmentManager.find(RateDialog::class.java)!!

        click(rate.requireView().findViewById<View>(R.id.cbxStart2)!!)
        click(rate.requireView().findViewById<View>(R.id.btnFeedback)!!)

        assertFalse(prefs.isUserRated)
        assertTrue(setting.shows(FeedbackDialog::class.java))
    }

    @Test
    fun languageRowOpensTheLanguageScreen() {
        val setting = openSettings()
        click(setting.view(R.id.tvChangeLanguage))
        assertEquals(SettingLanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun uninstallFlagShowsTheSensitivityHelpOnOpening() {
        // The flag is set before the activity is built, so settings finds it when it opens.
        // Settings then clears it, so the help shows on one opening only.
        prefs.isCanShowHelpSoundSensitivityFromUninstall = true
        val setting = openSettings()
        assertTrue(setting.shows(SoundSensitivityDialog::class.java))
        assertFalse(prefs.isCanShowHelpSoundSensitivityFromUninstall)
    }
}
