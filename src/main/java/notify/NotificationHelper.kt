/*
 * Builds and posts the app's notifications from custom RemoteViews layouts. showNotification
 * registers a default-importance channel and posts an ongoing notification. showHeadsUp registers
 * a high-importance channel and posts a dismissible alert with a fixed message. Both notifications
 * use id 1999 and the same tap intent, which opens MainActivity with a target-screen extra. Each
 * method posts only when POST_NOTIFICATIONS is granted, and returns the built Notification either
 * way.
 */
package notify

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.util.AndroidVersion
import claptofind.claptofindmyphone.phonefinderpro.R
import galvetro.myphone.findphone.ui.main.MainActivity
import screen.PremiumSource

class NotificationHelper(
    private val context: Context
) {

    /**
     * Two channels are kept apart because a channel's importance decides whether its notifications
     * can appear as heads-up.
     */
    companion object {
        private const val CHANNEL_ID = "app_notify_channel"
        private const val HEADS_UP_CHANNEL_ID = "heads_up_channel"
    }

    /**
     * Each call builds a PendingIntent with the same request code 2222 and the same component, so
     * on versions below S, FLAG_UPDATE_CURRENT refreshes the extras of any earlier one.
     */
    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        val bundle = Bundle().apply {
            putString("KEY_TARGET_SCREEN", PremiumSource.FeatureDeactivateScreen.key())
        }
        // CLEAR_TASK together with NEW_TASK removes the existing task, so MainActivity starts
        // fresh and can read KEY_TARGET_SCREEN.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        return if (AndroidVersion.isAtLeastS()) {
            PendingIntent.getActivity(
                context,
                2222,
                intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else PendingIntent.getActivity(
            context, 2222, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    /**
     * The collapsed and expanded layouts both show contentNotify in their contentNotify view.
     */
    private fun buildNotification(contentNotify: String): Notification {
        val sectionViewSmall =
            RemoteViews(context.packageName, R.layout.notification_now_layout)
        val sectionView =
            RemoteViews(context.packageName, R.layout.notification_collapse_layout).apply {
                setTextViewText(R.id.contentNotify, contentNotify)
            }
        val sectionViewBig =
            RemoteViews(context.packageName, R.layout.notification_expand_layout).apply {
                setTextViewText(R.id.contentNotify, contentNotify)
            }


        // Ongoing with auto-cancel off: tapping does not remove the notification, and it stays
        // until it is canceled by id.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notify_clap)
            .setCustomContentView(sectionView)
            .setCustomBigContentView(sectionViewBig)
            .setContentIntent(createPendingIntent())
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setShowWhen(true)
            .setAutoCancel(false)
            .build()
    }

    /**
     * The earlier notification with id 1999 is canceled first, so any heads-up or older content is
     * cleared before posting.
     */
    fun showNotification(contentNotify: String): Notification {
        NotificationManagerCompat.from(context).cancel(1999)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O. Creating an existing channel again does not change
        // its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name_display)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(mChannel)
        }

        val notification = buildNotification(contentNotify)
        // On Android 13 and up, the flags are set to exactly FLAG_ONGOING_EVENT, replacing those
        // the builder set.
        if (AndroidVersion.isAtLeastT()) {
            notification.flags = Notification.FLAG_ONGOING_EVENT
        }
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(context).notify(1999, notification)
        }
        return notification
    }

    /**
     * The context parameter supplies the strings, layouts and manager, while the content intent
     * still uses the helper's own context.
     */
    fun showHeadsUp(context: Context): Notification {
        val name = context.getString(R.string.app_name_display)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On versions before O, the PRIORITY_HIGH set on the builder below plays the role of this
        // channel importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(HEADS_UP_CHANNEL_ID, name, importance)
            notificationManager.createNotificationChannel(channel)
        }

        val contentNotify = context.getString(R.string.notify_message_detected_clapping)
        val sectionView =
            RemoteViews(context.packageName, R.layout.notification_collapse_layout).apply {
                setTextViewText(R.id.contentNotify, contentNotify)
            }
        val sectionViewBig =
            RemoteViews(context.packageName, R.layout.notification_expand_layout).apply {
                setTextViewText(R.id.contentNotify, contentNotify)
            }

        // Create the notification visible as a heads-up
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, HEADS_UP_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_clap)
                .setCustomContentView(sectionView)
                .setCustomBigContentView(sectionViewBig)
                .setContentIntent(createPendingIntent())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
        val notification: Notification = builder.build()
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // This uses the same id as showNotification, so it replaces the ongoing notification.
            // With auto-cancel on, a tap removes it.
            notificationManager.notify(1999, notification)
        }
        return notification
    }
}
