/*
 * Keeps a deadline on the elapsedRealtime clock and posts a tick runnable to the main-thread
 * handler. begin sets the deadline from millisLeft and posts the tick. Each tick recomputes
 * millisLeft from the deadline, so late ticks never add drift. pause stores the time left and
 * removes the tick, resume calls begin again, and start resets to the full duration.
 */
package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down like android.os.CountDownTimer that can also be paused and resumed. Ticks and the
 * finish run on the main thread; a resumed timer goes on from the time left when it was paused.
 */
abstract class AdCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private var millisLeft: Long = millisInFuture
    private var stopTimeInFuture: Long = 0
    private var running = false
    private var paused = false

    private val tick = object : Runnable {
        override fun run() {
            // Stops a tick that runs after a cancel or pause.
            if (!running) return
            millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                millisLeft = 0
                running = false
                onFinish()
            } else {
                onTick(millisLeft)
                // onTick may itself pause or cancel the timer, so the next tick is posted only
                // while the timer still runs.
                if (running) {
                    // With a 1000 ms interval and 400 ms left, the last wait is 400 ms, which
                    // lands on the finish.
                    handler.postDelayed(this, minOf(countDownInterval, millisLeft))
                }
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): AdCountDownTimer {
        handler.removeCallbacks(tick)
        millisLeft = millisInFuture
        paused = false
        return begin()
    }

    fun pause() {
        if (!running) return
        millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
        running = false
        paused = true
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (!paused) return
        paused = false
        begin()
    }

    fun cancel() {
        running = false
        paused = false
        handler.removeCallbacks(tick)
    }

    fun isRunning(): Boolean = running

    fun isPaused(): Boolean = paused

    private fun begin(): AdCountDownTimer {
        // A timer paused at or past its deadline finishes at once on resume, without setting
        // running.
        if (millisLeft <= 0) {
            onFinish()
            return this
        }
        running = true
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft
        handler.post(tick)
        return this
    }
}
