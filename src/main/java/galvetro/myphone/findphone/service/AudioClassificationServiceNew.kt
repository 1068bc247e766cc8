/*
 * Runs a foreground service that listens for sounds and also watches for the phone being moved or
 * taken out of a pocket, then rings, flashes and notifies. Detection runs on one background
 * HandlerThread: while the feature preference is on, a self-reposting poll loads the audio
 * classifier every 500 ms. It records into a tensor and classifies it, calling ringPhone when a
 * category index and score match. Sensor triggers post ringPhone to the same thread. ringPhone
 * starts sound and flash and spawns a thread running runRingLoop, which clears the shared volatile
 * ringing flag once the play time is over. Broadcasts with action actionTypeKey start, pause or
 * stop detection, and screen on/off broadcasts pause or resume it when the matching preference is
 * set.
 */
package galvetro.myphone.findphone.service

import android.Manifest
import android.app.AlarmManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import claptofind.claptofindmyphone.phonefinderpro.R

import common.app.local.AppPreferences

import galvetro.myphone.findphone.common.camera.AppCameraFlashManager

import helper.MathUtils
import helper.TimeUtils

import app.prefs.AppSettings

import notify.NotificationHelper

import permissions.PermissionHelper

import app.sound.SoundCatalog

import app.util.AndroidVersion
import app.util.AppLogger

import javax.inject.Inject

import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.tensorflow.lite.support.audio.TensorAudio
import org.tensorflow.lite.task.gms.audio.classifier.AudioClassifier

/**
 * Foreground service that polls the microphone through an audio classifier and rings the phone on
 * a matching sound. It also rings from proximity and accelerometer events. The ring runs until the
 * time limit in timePlaySound passes.
 */
class AudioClassificationServiceNew : Hilt_AudioClassificationServiceNew(), SensorEventListener {
    /**
     * The current poll loop. A tick reposts itself only while this field still points to it, so
     * nulling or replacing it ends the old loop after its running tick.
     */
    private var pollRunnable: Runnable? = null
    /**
     * Written from the main thread, the poll thread and the ring-loop thread; Volatile makes each
     * write visible to the others, and runRingLoop keeps looping only while it reads true.
     */
    @Volatile
    private var ringing: Boolean = false
    /**
     * TimeUtils.now() taken when a ring starts; runRingLoop measures the elapsed play time from
     * it.
     */
    private var ringStartTime: Long = 0
    /**
     * Created lazily by scheduleRebootAlarm and kept, together with rebootPendingIntent, so a
     * later call can cancel the earlier alarm before setting a new one.
     */
    private var alarmManager: AlarmManager? = null
    private var rebootPendingIntent: PendingIntent? = null

    // --- ANTI THEFT ---
    private var lastMagnitude = 0f
    /**
     * State carried by validTakePhone from one accelerometer reading to the next; smoothedDelta
     * keeps half of its old value on each reading and adds the newest change in magnitude.
     */
    private var previousMagnitude = 0f
    private var smoothedDelta: Float = 0f
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    @Inject
    lateinit var appCameraFlashManager: AppCameraFlashManager
    /**
     * Gates both anti-theft checks. startDoNotTouch clears it and sets it 10 s later, each trigger
     * clears it, and runRingLoop sets it when the play time ends.
     */
    private var sensorArmed: Boolean = false

    @Inject
    lateinit var sharePrefLocal: AppPreferences
    private var notificationHelper: NotificationHelper? = null

    /**
     * The classifier, recorder and tensor are built by loadClassifier on the poll thread;
     * ringPhone and stopRingingAndCleanup drop them, so the next tick builds them again.
     */
    private var audioClassifier: AudioClassifier? = null
    private var audioRecord: AudioRecord? = null
    private var audioTensor: TensorAudio? = null
    /**
     * Ring stream volume read once in onCreate; setRingtoneLevel puts it back 5 s after lowering
     * the stream.
     */
    private var savedRingVolume: Int = 0
    /**
     * Async handler on the thread made by the first startClapDetection. Polls, sensor-triggered
     * rings and cleanup run here one after another. Before the first start it is null, and cleanup
     * then runs directly on the caller's thread.
     */
    private var backgroundHandler: Handler? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Main-thread coroutines for the delayed volume restore and the delayed sensor arming;
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )


    private val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }

    /**
     * Read from preferences on each access, so a sensitivity change applies from the next
     * classification; a score equal to it already counts as a match.
     */
    private val tensorThreshold get() = sharePrefLocal.settingSoundSensitivityType
    /**
     * Used only by postForegroundNotification, so clearing all of its messages there touches
     * nothing else.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Dispatches on the string extra stored under actionTypeKey; an intent with no extra or an
     * unrecognised value does nothing.
     */
    private val serviceBroadcastReceiverClap = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val intentActionType = intent.getStringExtra(actionTypeKey)
            if (intentActionType == ClapFindStatus.StartClapFindPhone.status) {
                AppLogger.logInfoWithTag(
                    "AudioClassificationService",
                    "==>  Action StartClapFindPhone"
                )
                startClapDetection()
            } else if (intentActionType == ClapFindStatus.PauseClapFindPhone.status) {
                AppLogger.logInfoWithTag(
                    "AudioClassificationService",
                    "==>  Action PauseClapFindPhone"
                )
                pauseClapDetection()
            } else if (intentActionType == ClapFindStatus.StopClapFindPhone.status) {
                AppLogger.logInfoWithTag(
                    "AudioClassificationService",
                    "==>  Action StopClapFindPhone"
                )
                // Released on the poll thread, after any poll in progress.
                backgroundHandler?.post { stopRingingAndCleanup() } ?: stopRingingAndCleanup()
                // onDestroy, which follows stopSelf, posts the same cleanup a second time.
                this@AudioClassificationServiceNew.stopSelf()
            } else if (intentActionType == ClapFindStatus.NotificationClapFindPhone.status) {
                AppLogger.logInfoWithTag(
                    "AudioClassificationService",
                    "==>  Action NotificationClapFindPhone"
                )
                initNotificationIfAllowed()
            }
        }
    }

    /**
     * Keeps isAppUsingNow in step with the screen. With the no-active-when-using setting on,
     * screen on pauses detection and screen off resumes it, both skipped while ringing so an
     * active ring is not cut off.
     */
    private var screenOnOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {
                    sharePrefLocal.isAppUsingNow = true
                    if (!ringing && sharePrefLocal.isActiveFeature && sharePrefLocal.isSettingNoActiveWhenUseApp) {
                        pauseClapDetection()
                    }
                }

                Intent.ACTION_SCREEN_OFF -> {
                    sharePrefLocal.isAppUsingNow = false
                    if (!ringing && sharePrefLocal.isActiveFeature && sharePrefLocal.isSettingNoActiveWhenUseApp) {
                        startClapDetection()
                    }
                }
            }
        }
    }

    /**
     * ringPhone starts this on a new Thread each time a ring begins.
     */
    private val ringLoopTask = Runnable {
        runRingLoop()
    }

    private var pendingValueA: Float = -1f
    private var pendingValueB: Float = -1f

    /**
     * getDefaultSensor returns null when the device has no such sensor, and the field then stays
     * null.
     */
    private fun initSensors() {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    /**
     * Debounces: each call drops every pending message on mainHandler and posts only this
     * notification 16 ms later, so a burst of calls shows only the last one.
     */
    @Synchronized
    fun postForegroundNotification(notification: Notification) {
        mainHandler.removeCallbacksAndMessages(null)  // Clear all pending notification updates

        // Post only the latest notification
        mainHandler.postDelayed({
            showForegroundNotification(notification)
        }, 16)
    }

    /**
     * Uses id 1999, the same id stopRingingAndCleanup cancels. From Android S on, a refused start
     * is logged instead of thrown; below S, startForeground is called without a try.
     */
    private fun showForegroundNotification(notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                startForeground(1999, notification)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                // App not in a valid state to start foreground service
                // (e.g started from bg)
                ForegroundServiceErrorLogger.logError(e)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startForeground(1999, notification)
        }
    }

    /**
     * First runs setRingtoneLevel, then builds the ongoing notification through NotificationHelper
     * and makes it the foreground notification. The permission check after posting decides only
     * whether the second log line is written.
     */
    private fun initializeAppNotification() {
        setRingtoneLevel()
        AppLogger.logWarningWithTag(
            "AudioClassificationService",
            "==> onStartFindPhone initializeAppNotification"
        )
        try {
            notificationHelper?.showNotification(
                applicationContext.getString(
                    R.string.notify_touch_here_to_deactivate
                )
            )?.let {
                postForegroundNotification(it)
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                AppLogger.logWarningWithTag(
                    "AudioClassificationService",
                    "==> onStartFindPhone initializeAppNotification notify"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false whenever the ignore-music preference is set, so polling then continues during
     * playback.
     */
    private fun isMusicActiveNow(): Boolean {
        if (sharePrefLocal.isIgnoreMusicPlaying) return false
        return audioManager.isMusicActive
    }

    /**
     * Any filter other than INTERRUPTION_FILTER_ALL, e.g. priority only or alarms only, counts as
     * on.
     */
    private fun isDoNotDisturbOn(): Boolean {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
    }

    private fun hasRecordAudioPermission(): Boolean {
        return PermissionHelper.hasPermissions(
            applicationContext,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        )
    }

    /**
     * Classifier category indices accepted as a clap: 57, 58, 461 and 463.
     */
    private fun isClapIndex(index: Int): Boolean {
        return index == 58 || index == 57 || index == 58 || index == 463 || index == 461
    }

    /**
     * Returns false whenever the feature preference is off, whatever the other settings say.
     */
    private fun isRingAllowed(): Boolean {
        if (!sharePrefLocal.isActiveFeature) return false
        // With this setting on, ringing is allowed only while isAppUsingNow is false.
        if (sharePrefLocal.isSettingNoActiveWhenUseApp) return !sharePrefLocal.isAppUsingNow
        return true
    }

    /**
     * Needs both conditions: index 35 with a score below tensorThreshold fails, and a score above
     * it fails for any index outside isClapIndex and isWhistleIndex.
     */
    private fun isValidTensorResult(tensorScore: Float, index: Int): Boolean {
        return tensorScore >= tensorThreshold && (isClapIndex(index) || isWhistleIndex(index))
    }

    private fun isTakePhoneEnabled(): Boolean {
        return sharePrefLocal.isTakePhoneEnabled
    }

    /**
     * The single category index accepted as a whistle.
     */
    private fun isWhistleIndex(index: Int): Boolean {
        return index == 35
    }

    /**
     * Stops playback and recording without releasing them, so loadClassifier reuses the same
     * AudioRecord on the next start. Clearing ringing also ends a running runRingLoop, which then
     * releases the player. Sensors stay registered and the foreground notification stays up.
     */
    private fun pauseClapDetection() {
        ringing = false
        mediaPlayer?.pause()
        audioRecord?.stop()
        // The poll loop ends here; startClapDetection, e.g. on screen off, starts a new one.
        pollRunnable?.let { backgroundHandler?.removeCallbacks(it) }
        pollRunnable = null
    }

    /**
     * Reads savedRingVolume before any method changes the ring stream. The alarm is set 1,800,000
     * ms, i.e. 30 minutes, ahead, and only if the feature is active. Detection does not start
     * here; it waits for a StartClapFindPhone broadcast or a screen-off event.
     */
    override fun onCreate() {
        super.onCreate()
        AppLogger.logDebugWithTag("AudioClassificationService", "==>  onCreate")
        notificationHelper = NotificationHelper(applicationContext)
        savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
        registerScreenReceiver()
        registerClapReceiver()
        scheduleRebootAlarm(1800000)
        initSensors()
    }

    /**
     * Called from onCreate and again on every onStartCommand with the same receiver object;
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    private fun registerClapReceiver() {
        ContextCompat.registerReceiver(
            this,
            serviceBroadcastReceiverClap,
            IntentFilter(actionTypeKey),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterClapReceiver() {
        unregisterReceiver(serviceBroadcastReceiverClap)
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, so this cannot be
     * declared statically.
     */
    private fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(screenOnOffReceiver, filter)
    }

    private fun unregisterScreenReceiver() {
        unregisterReceiver(screenOnOffReceiver)
    }

    /**
     * Cancels the earlier alarm if one exists and builds the RebootReceiver PendingIntent once,
     * with request code 0. It then sets a one-shot ELAPSED_REALTIME_WAKEUP alarm milliSec from
     * now, e.g. 5 gives 5 ms. set() alarms may be delivered late by the system.
     */
    private fun scheduleRebootAlarm(milliSec: Int) {
        if (!sharePrefLocal.isActiveFeature) return
        alarmManager?.let {
            rebootPendingIntent?.let { pendingIntent -> it.cancel(pendingIntent) }
        }
        if (alarmManager == null) {
            alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        }
        if (rebootPendingIntent == null) {
            rebootPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val intent = Intent(applicationContext, RebootReceiver::class.java)
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                val intent = Intent(applicationContext, RebootReceiver::class.java)
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
        alarmManager?.let { rebootPendingIntent?.let { pendingIntent ->
            it.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + milliSec,
                pendingIntent
            )
        } }
    }

    /**
     * On brands other than the two listed, every start runs onTaskRemoved directly, which with the
     * feature on sends the RebootReceiver broadcast and sets a 5 ms alarm. START_STICKY asks the
     * system to recreate the service after killing it, then with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.logDebugWithTag("AudioClassificationService", "==>  onStartCommand")
        registerClapReceiver()
        if (Build.BRAND.lowercase() != "oppo" && Build.BRAND.lowercase() != "samsung")
            onTaskRemoved(intent)
        return START_STICKY
    }

    /**
     * With the feature active, sends the RebootReceiver broadcast at once and also sets the alarm
     * 5 ms ahead.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.logDebugWithTag(
            "AudioClassificationService",
            "==> onTaskRemoved ${sharePrefLocal.isActiveFeature}"
        )
        if (sharePrefLocal.isActiveFeature) {
            scheduleRebootReceiver()
            scheduleRebootAlarm(5)
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Returns null, so the service can be started but not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Unregisters both receivers and the sensor listener before the cleanup runs, so no event can
     * restart detection meanwhile; with the feature active it also sends the RebootReceiver
     * broadcast.
     */
    override fun onDestroy() {
        AppLogger.logDebugWithTag("AudioClassificationService", "==> onDestroy")
        unregisterClapReceiver()
        unregisterScreenReceiver()
        sensorManager?.unregisterListener(this)
        if (sharePrefLocal.isActiveFeature) {
            scheduleRebootReceiver()
        }
        backgroundHandler?.post { stopRingingAndCleanup() } ?: stopRingingAndCleanup()
        super.onDestroy()
    }

    /**
     * Explicit broadcast to RebootReceiver, limited to this package; any failure is only printed.
     */
    private fun scheduleRebootReceiver() {
        try {
            val rebootIntent = Intent(applicationContext, RebootReceiver::class.java)
            rebootIntent.setPackage(this.packageName)
            applicationContext.sendBroadcast(rebootIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopFlashBlink() {
        appCameraFlashManager.stopAllFlashing()
    }

    /**
     * Removes notification 1999 and the foreground state, stops flashing and clears ringing so a
     * running ring loop exits. It then releases the recorder and drops the player and classifier.
     * Everything is in one try, so a failure at one step skips every later step.
     */
    private fun stopRingingAndCleanup() {
        try {
            NotificationManagerCompat.from(applicationContext).cancel(1999)
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopFlashBlink()
            ringing = false
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer = null
            audioClassifier = null
            pollRunnable?.let { backgroundHandler?.removeCallbacks(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * values[0] of a proximity event is the distance in centimetres. Every other sensor type gives
     * false here.
     */
    private fun isPutOutOfPocket(event: SensorEvent): Boolean {
        val isPutOutOfPocketGesture = when (event.sensor.type) {
            Sensor.TYPE_PROXIMITY -> {
                val distance = event.values[0]
                AppLogger.logInfo("==> onSensorChanged: Show Password $distance")
                // Readings from -4 to 4 count as covered. Anything else, e.g. 5, counts as taken
                // out. Like validTakePhone, it counts only once the sensors are armed.
                !(distance >= -4 && distance <= 4)
            }
            else -> false
        }
        return isPutOutOfPocketGesture && sensorArmed
    }

    /**
     * Example before MathUtils.normalize: smoothedDelta 1.0 and a magnitude change of 1.6 give 0.5
     * + 1.6 = 2.1, which is above 2 and counts as moved. Proximity events also reach this method
     * and update the magnitude state unless they carry fewer than three values.
     */
    private fun validTakePhone(event: SensorEvent): Boolean {
        val values = event.values.clone()
        if (values.size < 3) return false
        val x = MathUtils.normalize(values[0])
        val y = MathUtils.normalize(values[1])
        val z = MathUtils.normalize(values[2])
        // Smoothed change of the acceleration magnitude between readings
        previousMagnitude = lastMagnitude
        lastMagnitude = sqrt(x * x + y * y + z * z)
        val delta = MathUtils.normalize(smoothedDelta * 0.5f + (lastMagnitude - previousMagnitude))
        smoothedDelta = delta
        val isMoved = delta < -2f || delta > 2f
        if (isMoved) {
            AppLogger.logDebug("==> onSensorChanged: validTakePhone $delta")
        }
        return isMoved && sensorArmed
    }

    /**
     * Loads yamnet.tflite only once. A failed load leaves the classifier null, and the next tick
     * tries again. The input tensor is recreated on every call, while the recorder is created only
     * when none exists.
     */
    private fun loadClassifier() {
        if (audioClassifier == null) {
            audioClassifier = try {
                AudioClassifier.createFromFile(applicationContext, "yamnet.tflite")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (audioClassifier != null) {
            audioTensor = audioClassifier?.createInputTensorAudio()
            if (audioRecord == null) {
                audioRecord = audioClassifier?.createAudioRecord()
            }
        }
    }

    /**
     * From Android T on, also needs notification permission; on older versions only the feature
     * preference is checked.
     */
    private fun initNotificationIfAllowed() {
        if (sharePrefLocal.isActiveFeature) {
            if (AndroidVersion.isAtLeastT()) {
                if (AppSettings.isNotificationPermissionGranted(applicationContext)) {
                    initializeAppNotification()
                }
            } else {
                initializeAppNotification()
            }
        }
    }

    // Handle background tasks
    private fun startClapDetection() {
        // Returns without effect when RECORD_AUDIO is missing or the feature is off. Otherwise it
        // shows the notification, stops leftover flashing, registers the sensors with arming 10 s
        // later, then starts the poll loop.
        if (!hasRecordAudioPermission()) return
        if(sharePrefLocal.isActiveFeature) {
            initNotificationIfAllowed()
            stopFlashBlink()
            startDoNotTouch()
            ringing = false
            // One poll loop at a time: a repeated start drops the earlier loop and reuses its thread.
            pollRunnable?.let { backgroundHandler?.removeCallbacks(it) }
            if (backgroundHandler == null) {
                val backgroundThread = HandlerThread("backgroundThread")
                backgroundThread.start()
                backgroundHandler = HandlerCompat.createAsync(backgroundThread.looper)
            }
            // One tick: skip while music plays or ringing is not allowed; otherwise load the
            // classifier, start recording, fill the tensor, classify, and call ringPhone for every
            // matching category.
            pollRunnable = object : Runnable {
                override fun run() {
                    try {
                        val musicActive = isMusicActiveNow()
                        val ringAllowed = isRingAllowed()
                        AppLogger.logErrorWithTag(
                            "AudioClassificationService",
                            "==> isDoNotDisturb: $musicActive ${isDoNotDisturbOn()}"
                        )
                        if (musicActive) {
                            AppLogger.logInfoWithTag(
                                "AudioClassificationService",
                                "==> onStartFindPhone " + sharePrefLocal.isAppUsingNow.toString() + " " + sharePrefLocal.isSettingNoActiveWhenUseApp.toString()
                            )
                        }else{
                            AppLogger.logDebugWithTag(
                                "AudioClassificationService",
                                "==> onStartFindPhone " + sharePrefLocal.isAppUsingNow.toString() + " " + sharePrefLocal.isSettingNoActiveWhenUseApp.toString())
                        }
                        if (!musicActive && ringAllowed) {
                            if(isTakePhoneEnabled()){
                                loadClassifier()
                                AppLogger.logDebugWithTag(
                                    "AudioClassificationService",
                                    "==> onStartFindPhone 1"
                                )
                                if(audioRecord != null)
                                    audioRecord?.startRecording()
                                if(audioTensor!=null)
                                    audioTensor?.load(audioRecord)
                                // Without a classifier this tick classifies nothing and the next
                                // one retries.
                                for (audioResult in audioClassifier?.classify(audioTensor).orEmpty()) {
                                    for (category in audioResult.categories) {
                                        if (isValidTensorResult(category.score, category.index)) {
                                            AppLogger.logInfoWithTag(
                                                "AudioClassificationService",
                                                "==> onStartFindPhone isValidTensorAudio; " + category.index
                                                        + " " + category.score
                                            )
                                            // Several matches in one tick each call ringPhone;
                                            // only the first starts a ring, because later calls
                                            // see ringing already true.
                                            ringPhone()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Polls every 500 ms, also after an exception, while this is still the loop.
                    if (pollRunnable === this) backgroundHandler?.postDelayed(this, 500)
                }
            }
            // The first tick runs at once; later ticks follow every 500 ms.
            backgroundHandler?.post(pollRunnable!!)
        }
    }


    /**
     * Keeps an existing player. Otherwise it looks up the raw resource for idSoundApplied in
     * SoundCatalog. MediaPlayer.create returns null on failure, and the later ?. calls then do
     * nothing.
     */
    private fun setupSoundMedia() {
        if (mediaPlayer == null) {
            AppLogger.logDebugWithTag(
                "AudioClassificationService",
                "==> setupSoundMedia: ${sharePrefLocal.idSoundApplied }"
            )
            val sound = SoundCatalog.getSoundDataById(
                sharePrefLocal.idSoundApplied
            ).resId
            mediaPlayer = MediaPlayer.create(applicationContext, sound)
        }
    }
    /**
     * Shows the heads-up notification; the permission check afterwards only decides whether the
     * log line is written.
     */
    private fun showFoundPhoneNotification() {
        AppLogger.logErrorWithTag(
            "AudioClassificationService",
            "==> onStartFindPhone setupNotificationFoundPhone"
        )
        try {
            notificationHelper?.showHeadsUp(applicationContext)?.let {
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                AppLogger.logDebugWithTag(
                    "AudioClassificationService",
                    "==>  initializeAppNotification notify"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In-process broadcast with action KEY_ACTION_FOUND_PHONE and no extras, sent when a ring
     * begins.
     */
    private fun broadcastFoundPhone() {
        val intentBroadcast = Intent("KEY_ACTION_FOUND_PHONE")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intentBroadcast)
    }

    /**
     * Sets the music stream, which MediaPlayer uses by default, to volumePlaySound; it is called
     * right after playback starts.
     */
    private fun setRingVolume() {
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            sharePrefLocal.volumePlaySound,
            AudioManager.FLAG_PLAY_SOUND
        )
    }

    /**
     * Runs only when the saved ring volume is above 0 and Do Not Disturb is off. It sets the ring
     * stream to 1 on Android P and later, or 0 before, then after 5 s restores the volume read in
     * onCreate.
     */
    private fun setRingtoneLevel() {
        if (savedRingVolume > 0) {
            if (!isDoNotDisturbOn()) {
                serviceScope.launch {
                    if(AndroidVersion.isAtLeastP()) {
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_RING,
                            1, AudioManager.FLAG_PLAY_SOUND
                        )
                    }else{
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_RING,
                            0, AudioManager.FLAG_PLAY_SOUND
                        )
                    }
                    delay(5000)
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_RING,
                        savedRingVolume, AudioManager.FLAG_PLAY_SOUND
                    )
                }
            }
        }
    }

    /**
     * Both sensors report to this service's onSensorChanged. Each call launches its own 10 s timer
     * that sets sensorArmed, so sensors stay disarmed right after detection starts.
     */
    private fun startDoNotTouch() {
        sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorArmed = false
        serviceScope.launch {
            delay(10000)
            sensorArmed = true
        }
    }

    /**
     * Runs on its own thread and checks the time on every pass; with timePlaySound 30 it stops
     * once more than 30,000 ms have passed. At the end it shows the notification again and arms
     * the sensors at once, then stops and releases the player and the flash.
     */
    private fun runRingLoop() {
        while (ringing) {
            // Ringing stops once elapsed time exceeds timePlaySound, in seconds where
            // TimeUtils.now() counts milliseconds.
            ringing = TimeUtils.now() - ringStartTime <= sharePrefLocal.timePlaySound * 1000L
            if (!ringing && sharePrefLocal.isActiveFeature) {
                initNotificationIfAllowed()
                sensorArmed = true
            }
            try {
                // Any failure while reading the setting stops the ringing
                sharePrefLocal.isEnableSound
            } catch (e: Exception) {
                appCameraFlashManager.stopCallFlash()
                ringing = false
                mediaPlayer?.stop()
                mediaPlayer = null
            }
        }
        AppLogger.logErrorWithTag(
            "AudioClassificationService",
            "==> onStartFindPhone: stop"
        )
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        appCameraFlashManager.stopCallFlash()
    }

    /**
     * Only the first call of a ring marks the phone found, prepares and starts the sound,
     * broadcasts, shows the heads-up, flashes and spawns the loop. Every call then releases the
     * recorder and classifier and removes the pending poll tick.
     */
    private fun ringPhone() {
        AppLogger.logInfoWithTag("AudioClassificationService", "==>  onStartFindPhone onRingFindPhone")
        if (!ringing) {
            sharePrefLocal.isFoundPhone = true
            setupSoundMedia()
            broadcastFoundPhone()
            showFoundPhoneNotification()
            ringStartTime = TimeUtils.now()
            if (sharePrefLocal.isEnableSound) {
                mediaPlayer?.start()
                mediaPlayer?.isLooping = true
                setRingVolume()
            }
            appCameraFlashManager.startCallFlashing()
            // The ring loop runs on its own thread until ringing turns false, so it is set first.
            ringing = true
            Thread(ringLoopTask).start()
        }
        ringing = true
        audioClassifier = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        pollRunnable?.let { backgroundHandler?.removeCallbacks(it) }
    }

    /**
     * Sensor callbacks come on the main thread, so the Toasts can be shown here; both checks run
     * on every event and each can post its own ringPhone.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if(event.sensor.type == Sensor.TYPE_ACCELEROMETER || event.sensor.type == Sensor.TYPE_PROXIMITY) {
            if (validTakePhone(event)) {
                // Disarms before ringing so the following accelerometer events do not trigger
                // again. The ring starts on the poll thread, like one from a sound, so two
                // triggers never both start ringing.
                sensorArmed = false
                backgroundHandler?.post { ringPhone() }
                Toast.makeText(
                    applicationContext,
                    "Anti Thief - Take Phone",
                    Toast.LENGTH_LONG
                ).show()
            }
            if (isPutOutOfPocket(event)) {
                sensorArmed = false
                backgroundHandler?.post { ringPhone() }
                Toast.makeText(
                    applicationContext,
                    "Anti Thief - Put out of the Pocket",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The same string serves as the receiver's action and as the extra key that carries the
     * status; only this class can reassign it.
     */
    companion object {
        var actionTypeKey: String = "KEY_ACTION_TYPE"
            private set
    }

}
