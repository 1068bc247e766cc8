/*
 * Checks two reporting paths. Screen views, named events and the apply-sound event must reach
 * FirebaseAnalytics in call order with their parameters. ApplySoundStore must keep one document
 * per sound name in apply_sound_name whose count rises by one per call. Each store write is read
 * back only after idle(), because the write completes on the main looper.
 */
package config.remoteconfig

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import config.remoteconfig.data.FirebaseScreenTracker
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.common.firebase.ApplySoundStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsAndStoreTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun screenViewsAndEventsAreRecordedWithTheirNames() {
        val tracker = FirebaseScreenTracker()
        tracker.logScreenView("setting")
        tracker.logEvent("upgrade_premium")
        AnalyticsLogger.logApplySound(context)

        val logged = FirebaseAnalytics.getInstance(context).loggedEvents
        // logScreenView is logged under screen_view, and the one name it is given fills both
        // screen_name and screen_class.
        assertEquals(listOf("screen_view", "upgrade_premium", "apply_sound"), logged.map { it.name })
        assertEquals("setting", logged[0].params!!.getString("screen_name"))
        assertEquals("setting", logged[0].params!!.getString("screen_class"))
        assertEquals(true, logged[2].params!!.getBoolean("apply_sound"))
    }

    @Test
    fun applyingASoundTwiceLeavesItsCounterAtTwo() {
        ApplySoundStore.recordApplySound("sound_whistle")
        idle()
        val doc = FirebaseFirestore.getInstance().collection("apply_sound_name").document("sound_whistle")
        // The first call creates the counter at 1 without needing an existing document, and the
        // count reads back as a Long.
        assertEquals(1L, doc.get().result.data!!["count"])

        ApplySoundStore.recordApplySound("sound_whistle")
        idle()
        assertEquals(2L, doc.get().result.data!!["count"])
    }
}
