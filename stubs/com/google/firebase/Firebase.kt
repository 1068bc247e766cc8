// Stand-in for com.google.firebase.Firebase (firebase-common, not served here): the receiver of the Kotlin
// entry points (Firebase.app, Firebase.remoteConfig, Firebase.analytics, Firebase.crashlytics).
package com.google.firebase

object Firebase
