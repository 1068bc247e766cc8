// CorruptionHandler is internal in the served datastore-core 1.0.0 (public from 1.1.0).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Same behavior as FallbackCorruptionHandler: handleCorruption never returns normally, so T is
 * never produced.
 */
class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        // The corruption error propagates as is, so the DataStore read that met corrupt data fails
        // with it.
        throw ex
    }
}
