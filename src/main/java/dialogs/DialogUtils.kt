/*
 * Hides the navigation bar of a dialog's window through the WindowCompat insets controller. A
 * swipe brings the bar back for a moment.
 */
package dialogs

import android.app.Dialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Dialog window setup CoreDialogFragment applies when the remote config asks to hide the
 * navigation bar.
 */
object DialogUtils {
    fun setup(dialog: Dialog) {
        // A dialog with no window is left unchanged.
        val window = dialog.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        // A swipe shows the bars only briefly, after which they hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
