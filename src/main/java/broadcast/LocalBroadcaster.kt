/*
 * Process-wide singleton that routes each intent either through the system or through
 * LocalBroadcastManager.
 */
package broadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-process broadcasts through LocalBroadcastManager. An intent naming a component goes to that
 * component (a manifest receiver of this app), which LocalBroadcastManager cannot reach.
 */
class LocalBroadcaster private constructor(private val context: Context) {

    /**
     * Returns true for an intent that names a component, without knowing whether it was delivered.
     * Otherwise it returns LocalBroadcastManager's result, which is false when no registered
     * receiver matched.
     */
    fun sendBroadcast(intent: Intent): Boolean {
        if (intent.component != null) {
            context.sendBroadcast(intent)
            return true
        }
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        @Volatile
        private var instance: LocalBroadcaster? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the instance is set. The
         * application context is kept, so the singleton never holds an activity.
         */
        fun getInstance(context: Context): LocalBroadcaster =
            instance ?: synchronized(this) {
                instance ?: LocalBroadcaster(context.applicationContext).also { instance = it }
            }
    }
}
