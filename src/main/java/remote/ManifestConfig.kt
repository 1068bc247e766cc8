/*
 * Reads optional session settings from the app's manifest meta-data and returns them through the
 * ConfigDefaults methods. The bundle is loaded once at construction, and Bundle.EMPTY stands in
 * when the app declares no meta-data. Each getter returns null for a missing key, so callers can
 * tell "not set" apart from a real value.
 */
package remote

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ManifestConfig(context: Context) :
    ConfigDefaults {
    /**
     * API 33 (TIRAMISU) and later take the flags-object overload; older releases only have the
     * int-flag form.
     */
    private val metaData =
        (
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.TIRAMISU
            ) {
                context.packageManager
                    .getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                    ).metaData
            } else {
                @Suppress("DEPRECATION")
                context.packageManager
                    .getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA,
                    ).metaData
            }
        ) ?: Bundle.EMPTY

    override fun sessionEnabledFlag(): Boolean? {
        // Checking containsKey first keeps a missing key as null rather than Bundle's default of
        // false.
        return if (metaData.containsKey(KEY_IS_SESSION_ENABLED)) {
            metaData.getBoolean(KEY_IS_SESSION_ENABLED)
        } else {
            null
        }
    }

    override fun sessionRestartTimeout(): Duration? {
        return if (metaData.containsKey(KEY_SESSION_TIMEOUT_SECONDS)) {
            // A stored 1800 becomes a 30-minute Duration.
            metaData.getInt(KEY_SESSION_TIMEOUT_SECONDS).toDuration(DurationUnit.SECONDS)
        } else {
            null
        }
    }

    override fun samplingRate(): Double? {
        return if (metaData.containsKey(KEY_SESSION_SAMPLING_RATE)) {
            metaData.getDouble(KEY_SESSION_SAMPLING_RATE)
        } else {
            null
        }
    }

    private companion object {
        private const val KEY_IS_SESSION_ENABLED = "firebase_sessions_enabled"
        private const val KEY_SESSION_SAMPLING_RATE = "firebase_sessions_sampling_rate"
        private const val KEY_SESSION_TIMEOUT_SECONDS =
            "firebase_sessions_sessions_restart_timeout"
    }
}
