/*
 * Small UI helpers: hiding the system bars, checking for right-to-left layout, and showing short
 * toasts.
 */
package ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides the status and navigation bars; a swipe shows them for a moment. */
fun Activity.hideSystemBars() {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // The behaviour is set before hiding, so the bars already follow the swipe rule when they
        // disappear.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

/**
 * Reads the current configuration on each call, so it follows a locale change.
 */
fun Context.isLayoutRtl(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.showToast(message: String) {
    // Always uses LENGTH_SHORT.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
