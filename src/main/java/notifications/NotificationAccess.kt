package notifications

import android.content.Context
import app.prefs.AppSettings

object NotificationAccess {
    fun isAllowed(context: Context): Boolean = AppSettings.isNotificationPermissionGranted(context)
}
