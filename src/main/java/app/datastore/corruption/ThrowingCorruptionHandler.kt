package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrows, so DataStore reads fail with the corruption error instead of receiving replacement
     * data.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
