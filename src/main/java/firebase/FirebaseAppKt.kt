package firebase

import firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

/**
 * Lets callers write Firebase.app for FirebaseApp.getInstance().
 */
val Firebase.app get() = FirebaseApp.getInstance()
