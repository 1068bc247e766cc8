/*
 * Lazily creates one shared FirebaseAnalytics from the app's application context. Double-checked
 * locking on a volatile field means concurrent first reads build it only once.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import firebase.app

val Firebase.analytics
    get() = instance ?: synchronized(lock) {
        instance ?: run {
            instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
            instance!!
        }
    }

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()
