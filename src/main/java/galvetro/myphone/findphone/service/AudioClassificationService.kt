/*
 * Runs a background service that samples the microphone, classifies the audio with a TensorFlow
 * Lite audio classifier and, when a matching category scores high enough, rings, flashes and posts
 * notifications. Commands arrive as local broadcasts on clapReceiver (start, pause, stop, notify)
 * and as screen on/off broadcasts, which start or pause a poll task that runs every 500 ms on a
 * HandlerThread. A detection tears down the classifier and recorder and starts a separate thread
 * that keeps ringing until the configured play time has passed. The volatile isActive flag is
 * shared by the poll thread, the ring thread and the main-thread receivers. When the feature is
 * active, alarms and a reboot broadcast aim to bring the service back after it is destroyed or its
 * task is removed.
 */
package galvetro.myphone.findphone.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat

import broadcast.LocalBroadcaster
import check.StartCheck
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import common.app.local.*
import dagger.hilt.android.AndroidEntryPoint
import galvetro.myphone.findphone.common.camera.AppCameraFlashManager
import notify.NotificationHelper
import permission.PermissionUtils
import app.prefs.AppSettings
import app.sound.SoundCatalog
import time.TimeUtils
import app.util.AndroidVersion
import app.util.AppLogger

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.tensorflow.lite.support.audio.TensorAudio
import org.tensorflow.lite.task.core.BaseOptions
import org.tensorflow.lite.task.gms.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.gms.audio.classifier.Classifications

/**
 * Hilt fills the injected fields during super.onCreate(), so no field initializer or code before
 * that call may read them.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint
class AudioClassificationService : Hilt_AudioClassificationService() {

    @Inject lateinit var appCameraFlashManager: AppCameraFlashManager
    @Inject lateinit var sharePrefLocal: AppPreferences

    /**
     * Holds the live poll task. The task reposts itself only while it is identical to this field,
     * so replacing or nulling the field ends the old loop after its current tick.
     */
    private var pollRunnable: Runnable? = null
    /**
     * True while ringing. It is read by the ring thread's loop and written from the poll thread,
     * the ring thread and the main-thread receivers, hence the volatile.
     */
    @Volatile
    private var isActive = false
    /**
     * Time from TimeUtils.now() when ringing began; the ring loop measures the play time from it.
     */
    private var startTime: Long = 0
    private var alarmManager: AlarmManager? = null
    /**
     * Built once and reused, so that cancel can remove the earlier alarm before a new one is set.
     */
    private var rebootIntent: PendingIntent? = null
    private var notificationHelper: NotificationHelper? = null
    private var classifier: AudioClassifier? = null
    private var audioRecord: AudioRecord? = null
    private var tensorAudio: TensorAudio? = null
    /**
     * Ring stream volume captured in onCreate; setRingtoneLevel restores this value after lowering
     * it.
     */
    private var initialVolume = 0
    /**
     * Bound to the HandlerThread created by the first startClapDetection. Until then it is null,
     * and each "post ... ?: call" falls back to running inline on the caller's thread.
     */
    private var workHandler: Handler? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Main-dispatcher scope used by setRingtoneLevel; the SupervisorJob keeps one failed launch
     * from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val audioManagerLazy by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    private fun getAudioManager(): AudioManager = audioManagerLazy

    /**
     * Score floor from preferences; isValidTensorAudio accepts a category only at or above it.
     */
    private fun getSensitivityThreshold(): Float {
        return sharePrefLocal.settingSoundSensitivityType
    }

    private val mainHandlerLazy by lazy { Handler(Looper.getMainLooper()) }
    private fun getMainHandler(): Handler = mainHandlerLazy

    /**
     * Runs on the main thread. The command is read from the extra whose name is actionKey, and any
     * value not listed below is ignored.
     */
    private val clapReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(actionKey)) {
                ClapFindStatus.StartClapFindPhone.status -> {
                    AppLogger.logInfoWithTag("AudioClassificationService", "==>  Action StartClapFindPhone")
                    startClapDetection()
                }

                ClapFindStatus.PauseClapFindPhone.status -> {
                    AppLogger.logInfoWithTag("AudioClassificationService", "==>  Action PauseClapFindPhone")
                    // The poll task stays queued. On its next tick initClassifier creates a new
                    // AudioRecord, so listening resumes if shouldListen and isClapEnabled still
                    // hold. The recorder is released on the poll thread, never during a tick.
                    workHandler?.post { stopRecording() } ?: stopRecording()
                }

                ClapFindStatus.StopClapFindPhone.status -> {
                    AppLogger.logInfoWithTag("AudioClassificationService", "==>  Action StopClapFindPhone")
                    // Resources are released on the poll thread, after any tick in progress.
                    // onDestroy releases them again, which finds everything already null.
                    workHandler?.post { releaseResources() } ?: releaseResources()
                    stopSelf()
                }

                ClapFindStatus.NotificationClapFindPhone.status -> {
                    AppLogger.logInfoWithTag("AudioClassificationService", "==>  Action NotificationClapFindPhone")
                    showNotification()
                }
            }
        }
    }

    /**
     * Pauses listening when the screen turns on and resumes it when the screen turns off, but only
     * while the "no active when using app" setting is on. The !isActive check leaves a ringing
     * session alone.
     */
    private val screenOnOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {
                    sharePrefLocal.setAppUsingNow(true)
                    if (!isActive && sharePrefLocal.isActiveFeature && sharePrefLocal.isSettingNoActiveWhenUseApp) {
                        workHandler?.post { stopRecording() } ?: stopRecording()
                    }
                }

                Intent.ACTION_SCREEN_OFF -> {
                    // Screen off marks the app as not in use, which makes shouldListen true again
                    // under that setting.
                    sharePrefLocal.setShowActiveFeatureScreen(false)
                    sharePrefLocal.setAppUsingNow(false)
                    if (!isActive && sharePrefLocal.isActiveFeature && sharePrefLocal.isSettingNoActiveWhenUseApp) {
                        startClapDetection()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * The classifier's own score floor. Categories below 0.3 are never returned, so a sensitivity
     * of 0.2 behaves like 0.3: a score of 0.25 is dropped before isValidTensorAudio sees it.
     */
    private val threshold = 0.3f
    /**
     * Only the top category per classification head is returned, so a matching sound counts only
     * when it ranks first.
     */
    private val maxResults = 1
    private val numThreads = 2

    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        AppLogger.logDebugWithTag("AudioClassificationService", "==>  onCreate")
        AppLogger.logErrorWithTag("AudioClassificationService", "==> onStartFindPhone check: ${StartCheck.isAllowed()}")
        notificationHelper = NotificationHelper(applicationContext)
        // Read once per service instance, so a volume change made later is overwritten when
        // setRingtoneLevel restores this value.
        initialVolume = getAudioManager().getStreamVolume(AudioManager.STREAM_RING)
        registerScreenReceiver()
        registerClapReceiver()
        // 30 * 60 * 1000 = 1,800,000 ms, a one-shot alarm to RebootReceiver. scheduleRestartAlarm
        // does nothing while the feature is off.
        scheduleRestartAlarm(30 * 60 * 1000)
    }

    override fun onDestroy() {
        AppLogger.logDebugWithTag("AudioClassificationService", "==> onDestroy")
        unregisterClapReceiver()
        unregisterScreenReceiver()
        if (sharePrefLocal.isActiveFeature) scheduleReboot()
        // Posted so that a tick in progress finishes before its recorder and classifier are
        // released.
        workHandler?.post { releaseResources() } ?: releaseResources()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.logDebugWithTag("AudioClassificationService", "==>  onStartCommand")
        // For the two listed brands nothing happens here. For every other brand each start command
        // runs onTaskRemoved, which, while the feature is active, sends the reboot broadcast and
        // resets the restart alarm to 5 ms. START_STICKY asks the system to recreate the service
        // after it is killed.
        when (Build.BRAND.toLowerCase(Locale.ROOT)) {
            "oppo", "samsung" -> {}
            else -> onTaskRemoved(intent)
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.logDebugWithTag("AudioClassificationService", "==> onTaskRemoved ${sharePrefLocal.isActiveFeature}")
        if (sharePrefLocal.isActiveFeature) {
            scheduleReboot()
            // Shares rebootIntent with the 30-minute alarm from onCreate, so it replaces that
            // alarm with one that fires 5 ms from now.
            scheduleRestartAlarm(5)
        }
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Pauses only: playback is paused and the recorder is released, but the classifier,
     * tensorAudio and pollRunnable are kept, so a later tick only has to create a new recorder.
     */
    private fun stopRecording() {
        isActive = false
        try {
            mediaPlayer?.pause()
            audioRecord?.apply { stop(); release(); audioRecord = null }
        } catch (e: IllegalStateException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Called by the poll task once for each matching category. Only a call made while not ringing
     * starts the sound, broadcast, heads-up notification, flash and ring thread. Every call then
     * closes the classifier, releases the recorder and removes any queued post of the poll task.
     */
    private fun onRingFindPhone() {
        AppLogger.logInfoWithTag("AudioClassificationService", "==>  onStartFindPhone onRingFindPhone")
        if (!isActive) {
            sharePrefLocal.setFoundPhone(true)
            setupSoundMedia()
            sendFoundBroadcast()
            setupNotificationFoundPhone()
            startTime = TimeUtils.now()

            // The volume is applied after playback starts, and only when sound is enabled; the
            // flash runs either way.
            if (sharePrefLocal.isEnableSound()) {
                mediaPlayer?.apply { start(); isLooping = true }
                setMediaVolume()
            }

            appCameraFlashManager.startCallFlashing()
            // Set before the ring thread starts, whose loop runs only while isActive holds.
            isActive = true
            try {
                Thread(ringLoopRunnable).start()
            } catch (e: IllegalStateException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
        }
        // Holds for both paths, so later matches in the same tick skip the ringing block.
        isActive = true
        AppLogger.logErrorWithTag("AudioClassificationService", "==>  onStartFindPhone onRingFindPhone STOP")
        classifier?.close()
        classifier = null
        try {
            audioRecord?.apply { stop(); release(); audioRecord = null }
        } catch (e: IllegalStateException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
        pollRunnable?.let { workHandler?.removeCallbacks(it) }
    }

    // Keeps ringing until the configured play time has passed, then stops sound and flash
    private val ringLoopRunnable = Runnable {
        while (isActive) {
            // timePlaySound is in seconds and TimeUtils.now() in milliseconds. For example, a
            // play time of 10 ends the loop ten seconds after startTime.
            isActive = (TimeUtils.now() - startTime) <= sharePrefLocal.timePlaySound * 1000L
            // On the iteration that flips isActive to false, the foreground notification is
            // reposted, provided the feature is still active.
            if (!isActive && sharePrefLocal.isActiveFeature) showNotification()
        }
        AppLogger.logErrorWithTag("AudioClassificationService", "==> onStartFindPhone: stop")
        // The player is released here, so the next detection makes setupSoundMedia create a fresh
        // one.
        try { mediaPlayer?.apply { stop(); release(); mediaPlayer = null } } catch (e: IllegalStateException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
        appCameraFlashManager.stopCallFlash()
    }

    /**
     * Builds the classifier once, from the bundled yamnet.tflite model using this class's
     * threshold, result count and thread count. On failure the classifier stays null and the next
     * tick tries again. tensorAudio is recreated on every call, and a recorder is created only
     * when none exists, for example after a pause.
     */
    private fun initClassifier() {
        if (classifier == null) {
            classifier = try {
                val baseOptionsBuilder = BaseOptions.builder().setNumThreads(numThreads)
                val options = AudioClassifier.AudioClassifierOptions
                    .builder()
                    .setScoreThreshold(threshold)
                    .setMaxResults(maxResults)
                    .setBaseOptions(baseOptionsBuilder.build())
                    .build()

                AudioClassifier.createFromFileAndOptions(applicationContext, "yamnet.tflite", options)
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace(); null
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
        }

        try {
            classifier?.apply {
                tensorAudio = createInputTensorAudio()
                // The task library's createAudioRecord sets the recorder up with the audio format
                // the model expects.
                if (audioRecord == null) audioRecord = createAudioRecord()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The same string serves as the broadcast action that clapReceiver registers for and as the
     * name of the extra that carries the command.
     */
    companion object {
        private var actionTypeKey = "KEY_ACTION_TYPE"
        val actionKey: String get() = actionTypeKey
    }

    /**
     * Posts the foreground notification only while the feature is active, and on Android 13 and
     * later only once notification permission is granted.
     */
    @SuppressLint("NotificationPermission")
    private fun showNotification() {
        if (sharePrefLocal.isActiveFeature) {
            if (AndroidVersion.isAtLeastTiramisu()) {
                if (AppSettings.isNotificationPermissionGranted(applicationContext)) {
                    initializeAppNotification()
                }
            } else {
                initializeAppNotification()
            }
        }
    }

    @SuppressLint("NotificationPermission")
    private fun initializeAppNotification() {
        // Lowers the ring volume each time the notification is shown; see setRingtoneLevel.
        setRingtoneLevel()
        AppLogger.logWarningWithTag("AudioClassificationService", "==> onStartFindPhone initializeAppNotification")
        try {
            val notification = notificationHelper?.showNotification(applicationContext.getString(R.string.notify_touch_here_to_deactivate))
            notification?.let {
                postForegroundNotification(it)
                // This check only decides whether to log. The notification has already been posted
                // above either way.
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logWarningWithTag(
                        "AudioClassificationService",
                        "==> onStartFindPhone initializeAppNotification notify"
                    )
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Clears every callback pending on this private main handler, so when calls come in quick
     * succession only the last one within 16 ms reaches startForeground. The id 1999 is also the
     * one that releaseResources cancels.
     */
    @Synchronized
    fun postForegroundNotification(notification: Notification) {
        getMainHandler().removeCallbacksAndMessages(null)
        getMainHandler().postDelayed({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    // From Android 12, startForeground can throw
                    // ForegroundServiceStartNotAllowedException when called while the app is in
                    // the background; the error is logged and the service keeps running.
                    startForeground(1999, notification)
                } catch (e2: ForegroundServiceStartNotAllowedException) {
                    ForegroundServiceErrorLogger.logError(e2)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            } else {
                startForeground(1999, notification)
            }
        }, 16)
    }

    /**
     * When true, the poll task drops the recorder and classifier for that tick.
     */
    private fun isMusicActive(): Boolean = getAudioManager().isMusicActive

    /**
     * Any filter other than INTERRUPTION_FILTER_ALL counts, such as priority-only or alarms-only.
     */
    private fun isDoNotDisturb(): Boolean {
        val mNotificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        return mNotificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
    }

    private fun hasRecordPermission(): Boolean {
        return PermissionUtils.hasPermissions(applicationContext, arrayOf(Manifest.permission.RECORD_AUDIO))
    }

    // Classifier indices that count as a detection
    private fun isClapIndex(index: Int): Boolean {
        // Six fixed category indices of the model's output; isWhistleIndex adds one more, and
        // isValidTensorAudio accepts either set.
        return index == 56 || index == 57 || index == 58 || index == 463 || index == 461 || index == 467
    }

    /**
     * False while the feature is off. With the "no active when using app" setting on, it is true
     * only while the app is not marked in use; otherwise it is always true.
     */
    private fun shouldListen(): Boolean {
        return if (!sharePrefLocal.isActiveFeature) false
        else if (sharePrefLocal.isSettingNoActiveWhenUseApp) !sharePrefLocal.isAppUsingNow
        else true
    }

    /**
     * Both tests must pass. With a sensitivity of 0.5, index 35 scoring 0.6 matches, while the
     * same index at 0.4, or index 10 at 0.9, does not.
     */
    private fun isValidTensorAudio(score: Float, index: Int): Boolean {
        return score >= getSensitivityThreshold() && (isClapIndex(index) || isWhistleIndex(index))
    }

    /**
     * The poll task classifies only while this returns true.
     */
    private fun isClapEnabled(): Boolean = sharePrefLocal.isInFlashOffPeriod()

    private fun isWhistleIndex(index: Int): Boolean {
        return index == 35
    }

    /**
     * Does nothing if StartCheck fails, if RECORD_AUDIO is missing or if the feature is off.
     * Otherwise it shows the notification, stops any flashing and starts a new poll loop.
     */
    private fun startClapDetection() {
        val checked = StartCheck.isAllowed()
        AppLogger.logErrorWithTag("AudioClassificationService", "==> onStartFindPhone check: $checked")
        if (!checked) return

        if (hasRecordPermission() && sharePrefLocal.isActiveFeature) {
            showNotification()
            stopFlashing()
            isActive = false
            // One poll loop at a time: a repeated start drops the earlier loop and reuses its thread.
            pollRunnable?.let { workHandler?.removeCallbacks(it) }
            if (workHandler == null) {
                val th = HandlerThread("backgroundThread")
                th.start()
                // An async handler's messages are not held back by synchronization barriers on its
                // looper.
                workHandler = HandlerCompat.createAsync(th.looper)
            }
            
            // Polls the microphone every 500 ms and rings when a matching sound is classified
            val pollTask = object : Runnable {
                override fun run() {
                    try {
                        // With the feature switched off the service stops itself. Because return
                        // leaves run() early and releaseResources nulls pollRunnable, no repost
                        // follows.
                        if (!sharePrefLocal.isActiveFeature) {
                            releaseResources()
                            stopSelf()
                            return
                        }

                        val isInComingAudio = isMusicActive()
                        val isShouldListen = shouldListen()
                        AppLogger.logErrorWithTag(
                            "AudioClassificationService",
                            "==> isDoNotDisturb: ${getAudioManager().isMusicActive}/$isInComingAudio ${isDoNotDisturb()}"
                        )

                        // While music plays, the recorder, classifier and tensorAudio are dropped;
                        // initClassifier rebuilds them on the first tick after the music stops.
                        if (isInComingAudio) {
                            audioRecord?.stop()
                            audioRecord?.release()
                            audioRecord = null
                            classifier?.close()
                            classifier = null
                            tensorAudio = null
                            AppLogger.logInfoWithTag(
                                "AudioClassificationService",
                                "==> onStartFindPhone ${sharePrefLocal.isAppUsingNow} ${sharePrefLocal.isSettingNoActiveWhenUseApp}"
                            )
                        } else {
                            AppLogger.logDebugWithTag(
                                "AudioClassificationService",
                                "==> onStartFindPhone ${sharePrefLocal.isAppUsingNow} ${sharePrefLocal.isSettingNoActiveWhenUseApp}"
                            )
                        }

                        if (!isInComingAudio && isShouldListen && isClapEnabled()) {
                            initClassifier()
                            AppLogger.logDebugWithTag("AudioClassificationService", "==> onStartFindPhone 1")
                            // startRecording runs on every tick; load then copies the recorder's
                            // available samples into the tensorAudio made by initClassifier.
                            audioRecord?.startRecording()
                            tensorAudio?.load(audioRecord)

                            // With no classifier (the model failed to load) or RECORD_AUDIO
                            // revoked this tick classifies nothing, and the next tick retries.
                            classifier?.takeIf { hasRecordPermission() }?.classify(tensorAudio)
                                ?.forEach { classifications: Classifications ->
                                    AppLogger.logErrorWithTag(
                                        "AudioClassificationService",
                                        "==> 123xx xx: ${classifications.categories}"
                                    )
                                    classifications.categories.forEach {
                                        AppLogger.logDebugWithTag(
                                            "AudioClassificationService",
                                            "==> 123xx isValidTensorAudio; ${it.index} ${it.score} ${it.label}"
                                        )
                                        // Several categories can match in one tick. Each match
                                        // calls onRingFindPhone, but only the first one starts
                                        // ringing.
                                        if (isValidTensorAudio(
                                                it.score,
                                                it.index
                                            )) {
                                            onRingFindPhone()
                                        }
                                    }
                                }
                        }
                    } catch (e1: IllegalStateException) { e1.printStackTrace() } catch (e2: Exception) { e2.printStackTrace() }

                    // Reposted after every tick, including one that threw, because the catch
                    // blocks come before this line. A loop replaced or released meanwhile ends here.
                    if (pollRunnable === this) workHandler?.postDelayed(this, 500)
                }
            }

            // Assigned before the first post so that the first run passes the identity check and
            // keeps rescheduling itself.
            pollRunnable = pollTask
            workHandler?.post(pollTask)
        }
    }

    /**
     * Full teardown: flash, recorder, player, classifier, notification, foreground state, poll
     * loop and the found flag. Calling it again finds the fields null and only repeats the stop,
     * cancel and preference calls.
     */
    private fun releaseResources() {
        try {
            stopFlashing()
            isActive = false
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            mediaPlayer?.takeIf { it.isPlaying }?.apply { stop(); release() }
            mediaPlayer = null
            classifier?.close()
            classifier = null
            tensorAudio = null
            // 1999 is the id postForegroundNotification passes to startForeground.
            NotificationManagerCompat.from(applicationContext).cancel(1999)
            stopForeground(STOP_FOREGROUND_REMOVE)
            pollRunnable?.let { workHandler?.removeCallbacks(it) }
            pollRunnable = null
            sharePrefLocal.setFoundPhone(false)
        } catch (e: IllegalStateException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
    }

    private fun stopFlashing() { appCameraFlashManager.stopAllFlashing() }

    /**
     * Sends an explicit intent for RebootReceiver through LocalBroadcaster, scoped to this
     * package.
     */
    private fun scheduleReboot() {
        try {
            val intent = Intent(applicationContext, RebootReceiver::class.java).apply {
                `package` = packageName
            }
            LocalBroadcaster.getInstance(applicationContext).sendBroadcast(intent)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Registered on applicationContext as not exported, so only broadcasts sent from inside this
     * app reach clapReceiver.
     */
    private fun registerClapReceiver() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationContext.registerReceiver(
                    clapReceiver,
                    IntentFilter(actionTypeKey),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(
                    applicationContext,
                    clapReceiver,
                    IntentFilter(actionTypeKey),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        } catch (s: SecurityException) { s.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
    }

    private fun unregisterClapReceiver() {
        try { applicationContext.unregisterReceiver(clapReceiver) } catch (e: SecurityException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Screen on/off broadcasts reach only receivers registered at runtime, so this receiver lives
     * for as long as the service instance does.
     */
    private fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(
                screenOnOffReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            applicationContext.registerReceiver(screenOnOffReceiver, filter)
        }
    }

    private fun unregisterScreenReceiver() {
        try { applicationContext.unregisterReceiver(screenOnOffReceiver) } catch (e: SecurityException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Sets a one-shot ELAPSED_REALTIME_WAKEUP alarm delayMs after now. It cancels the current
     * alarm first, and because every call reuses the same PendingIntent, each call replaces the
     * earlier alarm.
     */
    private fun scheduleRestartAlarm(delayMs: Int) {
        if (!sharePrefLocal.isActiveFeature) return
        rebootIntent?.let { alarmManager?.cancel(it) }
        if (alarmManager == null) alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        if (rebootIntent == null) {
            // From Android 12 a PendingIntent must state its mutability, so the flag is chosen by
            // SDK level.
            rebootIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val i = Intent(applicationContext, RebootReceiver::class.java)
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    i,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                val i = Intent(applicationContext, RebootReceiver::class.java)
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    i,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
        alarmManager?.let { manager ->
            rebootIntent?.let { manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, it) }
        }
    }

    /**
     * Tells listeners in the app that the phone was found; the action string is fixed here.
     */
    private fun sendFoundBroadcast() {
        val action = "KEY_ACTION_FOUND_PHONE"
        val foundIntent = Intent(action)
        LocalBroadcaster.getInstance(applicationContext).sendBroadcast(foundIntent)
    }

    // Lowers the ring volume for five seconds, then restores the volume read in onCreate
    private fun setRingtoneLevel() {
        // Skipped when the ring volume was 0 at onCreate or when Do Not Disturb is on. It sets
        // level 1 on Android P and later and 0 otherwise, then restores initialVolume after 5000
        // ms. delay suspends the coroutine and does not block the main thread.
        if (initialVolume > 0 && !isDoNotDisturb()) {
            scope.launch {
                try {
                    getAudioManager().setStreamVolume(
                        AudioManager.STREAM_RING,
                        if (AndroidVersion.isAtLeastP()) 1 else 0,
                        AudioManager.FLAG_PLAY_SOUND
                    )
                    delay(5000)
                    getAudioManager().setStreamVolume(
                        AudioManager.STREAM_RING,
                        initialVolume,
                        AudioManager.FLAG_PLAY_SOUND
                    )
                } catch (s: SecurityException) {
                    s.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setMediaVolume() {
        // volumePlaySound is used directly as the music stream's volume index.
        getAudioManager().setStreamVolume(
            AudioManager.STREAM_MUSIC,
            sharePrefLocal.volumePlaySound,
            AudioManager.FLAG_PLAY_SOUND
        )
    }

    /**
     * Shows the heads-up notification. As in initializeAppNotification, the permission check that
     * follows only controls logging.
     */
    private fun setupNotificationFoundPhone() {
        AppLogger.logErrorWithTag("AudioClassificationService", "==> onStartFindPhone setupNotificationFoundPhone")
        try {
            val notification = notificationHelper?.showHeadsUp(applicationContext)
            notification?.let {
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logDebugWithTag("AudioClassificationService", "==>  initializeAppNotification notify")
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * A player is created only when none exists, chosen by idSoundApplied. An existing player is
     * reused until the ring loop releases it.
     */
    private fun setupSoundMedia() {
        if (mediaPlayer == null) {
            AppLogger.logDebugWithTag("AudioClassificationService", "==> setupSoundMedia: ${sharePrefLocal.idSoundApplied}")
            val sound = SoundCatalog.getSoundDataById(sharePrefLocal.idSoundApplied)
            mediaPlayer = MediaPlayer.create(applicationContext, sound.resId)
        }
    }
}
