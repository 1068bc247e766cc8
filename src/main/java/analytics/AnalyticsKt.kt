package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.Firebase
import firebase.getFirebaseInstance

val Firebase.analytics
    get() = instance ?: synchronized(lock) {
        instance ?: run {
            instance = FirebaseAnalytics.getInstance(Firebase.getFirebaseInstance().getApplicationContext())
            instance!!
        }
    }

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()
