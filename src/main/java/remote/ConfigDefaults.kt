/*
 * Each session setting is queried on its own, so a source may set any subset of them.
 */
package remote

import kotlin.time.Duration

/**
 * Session settings read from a local source; null means the source does not set the value.
 */
interface ConfigDefaults {
    fun sessionEnabledFlag(): Boolean?
    fun sessionRestartTimeout(): Duration?
    fun samplingRate(): Double?
}
