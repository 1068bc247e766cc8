/*
 * Adds an app property to Firebase that returns the default FirebaseApp on each read.
 */
package firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.Firebase

val Firebase.app get() = FirebaseApp.getInstance()
