/*
 * Drives the camera torch through several blink modes: stroboscope, SOS, DJ, notification,
 * ringtone or call, test, and an enable confirmation. Each mode runs its loop on a new Thread
 * started from a public method. Each loop keeps going while its mode flag in the companion object
 * stays set. The stop methods only clear those flags, so loops end at their next check. Torch
 * switching goes through TorchDevice, and the loops and the device listener publish FlashState
 * values on a SharedFlow through fire-and-forget coroutines. The stroboscope uses pendingStop,
 * pendingEnable and pendingDisable so that a request arriving while a stroboscope thread runs is
 * carried out by that thread after it exits.
 */
package galvetro.myphone.findphone.common.camera

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import app.ext.runInBackground
import app.util.AppLogger
import app.util.VibrationHelper
import common.app.local.AppPreferences
import common.app.local.*
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * One injected instance is shared, but the run flags and counters live in the companion object, so
 * any second instance would share them too.
 */
@Singleton
class AppCameraFlashManager @Inject constructor(
    private val context: Context,
    private val appPref: AppPreferences
) : FlashManager {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Separate launches on
     * Dispatchers.Default may run in parallel, so events from different launches may arrive out of
     * order.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Used as both the on time and the off time of the fixed-delay stroboscope. It is read from
     * preferences only once, in init.
     */
    private var strobeDefaultDelay: Long = 1000L
    private var ringtone: Ringtone? = null
    private val defaultRingtoneUri: Uri by lazy {
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    }

    /**
     * These values are the two sleeps in runCallFlash, between vibrations; they do not time the
     * torch.
     */
    private val callFlashOnMs: Long = 2000L
    private val callFlashOffMs: Long = 2000L
    /**
     * With no replay and no buffer, emit waits for current subscribers, and a value emitted with
     * no subscriber is dropped.
     */
    private val stateEvents = MutableSharedFlow<FlashState>()
    private val stateFlow: SharedFlow<FlashState> = stateEvents.asSharedFlow()

    private val torchController = TorchDevice(
        context = context,
        appPref = appPref,
        eventListener = object : TorchEventListener {
            // Device callbacks are turned into flow events off the callback thread.
            override fun onTorchEnabled(enabled: Boolean) {
                scope.launch { stateEvents.emit(FlashState.TorchEnabled(enabled)) }
            }

            // An unavailable torch is reported as Idle, not as TorchEnabled(false).
            override fun onTorchUnavailable() {
                scope.launch { stateEvents.emit(FlashState.Idle) }
            }
        },
    )

    // Runnables
    private val strobeRunnable = Runnable { runStroboscope() }
    /**
     * Each start wraps one of these in a new Thread. The runnables hold no state; all loop state
     * is in the companion flags.
     */
    private val sosRunnable = Runnable { runSOS() }
    private val djRunnable = Runnable { runDJ() }
    private val notifyRunnable = Runnable { runFlashBlinkNotify() }
    private val simpleFlashRunnable = Runnable { runSimpleFlash() }
    private val callFlashRunnable = Runnable { runCallFlash() }
    private val ringtoneRunnable = Runnable { runRingtoneFlash() }
    private val testingRunnable = Runnable { runFlashBlinkTesting() }
    private val enableRunnable = Runnable { runFlashBlinkEnable() }

    // ----------------------------------------------------------------
    // Companion object: shared flags/state across instances
    // ----------------------------------------------------------------
    companion object {
        /**
         * Step for the SOS period and also the floor of the SOS on and off time.
         */
        private const val shortUnitMs: Long = 100L
        private const val longPauseMs: Long = 350L
        private const val minPauseMs: Long = 100L
        /**
         * Length of each flash and gap in blinkOnce, and the step subtracted per DJ flash count.
         */
        private const val blinkUnitMs: Long = 50L
        /**
         * Base of the DJ off time, e.g. a DJ count of 10 gives 1500 - 50 * 10 = 1000 ms off.
         */
        private const val notifyPeriodMs: Long = 1500L
        /**
         * Base of the SOS on and off time, e.g. an SOS count of 3 gives 1000 - 100 * 3 = 700 ms
         * each.
         */
        private const val sosPeriodMs: Long = 1000L

        private const val maxTestBlinks: Int = 29
        private const val maxNotifyBlinks: Int = 15
        private const val maxEnableBlinks: Int = 9

        private var testingRunning: Boolean = false
        private var notifyRunning: Boolean = false
        /**
         * Counts notify blinks across passes and is reset only when the limit is reached or a pass
         * fails.
         */
        private var notifyCount: Int = 0
        /**
         * Incremented by runFlashBlinkEnable and not reset anywhere in this class, so that loop's
         * body runs at most three times in total.
         */
        private var enableCount: Int = 0

        /**
         * Volatile because they are written by caller threads and read by the loop threads, so a
         * cleared flag is seen at the loop's next check.
         */
        @Volatile
        private var callFlashRunning: Boolean = false
        @Volatile
        private var simpleFlashRunning: Boolean = false
        @Volatile
        private var sosRunning: Boolean = false
        @Volatile
        private var djRunning: Boolean = false
        @Volatile
        private var lightRunning: Boolean = false

        // The SOS or DJ thread started last. An earlier one ends at its next pass, even if its
        // mode flag was set again.
        @Volatile
        private var modeThread: Thread? = null

        /**
         * Set when a request arrives while a stroboscope thread is running. runStroboscope handles
         * one on exit, in the order stop, enable, disable, and clears only that one.
         */
        private var pendingStop: Boolean = false
        private var pendingDisable: Boolean = false
        private var pendingEnable: Boolean = false

        /**
         * True selects strobePattern timings and false selects strobeDefaultDelay. It is read at
         * every step, so a change takes effect mid-run.
         */
        private var usePatternList: Boolean = false

        /**
         * Cached state written only by onStateChanged. It is not read back from the device.
         */
        private var torchEnabled: Boolean = false

        /**
         * Ends the stroboscope loop. requestStop and requestStopFlash both only set this.
         */
        @Volatile
        private var stopRequested: Boolean = false

        /**
         * This flag and patternStrobeActive together guard against a second stroboscope thread.
         */
        @Volatile
        private var fixedStrobeActive: Boolean = false

        @Volatile
        private var patternStrobeActive: Boolean = false

        /**
         * strobePattern copies this value when the class initialises, so changing it later does
         * not alter the pattern. The pattern has 18 entries read as alternating on and off times;
         * because the count is even, entry 0 is always an on time.
         */
        private var baseBeatMs: Long = 200L

        // 频闪模式
        private val strobePattern = arrayListOf(
            baseBeatMs,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs * 3,
            baseBeatMs * 3,
            baseBeatMs,
            baseBeatMs * 3,
            baseBeatMs,
            baseBeatMs * 3,
            baseBeatMs * 3,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs,
            baseBeatMs * 7,
        )

        /**
         * Returns the cached flag, not a query of the torch.
         */
        fun isTorchOn(): Boolean = torchEnabled
    }

    /**
     * Opens the controller before anything else can use the torch.
     */
    init {
        initController()
        strobeDefaultDelay = appPref.getStroboscopeFrequency()
    }

    /**
     * The cache updates at once, while the preference write and the event happen later on the
     * scope.
     */
    private fun onStateChanged(enabled: Boolean) {
        torchEnabled = enabled
        scope.launch {
            appPref.isFlashing = isTorchOn()
            stateEvents.emit(FlashState.FlashingLights(isTorchOn()))
        }
    }

    /**
     * Each pass is 100 ms on, then the computed off time, floored at 100 ms. A count of 30 gives
     * 1500 - 1500 = 0, which is raised to 100.
     */
    private fun runDJ() {
        scope.launch {  stateEvents.emit(FlashState.FlashingLights(true)) }
        appPref.isFlashing = true

        // The identity check ends this loop when onToggleFlashlightTab has started a newer SOS or
        // DJ thread, even if djRunning is set again.
        while (djRunning && modeThread === Thread.currentThread()) {
            try {
                var dj = notifyPeriodMs - blinkUnitMs * appPref.getNumberFlashDJ()
                if (dj <= minPauseMs) dj = minPauseMs

                scope.launch { stateEvents.emit(FlashState.FlashOnOff(true)) }
                torchController.setTorch(true)
                sleepMs(minPauseMs)
                 scope.launch { stateEvents.emit(FlashState.FlashOnOff(false)) }
                torchController.setTorch(false)
                sleepMs(dj)
            } catch (e: Exception) {
                // A failing pass clears the flag, so the loop exits after turning the torch off
                // and resetting the device.
                djRunning = false
                scope.launch { stateEvents.emit(FlashState.FlashingLights(false)) }
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    /**
     * Each pass gives three 100 ms flashes and a 350 ms pause, then calls stopAllFlashing, which
     * clears every other mode as well.
     */
    private fun runFlashBlinkEnable() {
        while (enableCount < 3) {
            enableCount++
            AppLogger.logDebug("==> runFlashBlinkEnableFlashSuccess")
            try {
                appPref.isFlashing = true
                torchController.setTorch(true)
                sleepMs(minPauseMs)
                torchController.setTorch(false)
                sleepMs(minPauseMs)
                torchController.setTorch(true)
                sleepMs(minPauseMs)
                torchController.setTorch(false)
                sleepMs(minPauseMs)
                torchController.setTorch(true)
                sleepMs(minPauseMs)
                torchController.setTorch(false)
                sleepMs(longPauseMs)

                stopAllFlashing()
            } catch (e: Exception) {
                testingRunning = false
                appPref.isFlashing = false
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    /**
     * Shares callFlashRunning with runCallFlash, so clearing it ends both loops. It also ends when
     * isFoundPhone() turns false.
     */
    private fun runRingtoneFlash() {
        appPref.isFlashing = true
        while (callFlashRunning && appPref.isFoundPhone()) {
            try {
                blinkOnce()
            } catch (e: Exception) {
                callFlashRunning = false
                // The ringtone field is null unless set elsewhere; the safe call skips it then.
                ringtone?.stop()
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    /**
     * Repeats blinkOnce until simpleFlashRunning is cleared or a pass fails.
     */
    private fun runSimpleFlash() {
        appPref.isFlashing = true
        while (simpleFlashRunning) {
            try {
                blinkOnce()
            } catch (e: Exception) {
                simpleFlashRunning = false
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    /**
     * The limit is re-read each pass, and at least one blink always happens. With a limit of 3,
     * passes count 1, 2 and 3, and after the third 3 < 3 is false. With a limit of 0, the first
     * pass sees 1 < 0.
     */
    private fun runFlashBlinkNotify() {
        appPref.isFlashingNotify = true
        appPref.isFlashing = true

        while (notifyRunning) {
            try {
                notifyCount++
                AppLogger.logError("==> runFlashBlinkNotify: $notifyCount/${appPref.getMaxFlashNotification()}")
                blinkOnce()
                notifyRunning = notifyCount < appPref.getMaxFlashNotification()

                if (!notifyRunning) {
                    // Finishing normally clears isFlashingNotify but leaves isFlashing set.
                    appPref.isFlashingNotify = false
                    notifyCount = 0
                }
            } catch (e: Exception) {
                notifyRunning = false
                notifyCount = 0
                appPref.isFlashingNotify = false
                appPref.isFlashing = false
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    /**
     * Repeats blinkOnce until testingRunning is cleared or a pass fails.
     */
    private fun runFlashBlinkTesting() {
        appPref.isFlashing = true
        while (testingRunning) {
            AppLogger.logDebug("==> runFlashBlinkTesting")
            try {
                blinkOnce()
            } catch (e: Exception) {
                testingRunning = false
                appPref.isFlashing = false
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    /**
     * On and off use the same time, re-read each pass. A count of 9 gives 1000 - 900 = 100, and
     * any larger count is floored to 100.
     */
    private fun runSOS() {
        appPref.isFlashing = true
        scope.launch { stateEvents.emit(FlashState.FlashingLights(true)) }

        // Same newest-thread check as runDJ.
        while (sosRunning && modeThread === Thread.currentThread()) {
            try {
                var sos = sosPeriodMs - shortUnitMs * appPref.getNumberFlashSOS()
                if (sos <= shortUnitMs) sos = shortUnitMs

                scope.launch { stateEvents.emit(FlashState.FlashOnOff(true)) }
                torchController.setTorch(true)
                sleepMs(sos)
                scope.launch { stateEvents.emit(FlashState.FlashOnOff(false)) }
                torchController.setTorch(false)
                sleepMs(sos)
            } catch (e: Exception) {
                scope.launch { stateEvents.emit(FlashState.FlashingLights(false)) }
                sosRunning = false
                torchController.setTorch(false)
                torchController.reset()
            }
        }
    }

    // ----------------------------------------------------------------
    // 频闪线程入口
    // ----------------------------------------------------------------
    private fun runStroboscope() {
        // Only one stroboscope thread may run at a time. Which flag it raises depends on
        // usePatternList at entry: patternStrobeActive for the pattern, fixedStrobeActive for the fixed
        // delay.
        if (fixedStrobeActive || patternStrobeActive) return

        // Clearing here discards any stop requested before this thread got this far.
        stopRequested = false
        if (usePatternList) {
            patternStrobeActive = true
        } else {
            fixedStrobeActive = true
        }

        scope.launch {
            appPref.isFlashing = true
            stateEvents.emit(FlashState.FlashingLights(true))
        }

        // Runs on across cycles, so the pattern continues where it left off. With 18 entries,
        // index 17 is the 1400 ms off time and index 18 wraps to entry 0.
        var idx = 0 // 索引控制

        while (!stopRequested) {
            try {

                torchController.setTorch(true)
                scope.launch { stateEvents.emit(FlashState.FlashOnOff(true)) }
                val fOn = if (usePatternList) {
                    val value = strobePattern[idx % strobePattern.size]
                    idx++
                    value
                } else {
                    strobeDefaultDelay
                }
                AppLogger.logError("==> stroboscope on: $usePatternList $strobeDefaultDelay $fOn ")
                sleepMs(fOn)

                torchController.setTorch(false)
                scope.launch { stateEvents.emit(FlashState.FlashOnOff(false)) }
                val fOff = if (usePatternList) {
                    val value = strobePattern[idx % strobePattern.size]
                    idx++
                    value
                } else {
                    strobeDefaultDelay
                }
                AppLogger.logError("==> stroboscope off: $usePatternList $strobeDefaultDelay $fOff ")

                sleepMs(fOff)
            } catch (e: Exception) {
                // Any failure ends the loop the same way as a stop request.
                stopRequested = true
            }
        }

        // Cleanup is skipped when pendingStop is set, because the pauseFlash call below then
        // handles the torch.
        if (stopRequested && !pendingStop) {
            scope.launch {
                appPref.isFlashing = false
                stateEvents.emit(FlashState.FlashingLights(false))
            }
            torchController.setTorch(false)
            torchController.reset()
        }

        stopRequested = false

        if (usePatternList) {
            patternStrobeActive = false
        } else {
            fixedStrobeActive = false
        }

        // Pending requests run only after the active flag is cleared, so enableStroboscope,
        // disableStroboscope and pauseFlash see no running thread and act instead of deferring
        // again.
        if (pendingStop) {
            pauseFlash()
            pendingStop = false
        } else if (pendingEnable) {
            enableStroboscope()
            pendingEnable = false
        } else if (pendingDisable) {
            disableStroboscope()
            pendingDisable = false
        }
    }

    /**
     * Vibrates every 2 s while callFlashRunning is set, but only while isFoundPhone() holds. It
     * sleeps with Thread.sleep directly, not sleepMs.
     */
    private fun runCallFlash() {
        while (callFlashRunning) {
            try {
                if (appPref.isFoundPhone()) VibrationHelper.vibrate(context)
                Thread.sleep(callFlashOnMs)

                if (appPref.isFoundPhone()) VibrationHelper.vibrate(context)
                Thread.sleep(callFlashOffMs)
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the shared flag here also ends runRingtoneFlash.
                callFlashRunning = false
            }
        }
    }

    /**
     * SOS wins if both flags are set. The result is 0 when neither is set and is not floored, so
     * it can be zero or negative.
     */
    private fun computeFlashDelay(): Long {
        var delay = 0L
        when {
            sosRunning -> {
                delay = (sosPeriodMs - shortUnitMs * appPref.getNumberFlashSOS())
            }

            djRunning -> {
                delay = (notifyPeriodMs - blinkUnitMs * appPref.getNumberFlashDJ())
            }
        }

        return delay
    }

    /**
     * Does nothing while a stroboscope thread is active, because that thread turns the torch off
     * itself when it exits. Otherwise the cached state is marked off even if setTorch failed.
     */
    private fun resetTorch() {
        if (!fixedStrobeActive && !patternStrobeActive) {
            try {
                torchController.setTorch(false)
            } catch (e: Exception) {
                torchController.reset()
            }
            onStateChanged(false)
        }
    }

    /**
     * Only marks the cached state and events as on; it does not switch the torch.
     */
    private fun restoreTorchOn() {
        onStateChanged(true)
    }

    /**
     * Continuous type gives one 50 ms flash and a 1200 ms gap. Otherwise three 50 ms flashes with
     * 50 ms gaps come before the 1200 ms gap.
     */
    private fun blinkOnce() {
        if (appPref.isTypeFlashContinuous()) {
            torchController.setTorch(true)
            sleepMs(blinkUnitMs)
            torchController.setTorch(false)
            sleepMs(1200L)
        } else {
            torchController.setTorch(true)
            sleepMs(blinkUnitMs)
            torchController.setTorch(false)
            sleepMs(blinkUnitMs)
            torchController.setTorch(true)
            sleepMs(blinkUnitMs)
            torchController.setTorch(false)
            sleepMs(blinkUnitMs)
            torchController.setTorch(true)
            sleepMs(blinkUnitMs)
            torchController.setTorch(false)
            sleepMs(1200L)
        }
    }

    /**
     * Every pause in the torch loops goes through here, except runCallFlash.
     */
    private fun sleepMs(ms: Long) {
        runInBackground {
            Thread.sleep(ms)
        }
    }

    // ----------------------------------------------------------------
    // Public API
    // ----------------------------------------------------------------
    fun stopAllFlashing() {
        // Clears every loop flag, and each loop exits at its next check, not immediately.
        testingRunning = false
        notifyRunning = false
        callFlashRunning = false
        simpleFlashRunning = false

        djRunning = false
        sosRunning = false
        lightRunning = false

        appPref.isFlashing = false
        requestStopFlash()
        requestStop()
        // Turns the torch off now only if no stroboscope thread is running.
        resetTorch()
    }

    fun requestStop() {
        stopRequested = true
    }

    fun requestStopFlash() {
        stopRequested = true
    }

    /**
     * Starts the pattern stroboscope. If the fixed-delay one runs, this stops it and sets
     * pendingEnable, and that thread calls this again on exit.
     */
    fun enableStroboscope(): Boolean {
        var ok = true
        initController()

        if (fixedStrobeActive) {
            requestStopFlash()
            pendingEnable = true
            return true
        }

        usePatternList = true

        if (fixedStrobeActive) {
            requestStopFlash()
        }

        // Returns false without starting anything when the torch is reported unavailable.
        if (!isTorchAvailable()) return false

        if (torchEnabled) {
            resetTorch()
        }

        torchController.start()

        // When the pattern thread already runs, this call stops it and returns false, so two calls
        // in a row turn it off.
        if (patternStrobeActive) {
            requestStop()
            ok = false
        } else {
            Thread(strobeRunnable).start()
        }

        return ok
    }

    /**
     * Starts the fixed-delay stroboscope and mirrors enableStroboscope. A running pattern thread
     * is stopped first, and pendingDisable brings control back here.
     */
    fun disableStroboscope(): Boolean {
        var ok = true

        initController()

        if (patternStrobeActive) {
            requestStop()
            pendingDisable = true
            return true
        }

        usePatternList = false

        if (!fixedStrobeActive) {
            resetTorch()
        }

        torchController.start()

        // Unlike enableStroboscope, availability is checked after the torch is turned off and the
        // controller is started.
        if (!isTorchAvailable()) return false

        // A running fixed thread is stopped instead, and false is returned.
        if (fixedStrobeActive) {
            requestStopFlash()
            ok = false
        } else {
            Thread(strobeRunnable).start()
        }

        return ok
    }

    /**
     * Opens the controller first, so the answer reflects an opened device.
     */
    fun isTorchAvailable(): Boolean {
        initController()

        return !torchController.isUnavailable()
    }

    override fun onToggleFlashlightTab(enabled: Boolean) {
        initController()
        appPref.isFlashing = true
        // Computed before offToggleFlashlightTab clears the flags, so it reflects the mode that
        // was running before this call.
        val delay = computeFlashDelay()

        AppLogger.logDebug("==> onToggleFlashlightTab: $sosRunning $djRunning $lightRunning")

        offToggleFlashlightTab()

        // Light mode takes priority over SOS, and DJ is the fallback. In light mode the torch is
        // set on again after the delay; a delay of zero or less passes at once.
        when {
            appPref.isLightMode() -> {
                lightRunning = true
                AppLogger.logDebug("==> onToggleFlashlightTab: 1 lightMode")
                torchController.setTorch(true)
                scope.launch {
                    stateEvents.emit(FlashState.FlashingLights(true))
                    stateEvents.emit(FlashState.FlashOnOff(true))
                    delay(delay)
                    torchController.setTorch(true)
                }
            }

            appPref.getSosMode() -> {
                sosRunning = true
                AppLogger.logDebug("==> onToggleFlashlightTab: 2 sosMode")
                // modeThread is assigned before start, so the new loop passes its identity check
                // and any older SOS or DJ loop exits.
                Thread(sosRunnable).also { modeThread = it }.start()

            }

            else -> {
                djRunning = true
                AppLogger.logDebug("==> onToggleFlashlightTab: 3 djMode")
                Thread(djRunnable).also { modeThread = it }.start()
            }
        }
    }

    /**
     * Clears the flag shared by the ringtone and vibration loops and turns the torch off now.
     */
    fun stopCallFlash() {
        callFlashRunning = false
        torchController.setTorch(false)
    }

    /**
     * Clears every tab mode, turns the torch off and emits off events; running SOS or DJ loops
     * stop at their next check.
     */
    override fun offToggleFlashlightTab() {
        sosRunning = false
        djRunning = false
        lightRunning = false

        torchController.setTorch(false)
        scope.launch {
            stateEvents.emit(FlashState.FlashingLights(false))
            stateEvents.emit(FlashState.FlashOnOff(false))
        }
    }

    /**
     * If a stroboscope thread runs, only pendingStop is set, and that thread calls this again
     * after it exits. Otherwise the controller is closed, the torch is set on, and the cached
     * state is marked on, on the main thread. The post runs even when the try failed.
     */
    fun pauseFlash() {
        stopRequested = true

        if (fixedStrobeActive || patternStrobeActive) {
            pendingStop = true
            return
        }

        try {
            torchController.close()
            torchController.setTorch(true)
        } catch (e: Exception) {
            resetTorch()
        }

        Handler(context.mainLooper).post {
            restoreTorchOn()
        }
    }

    fun startCallFlashing() {
        // Set before the threads start so both loops see it on their first check. A failed
        // initController is printed and ignored.
        callFlashRunning = true

        try {
            initController()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The flash loop runs only when the flash setting is enabled, and the vibration loop only
        // when the vibrator setting is; both share the same flag.
        if (appPref.isEnableFlashMod()) {
            Thread(ringtoneRunnable).start()
        }

        if (appPref.isEnableVibrator()) {
            Thread(callFlashRunnable).start()
        }
    }

    /**
     * Called from init and from several entry points before they touch the torch.
     */
    fun initController() {
        torchController.open()
    }
}
