package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class FallbackCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrows the exception, so reads fail rather than getting replacement data.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
