/*
 * Tests the two listening services, AudioClassificationService and AudioClassificationServiceNew,
 * from detection through ringing to shutdown. setUp routes the microphone to Mic, grants
 * permissions, adds a camera with a flash, records every MediaPlayer created, and applies a sound
 * with flash, vibration and a 5 s length. Each test switches a service on (feature flag, service
 * created, start broadcast) and advances time with tick(). One tick runs the main looper and every
 * other live looper, so the poll loop reads one 8000-sample chunk per tick. Detection shows up as
 * prefs.isFoundPhone, and tearDown switches the feature off and destroys whatever service was
 * built.
 */
package galvetro.myphone.findphone.service

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import galvetro.myphone.findphone.common.camera.AppCameraFlashManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.Calendar
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.exp
import kotlin.math.sin

/**
 * The listening service as the home switch drives it: the feature flag in the preferences, the service started,
 * then MainActivity's start command broadcast. The microphone is ShadowAudioRecord fed from [Mic].
 */
@RunWith(RobolectricTestRunner::class)
class ClapDetectionServiceTest {
    /**
     * The services read the same preferences as this AppPreferences, so values set here are what
     * they see, and isFoundPhone written by them is visible here.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val mic = Mic()
    /**
     * A thread-safe list, so the test can read it whichever thread the create listener runs on.
     */
    private val players = CopyOnWriteArrayList<MediaPlayer>()
    /**
     * Set from the torch callback on the main looper. Once true it stays true, so a torch that
     * came on only briefly is still seen.
     */
    private val torchWentOn = AtomicBoolean(false)
    private lateinit var service: ServiceController<AudioClassificationService>
    /**
     * Nullable because only the tests of AudioClassificationServiceNew build it.
     */
    private var newService: ServiceController<AudioClassificationServiceNew>? = null

    @Before
    fun setUp() {
        ShadowAudioRecord.setSource(mic)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // Every media source reports a 1500 ms duration and no preparation delay, so players can
        // be prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val cameras = app.getSystemService(CameraManager::class.java)!!
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Camera "0" reports a flash unit, so the torch can be switched on for it.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", flash)
        cameras.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                if (enabled) torchWentOn.set(true)
            }
        }, Handler(Looper.getMainLooper()))
        // A flash- and vibration-enabled sound applied: Police, for 5 seconds.
        prefs.idSoundApplied = 2
        prefs.timePlaySound = 5
        prefs.isEnableFlashMod = true
        prefs.enableVibrator = true
        prefs.enableSound = true
        // The sensitivity the tests compare clap amplitudes against. At 0.5 a clap of 0.3 or 0.8
        // rings; at 0.9 a clap of 0.3 does not.
        prefs.settingSoundSensitivityType = 0.5f
    }

    @After
    fun tearDown() {
        // The flag goes off before destroy, because a service destroyed while the flag is on asks
        // for a restart, as the last test shows. The three ticks let the resulting work finish.
        prefs.isActiveFeature = false
        if (::service.isInitialized) service.destroy()
        newService?.destroy()
        repeat(3) { tick() }
    }

    // Ringing

    @Test
    fun clapRingsTheAppliedSoundWithTorchAndVibration() {
        switchOn()
        mic.next = clap(0.8f)
        // Up to 6 ticks, which is 3 s of looper time, for the clap to be read and the phone marked
        // found.
        assertTrue(ringsWithin(ticks = 6))

        val player = players.single()
        // Sound id 2 plays R.raw.audio_police through an android.resource URI, and the player
        // loops until it is stopped.
        assertEquals(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.audio_police}"), shadowOf(player).dataSource)
        assertTrue(player.isPlaying && player.isLooping)
        assertTrue(eventually { torchWentOn.get() })
        // The vibrator gets the pattern 0 ms wait, 1000 ms on, 1000 ms off.
        assertTrue(eventually { shadowOf(app.getSystemService(Vibrator::class.java)!!).pattern?.contentEquals(longArrayOf(0, 1000, 1000)) == true })
        // The ringing notification has id 1999 and uses heads_up_channel.
        val found = shadowOf(app.getSystemService(NotificationManager::class.java)!!).getNotification(1999)
        assertEquals("heads_up_channel", found.channelId)
    }

    @Test
    fun whistleRingsToo() {
        switchOn()
        mic.next = whistle()
        assertTrue(ringsWithin(ticks = 6))
    }

    @Test
    fun silenceAndClapsBelowTheSensitivityDoNotRing() {
        switchOn()
        // Silence alone must not ring. At sensitivity 0.9 a clap of 0.3 is too quiet, while at 0.5
        // the same clap rings.
        assertFalse(ringsWithin(ticks = 4))
        prefs.settingSoundSensitivityType = 0.9f
        mic.next = clap(0.3f)
        assertFalse(ringsWithin(ticks = 4))
        prefs.settingSoundSensitivityType = 0.5f
        mic.next = clap(0.3f)
        assertTrue(ringsWithin(ticks = 4))
    }

    // Stopping

    @Test
    fun ringingStopsAfterTheChosenLength() {
        switchOn()
        mic.next = clap(0.8f)
        assertTrue(ringsWithin(ticks = 6))
        val player = players.single()
        // With the 5 s length, the player still plays at 4 s. By 6 s it has reached END and the
        // torch is off.
        tick(ms = 4000)
        assertTrue(player.isPlaying)
        tick(ms = 2000)
        assertTrue(eventually { shadowOf(player).state == ShadowMediaPlayer.State.END })
        assertTrue(eventually { !shadowOf(app.getSystemService(CameraManager::class.java)!!).getTorchMode("0") })
    }

    @Test
    fun switchingOffStopsRingingClearsTheFindAndStopsTheService() {
        switchOn()
        mic.next = clap(0.8f)
        assertTrue(ringsWithin(ticks = 6))
        val player = players.single()

        // MainActivity.stopFindPhone: the stop command, then the feature off.
        send(ClapFindStatus.StopClapFindPhone)
        prefs.isActiveFeature = false
        // One tick lets the stop broadcast and the flag change take effect before the checks.
        tick()

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertFalse(prefs.isFoundPhone)
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)!!).getNotification(1999))
        // isStoppedBySelf shows that the service called stopSelf itself rather than being stopped
        // from outside.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun restartSignalStartsTheServiceOnlyWhenItIsNotRunning() {
        switchOn()
        // Cleared so that only starts caused by the RebootReceiver broadcast are seen.
        shadowOf(app).clearStartedServices()
        app.sendBroadcast(Intent(app, RebootReceiver::class.java))
        tick()
        // While ActivityManager lists the service as running, the broadcast starts nothing.
        assertNull(shadowOf(app).nextStartedService)

        listServiceAsRunning(false)
        app.sendBroadcast(Intent(app, RebootReceiver::class.java))
        tick()
        assertEquals(AudioClassificationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // Exactly one start: a second nextStartedService call returns null.
        assertNull(shadowOf(app).nextStartedService)
    }

    // When it listens

    @Test
    fun staysQuietInsideTheScheduledOffPeriod() {
        prefs.isSettingTimeDeactivate = true
        // The off period runs from an hour ago to an hour ahead, so the current time falls inside
        // it.
        prefs.flashOffStartTime = Calendar.getInstance().timeInMillis - 60 * 60 * 1000
        prefs.flashOffEndTime = Calendar.getInstance().timeInMillis + 60 * 60 * 1000
        switchOn()
        mic.next = clap(0.8f)
        assertFalse(ringsWithin(ticks = 4))

        prefs.isSettingTimeDeactivate = false
        // Turning the schedule off without restarting the service lets the next clap ring, so the
        // setting is read again on each detection.
        mic.next = clap(0.8f)
        assertTrue(ringsWithin(ticks = 4))
    }

    @Test
    fun repeatedStartsKeepOnePollLoop() {
        switchOn()
        // Two more starts after switchOn. If each started its own loop, a tick would give more
        // than one read.
        send(ClapFindStatus.StartClapFindPhone)
        send(ClapFindStatus.StartClapFindPhone)
        tick()
        val reads = mic.reads
        repeat(4) { tick() }
        // Four ticks must give exactly four reads, meaning one poll loop reading one chunk per
        // tick.
        assertEquals(4, mic.reads - reads)
    }

    @Test
    fun aTorchThatCannotBeSwitchedOffLeavesListeningOn() {
        switchOn()
        // The camera goes away (another app holds it): switching the torch off now throws.
        shadowOf(app.getSystemService(CameraManager::class.java)!!).removeCamera("0")
        send(ClapFindStatus.StartClapFindPhone)
        mic.next = clap(0.8f)
        // Listening must still detect and ring after switching the torch off has thrown.
        assertTrue(ringsWithin(ticks = 6))
    }

    @Test
    fun togglingTheFlashlightAgainKeepsOneSosLoop() {
        // Drives the flash manager directly, without any service.
        val flash = AppCameraFlashManager(app, prefs)
        prefs.sosMode = true
        prefs.numberFlashSOS = 9
        flash.onToggleFlashlightTab(true)
        flash.onToggleFlashlightTab(true)
        // Counts live threads whose stack contains runSOS. eventually() gives an extra loop time
        // to start or end before the count must be 1.
        val sosLoops = { Thread.getAllStackTraces().values.count { stack -> stack.any { it.methodName == "runSOS" } } }
        assertTrue(eventually { sosLoops() == 1 })
        // Switched off so the SOS thread does not run past the end of the test.
        flash.offToggleFlashlightTab()
    }

    // The other listening service, with its anti-theft sensors

    @Test
    fun newServiceRingsOnAFarProximityOnlyAfterItsArmingTime() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java)!!)
        // Registered before switchOnNew, so the sensor exists when the service starts.
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { sensors.addSensor(it) }
        switchOnNew()
        val far = SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(5f)).build()
        // A reading of 5 right after start does not ring. After 10 s of looper time the same
        // reading does.
        sensors.sendSensorEventToListeners(far)
        tick()
        assertFalse(prefs.isFoundPhone)
        tick(ms = 10_000)
        sensors.sendSensorEventToListeners(far)
        tick()
        assertTrue(prefs.isFoundPhone)
    }

    @Test
    fun newServiceRepeatedStartsKeepOnePollLoop() {
        switchOnNew()
        send(ClapFindStatus.StartClapFindPhone)
        send(ClapFindStatus.StartClapFindPhone)
        tick()
        val reads = mic.reads
        repeat(4) { tick() }
        assertEquals(4, mic.reads - reads)
    }

    @Test
    fun newServicePauseStopsListening() {
        switchOnNew()
        send(ClapFindStatus.PauseClapFindPhone)
        tick()
        val reads = mic.reads
        repeat(4) { tick() }
        // While paused, the loop reads nothing more over four ticks.
        assertEquals(reads, mic.reads)
    }

    @Test
    fun newServiceReleasesTheRecorderItStopsOnARing() {
        val records = CopyOnWriteArrayList<AudioRecord>()
        // Keeps every AudioRecord the service creates, and still serves them all from Mic.
        ShadowAudioRecord.setSourceProvider { records.add(it); mic }
        switchOnNew()
        mic.next = clap(0.8f)
        assertTrue(ringsWithin(ticks = 6))
        // The first recorder ends in STATE_UNINITIALIZED, the state an AudioRecord is left in
        // after release().
        assertEquals(AudioRecord.STATE_UNINITIALIZED, records.first().state)
    }

    @Test
    fun newServiceLetsGoOfTheSensorsWhenDestroyed() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java)!!)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // switchOnNew returns the service instance, and that instance is what must be missing from
        // the sensor listeners.
        val listener = switchOnNew()
        // Nulls the field so tearDown does not destroy the same service a second time.
        newService?.destroy().also { newService = null }
        assertFalse(sensors.hasListener(listener))
    }

    @Test
    fun newServiceDestroyedWhileOnAsksForTheRestart() {
        switchOnNew()
        // Listed as not running, so a restart request is expected to start a service.
        listServiceAsRunning(false)
        shadowOf(app).clearStartedServices()
        newService?.destroy().also { newService = null }
        tick()
        // The destroyed AudioClassificationServiceNew asks for AudioClassificationService to be
        // started, not itself.
        assertEquals(AudioClassificationService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    private fun switchOnNew(): AudioClassificationServiceNew {
        prefs.isActiveFeature = true
        newService = Robolectric.buildService(AudioClassificationServiceNew::class.java).create()
        send(ClapFindStatus.StartClapFindPhone)
        // ms = 0 runs what is due now without moving the clock.
        tick(ms = 0)
        return newService!!.get()
    }

    private fun switchOn() {
        prefs.isActiveFeature = true
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        service = Robolectric.buildService(AudioClassificationService::class.java).create().startCommand(0, 1)
        // Listed as running, as the platform would report while the service is up. Tests that need
        // it absent call listServiceAsRunning(false).
        listServiceAsRunning(true)
        send(ClapFindStatus.StartClapFindPhone)
        tick(ms = 0)
    }

    /** What ActivityManager reports, as the platform would while the service runs. */
    private fun listServiceAsRunning(running: Boolean) {
        val info = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AudioClassificationService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)!!).setServices(if (running) listOf(info) else emptyList())
    }

    private fun send(status: ClapFindStatus) {
        // An implicit broadcast on the actionKey action, with the status under the same key.
        // Idling the main looper delivers it to the service's receiver.
        app.sendBroadcast(Intent(AudioClassificationService.actionKey).putExtra(AudioClassificationService.actionKey, status.status))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Moves the clock on and lets the poll thread and the main thread run what fell due. */
    private fun tick(ms: Long = 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Idles every other live looper, the poll thread's among them, and then the main looper
        // again for whatever they posted back.
        ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() && it.thread.isAlive }.forEach { shadowOf(it).idle() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ringsWithin(ticks: Int): Boolean {
        repeat(ticks) {
            tick()
            if (prefs.isFoundPhone) return true
        }
        return false
    }

    private fun eventually(condition: () -> Boolean): Boolean {
        // Uses real time, not looper time. It waits up to 5 s for other threads, idles the main
        // looper between checks, and checks once more at the end.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return condition()
    }

    /** Half a second of microphone input: silence, then a hand clap (a noise burst dying away in ~10 ms). */
    private fun clap(amplitude: Float): FloatArray {
        // A fixed seed, so every clap of a given amplitude has the same samples.
        val random = Random(7)
        // 8000 samples: 3000 of silence, then Gaussian noise times amplitude times 0.5, decaying
        // by a factor of e every 128 samples. For example, at sample 3128 the envelope is
        // amplitude × 0.37.
        return FloatArray(8000) { i ->
            if (i < 3000) 0f else (amplitude * exp(-(i - 3000) / 128.0) * random.nextGaussian() * 0.5).toFloat()
        }
    }

    /** Half a second of a steady 2 kHz whistle. */
    private fun whistle() = FloatArray(8000) { i -> (0.3 * sin(2 * Math.PI * 2000 * i / 16000.0)).toFloat() }

    /** Serves [next] to the recorder's next read, silence otherwise, half a second at a time. */
    private class Mic : ShadowAudioRecord.AudioRecordSource {
        /**
         * Volatile because the poll thread reads and clears it while the test thread sets it.
         */
        @Volatile var next: FloatArray? = null
        /**
         * Counts reads. The tests compare it across ticks to count poll loops.
         */
        @Volatile var reads = 0

        override fun readInFloatArray(audioData: FloatArray, offsetInFloats: Int, sizeInFloats: Int, isBlocking: Boolean): Int {
            reads++
            val chunk = next?.also { next = null } ?: FloatArray(8000)
            // Copies at most the requested size. The rest of a longer chunk is discarded, and a
            // shorter chunk fills only chunk.size samples.
            val count = minOf(sizeInFloats, chunk.size)
            System.arraycopy(chunk, 0, audioData, offsetInFloats, count)
            return count
        }
    }
}
