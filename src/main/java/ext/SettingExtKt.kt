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
    val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
