/*
 * Takes a test from a cold MainActivity through home and settings to whichever offer screen
 * settings starts, and gives the offer tests their clock and click helpers. idleUntil polls the
 * main looper against real time. allowNextClick advances the looper clock and zeroes the app's
 * shared click time, and click pairs it with a performClick. openFromSettings uses the recursive
 * fragment search to wait for each screen's view before tapping into it, then builds the started
 * activity from the captured intent.
 */
package galvetro.myphone.findphone.ui.iap

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import claptofind.claptofindmyphone.phonefinderpro.R
import galvetro.myphone.findphone.ui.main.MainActivity
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment
import galvetro.myphone.findphone.ui.main.home.MainFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Shared steps of the offer-screen tests: reach an offer screen the way the user does, from settings. */
internal object OfferScreens {

    /** Runs the main looper until the condition holds (billing answers on a background coroutine). */
    fun idleUntil(timeoutMs: Long = 5_000, condition: () -> Boolean) {
        // Wall-clock time, because billing answers off the main thread; with the 5 000 ms default
        // the loop runs at most about 500 rounds of idle plus a 10 ms sleep.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle, so work posted after the last condition change still runs; a timeout does
        // not fail here, the caller's assertion does.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the app's debounced clicks through: the last click time is shared by every view. */
    fun allowNextClick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Reflection reaches the top-level property through its file class, so renaming that
        // property or file makes every click helper throw on lookup.
        val field = Class.forName("ext.ViewExtKtKt").getDeclaredField("lastClickTime")
        field.isAccessible = true
        // A static field, so the receiver is null; zero makes the next click look far from any
        // earlier one.
        field.setLong(null, 0L)
    }

    fun click(activity: Activity, id: Int) {
        allowNextClick()
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified F : Fragment> FragmentManager.find(): F? = find(F::class.java)

    /**
     * Depth-first: checks each fragment, then its children, and returns the first match, or null
     * when none matches.
     */
    private fun <F : Fragment> FragmentManager.find(type: Class<F>): F? {
        for (fragment in fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            fragment.childFragmentManager.find(type)?.let { return it }
        }
        return null
    }

    /** Home -> settings -> the premium row; returns the offer screen that settings started. */
    fun <A : Activity> openFromSettings(expected: Class<A>): A {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { (main as FragmentActivity).supportFragmentManager.find<MainFragment>()?.view != null }
        // Cleared so the intent read after the premium tap can only be the one settings started.
        shadowOf(app).clearNextStartedActivities()

        val home = main.supportFragmentManager.find<MainFragment>()!!
        allowNextClick()
        home.requireView().findViewById<View>(R.id.ivSetting)!!.performClick()
        idleUntil { main.supportFragmentManager.find<SettingFragment>()?.view != null }

        val settings = main.supportFragmentManager.find<SettingFragment>()!!
        allowNextClick()
        settings.requireView().findViewById<View>(R.id.llPremium)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(app).nextStartedActivity
        // Fails here if settings started another offer screen, for example the Vietnamese one on a
        // Vietnamese SIM.
        assertEquals(expected.name, intent.component!!.className)
        // The offer's slider animation loops forever: frames must follow the clock, or idling never ends.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }
}
