// Stand-in for the firebase-crashlytics Kotlin entry point Firebase.crashlytics (not served here).
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
