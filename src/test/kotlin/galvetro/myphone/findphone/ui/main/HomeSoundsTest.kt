/*
 * Exercises MainActivity's home and the sound screens it opens: the listed sounds, switching clap
 * listening on and off, the microphone permission path, the found-phone broadcast, previewing and
 * applying a sound, the list layout, the rating dialog and the more-sounds screen. Each test seeds
 * preferences, permissions or remote config before opening home. It then drives views through
 * click, which waits out the double-click guard. Results are read back from AppPreferences,
 * started services, broadcasts and the fragment managers. Previews are checked through the
 * MediaPlayer instances that setUp collects.
 */
package galvetro.myphone.findphone.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.sound.SoundModel
import claptofind.claptofindmyphone.phonefinderpro.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import galvetro.myphone.findphone.service.AudioClassificationService
import galvetro.myphone.findphone.service.ClapFindStatus
import galvetro.myphone.findphone.ui.dialog.ActiveFeatureDialog
import galvetro.myphone.findphone.ui.dialog.RateDialog
import galvetro.myphone.findphone.ui.dialog.RecordAudioPermissionDialog
import galvetro.myphone.findphone.ui.main.active.ActiveFeatureFragment
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByButtonFragment
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragment
import galvetro.myphone.findphone.ui.main.feature.viewmore.SoundViewMoreFragment
import galvetro.myphone.findphone.ui.main.home.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowMediaPlayer
import ui.sounds.SoundAdapter
import ui.sounds.SoundListAdapter
import java.time.Duration

/**
 * Home and the alarm sounds, from MainActivity as the app opens it: the sound list, switching
 * listening on, a sound's detail with preview and apply, and the more-sounds list.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSoundsTest {
    /**
     * A getter, so each use reads the running test's application rather than one captured when the
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so it is created on first use, after Robolectric has set up the application.
     */
    private val prefs by lazy { AppPreferences(app) }
    /**
     * Filled by the create listener from setUp; tests read the last player for a preview and all
     * of them for silence.
     */
    private val createdPlayers = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        // Any sound file "plays" for a second; the created players are kept to look at.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> createdPlayers.add(player) }
        // The app's click guard is one process-wide time, and each test restarts the clock, so
        // an earlier test's last click would block this test's clicks.
        Class.forName("ext.ViewExtKtKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() {
        // Clears the media info provider and create listener so they do not carry into later
        // tests.
        ShadowMediaPlayer.resetStaticState()
    }

    /**
     * Advances the main looper clock by millis and runs what falls due; with 0 it runs only tasks
     * already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A click the way a user makes it, after the app's 500 ms double-click guard. */
    private fun click(view: View) {
        idle(600)
        // A hidden view fails here with a plain assertion instead of a click that does nothing.
        assertTrue(view.isShown)
        view.performClick()
        // Lets work posted by the click run before the caller checks.
        idle(200)
    }

    private inline fun <reified F : Fragment> FragmentManager.find(): F? = find(F::class.java)

    private fun <F : Fragment> FragmentManager.find(type: Class<F>): F? {
        for (fragment in fragments) {
            // Only added fragments count, so a fragment on its way out is not found; the
            // assertNull checks after back and apply rely on this.
            if (type.isInstance(fragment) && fragment.isAdded) return type.cast(fragment)
            fragment.childFragmentManager.find(type)?.let { return it }
        }
        return null
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): F =
        assertNotNull("${F::class.java.simpleName} is not shown", supportFragmentManager.find<F>()?.takeIf { it.view != null })
            .let { supportFragmentManager.find<F>()!! }

    private fun openHome(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Half a second of clock lets home's posted start-up work run before the test reads views.
        idle(500)
        return activity
    }

    private fun RecyclerView.soundItems(): List<SoundModel> = (adapter as SoundAdapter).items

    /** The row of the list that shows the sound with this id. */
    private fun RecyclerView.rowOf(soundId: Int): View {
        // The id must be in the list: -1 from indexOfFirst leaves no view holder, and the !!
        // throws.
        val position = (adapter as SoundAdapter).items.indexOfFirst { it.soundId == soundId }
        scrollToPosition(position)
        // The scroll takes effect at the next layout pass, so idling comes before asking for the
        // view holder.
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeShowsTheAlarmSounds() {
        val home = openHome().shown<MainFragment>()

        val list = home.requireView().findViewById<RecyclerView>(R.id.rvListSound)!!
        // Only type 1 entries are counted, and they must be ids 1 through 12 in that order; a
        // non-zero childCount shows rows were actually laid out.
        val sounds = list.soundItems().filter { it.soundType == 1 }
        assertEquals((1..12).toList(), sounds.map { it.soundId })
        assertTrue(list.childCount > 0)
    }

    @Test
    fun switchingOnWithTheMicrophoneAllowedStartsListeningAndOffStopsIt() {
        // Turns on the deactivate screen, which the last line of this test expects after switching
        // off.
        FirebaseRemoteConfig.getInstance().put("app_config", """{"is_show_screen_feature_deactivate":true}""")
        // Both permissions are granted, so the tap starts listening without any system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val activity = openHome()
        val home = activity.shown<MainFragment>()
        val onOff = home.requireView().findViewById<View>(R.id.ivOnOff)!!
        // Clears services started while opening, so the service read after the tap came from it.
        shadowOf(app).clearStartedServices()

        click(onOff)
        idle(1500)

        assertTrue(prefs.isActiveFeature)
        val service = shadowOf(app).nextStartedService
        assertNotNull("the listening service was not started", service)
        assertEquals(AudioClassificationService::class.java.name, service.component!!.className)
        val success = activity.shown<ActiveFeatureFragment>()

        // OK leaves the success screen; the same control on home then switches listening off.
        click(success.requireView().findViewById<View>(R.id.btnOK)!!)
        idle(500)
        assertNull(activity.supportFragmentManager.find<ActiveFeatureFragment>())
        click(onOff)
        idle(500)

        assertFalse(prefs.isActiveFeature)
        // Switching off reaches the service as a broadcast; the last broadcast with the service's
        // action key must carry the stop status.
        val toService = shadowOf(app).broadcastIntents.last { it.action == AudioClassificationService.actionKey }
        assertEquals(ClapFindStatus.StopClapFindPhone.status, toService.getStringExtra(AudioClassificationService.actionKey))
        activity.shown<DeactivateByButtonFragment>()
    }

    @Test
    fun switchingOnWithTheMicrophoneRefusedShowsThePermissionDialog() {
        // Notifications are allowed, so the app asks nothing at start and the tap's request is the only one.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openHome()
        val home = activity.shown<MainFragment>()
        val onOff = home.requireView().findViewById<View>(R.id.ivOnOff)!!

        // The first tap asks the system, and the user refuses for good.
        click(onOff)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Robolectric only records the request, so the test answers it by calling the result
        // callback with a denial.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        idle(200)
        assertFalse(prefs.isActiveFeature)
        // No explanation dialog after the first refusal; it comes only with the second tap below.
        assertNull(home.childFragmentManager.find<RecordAudioPermissionDialog>())

        // The next tap explains and offers the app settings instead.
        click(onOff)
        assertNotNull(home.childFragmentManager.find<RecordAudioPermissionDialog>())
        assertFalse(prefs.isActiveFeature)
        // No service was started at all, since the microphone was never allowed.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aFoundPhoneWithTheSoundMutedOpensTheFoundDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // Listening is already on and the ringing sound disabled before home opens; the dialog
        // must not be there at start.
        prefs.isActiveFeature = true
        prefs.enableSound = false
        val home = openHome().shown<MainFragment>()
        assertNull(home.childFragmentManager.find<ActiveFeatureDialog>())

        // What the listening service does when it hears a clap.
        prefs.isFoundPhone = true
        // Sent through LocalBroadcastManager; isFoundPhone is set first, and home is expected to
        // read and clear it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("KEY_ACTION_FOUND_PHONE"))
        idle(200)

        assertNotNull(home.childFragmentManager.find<ActiveFeatureDialog>())
        assertFalse(prefs.isFoundPhone)
    }

    @Test
    fun aSoundIsPreviewedAndAppliedWithItsLengthAndFlash() {
        // Starting with flash off makes the single switch tap below turn it on, which the final
        // assertion checks.
        prefs.isEnableFlashMod = false
        val activity = openHome()
        val home = activity.shown<MainFragment>()
        val list = home.requireView().findViewById<RecyclerView>(R.id.rvListSound)!!

        click(list.rowOf(3))
        val detail = activity.shown<DetailSoundFragment>()
        val detailView = detail.requireView()
        val strip = detailView.findViewById<RecyclerView>(R.id.rvSound)!!
        // The detail strip marks exactly one sound, the tapped one; single throws if none or
        // several are selected.
        assertEquals(3, (strip.adapter as SoundListAdapter).items.single { it.isSelected }.soundId)

        click(detailView.findViewById<View>(R.id.llPlaySound)!!)
        idle(300)
        // Checked after 300 ms, inside the 1 000 ms length setUp gives every player, so the
        // preview has not ended yet.
        assertTrue("no preview is playing", createdPlayers.lastOrNull()?.isPlaying == true)

        click(detailView.findViewById<View>(R.id.rbtTime15s)!!)
        click(detailView.findViewById<View>(R.id.switchFlash)!!)
        click(detailView.findViewById<View>(R.id.tvApply)!!)
        idle(500)

        // What the listening service reads when it rings.
        assertEquals(15, prefs.timePlaySound)
        assertEquals(3, prefs.idSoundApplied)
        assertTrue(prefs.isEnableFlashMod)
        // Back on home, with the applied sound marked.
        assertNull(activity.supportFragmentManager.find<DetailSoundFragment>())
        assertEquals(listOf(3), list.soundItems().filter { it.isSelected }.map { it.soundId })

        // Opened again, home still marks the applied sound.
        val again = openHome().shown<MainFragment>().requireView().findViewById<RecyclerView>(R.id.rvListSound)!!
        assertEquals(listOf(3), again.soundItems().filter { it.isSelected }.map { it.soundId })
        assertEquals(3, prefs.idSoundSelect)
    }

    @Test
    fun leavingRightAfterPlayLeavesNoSoundPlaying() {
        // The controller is kept so the activity can be paused mid-test.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
        val activity = controller.get()
        click(activity.shown<MainFragment>().requireView().findViewById<RecyclerView>(R.id.rvListSound)!!.rowOf(3))
        val play = activity.shown<DetailSoundFragment>().requireView().findViewById<View>(R.id.llPlaySound)!!

        idle(600)
        // Clicked directly after the guard wait, without click's trailing idle, so the pause
        // arrives before anything the tap posted has run.
        play.performClick()
        controller.pause()
        idle(500)

        // Every player created, not only the last, must be stopped after the pause and half a
        // second of clock.
        assertTrue(createdPlayers.none { it.isPlaying })
    }

    @Test
    fun theListLayoutWithoutTheInlineAdShowsEverySoundAndNoEmptySlot() {
        FirebaseRemoteConfig.getInstance().put("app_config", """{"ui_home_type":"list"}""")
        // Besides the list layout, the ad config enables only a banner at the main bottom place.
        FirebaseRemoteConfig.getInstance().put("banner_native_ad_places_v2", """[{"place_name":"anchored_main_bottom","ad_id":"b","ad_type":"banner","is_enable":true}]""")
        val home = openHome().shown<MainFragment>()

        val list = home.requireView().findViewById<RecyclerView>(R.id.rvListSound)!!
        // All twelve ids with no type filter, so any extra item in the adapter, such as an empty
        // ad slot, breaks the equality.
        assertEquals((1..12).toList(), list.soundItems().map { it.soundId })
    }

    @Test
    fun theSecondOpeningOffersTheRatingDialog() {
        // The opening count is preset to 2 before MainActivity starts; home should then hold
        // RateDialog among its child fragments.
        prefs.openAppCount = 2
        val home = openHome().shown<MainFragment>()

        assertNotNull(home.childFragmentManager.find<RateDialog>())
    }

    @Test
    fun aPickFromMoreSoundsOpensItsDetailAndBackReturnsHome() {
        // Enables the view-more entry on home that this test taps.
        FirebaseRemoteConfig.getInstance().put("app_config", """{"is_enable_view_more":true}""")
        val activity = openHome()
        val home = activity.shown<MainFragment>()

        click(home.requireView().findViewById<View>(R.id.flViewMore)!!)
        val more = activity.shown<SoundViewMoreFragment>()
        val moreList = more.requireView().findViewById<RecyclerView>(R.id.rvSound)!!
        // The more-sounds screen lists ids 13 to 24, after home's twelve.
        assertEquals((13..24).toList(), moreList.soundItems().map { it.soundId })

        click(moreList.rowOf(17))
        val detail = activity.shown<DetailSoundFragment>()
        val strip = detail.requireView().findViewById<RecyclerView>(R.id.rvSound)!!
        assertEquals(17, (strip.adapter as SoundListAdapter).items.single { it.isSelected }.soundId)

        // Back from detail, then back from more sounds: home again, and it stays there.
        click(detail.requireView().findViewById<View>(R.id.ivBack)!!)
        idle(500)
        assertNull(activity.supportFragmentManager.find<DetailSoundFragment>())
        click(activity.shown<SoundViewMoreFragment>().requireView().findViewById<View>(R.id.ivBack)!!)
        idle(500)
        assertNull(activity.supportFragmentManager.find<SoundViewMoreFragment>())
        // Resumed and not finishing: the second back must not also close the activity.
        assertTrue(activity.shown<MainFragment>().isResumed)
        assertFalse(activity.isFinishing)
    }
}
