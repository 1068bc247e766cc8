/*
 * Helpers for the settings screen: a time formatter, a link to the store's subscription page, and
 * click and visibility aliases.
 */
package ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A stored time of day (epoch millis) as 24-hour "HH:mm", in the device time zone.
 */
fun formatTime(timeInMillis: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeInMillis))

/**
 * Opens the store's subscription page for this app.
 */
fun openSubscriptionManager(context: Context) {
    // The package name of the running app fills the query, so the page opens for whichever app
    // calls this.
    val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")
    // FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the view. startActivity throws
    // ActivityNotFoundException when nothing can open the link.
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

// The view helpers above under the names the settings screen calls.
fun android.view.View.setOnClick(onClick: () -> Unit) = setOnSafeClickListener(onClick)
/**
 * setOnClick, setOnClickAction and safeClick all forward to setOnSafeClickListener, so all three
 * behave alike.
 */
fun android.view.View.setOnClickAction(onClick: () -> Unit) = setOnSafeClickListener(onClick)
/**
 * Forwards to setVisible, so visibility follows setVisibleIf.
 */
fun android.view.View.setVisibleState(visible: Boolean) = setVisible(visible)
fun android.view.View.showView() = show()
fun android.view.View.hideView() = gone()
fun android.view.View.safeClick(onClick: () -> Unit) = setOnSafeClickListener(onClick)
