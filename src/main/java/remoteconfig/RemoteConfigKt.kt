package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configsettings.RemoteConfigSettings
import firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: RemoteConfigSettings.Builder.() -> Unit): RemoteConfigSettings {
    // Each call starts from a new builder, so settings from earlier calls never carry over.
    val builder = RemoteConfigSettings.Builder()
    init.invoke(builder)
    return builder.build()
}
