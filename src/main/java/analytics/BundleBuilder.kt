/*
 * Collects string key-value pairs into a single Bundle, and getBundle returns that same instance
 * rather than a copy.
 */
package analytics

import android.os.Bundle

class BundleBuilder {

    private val bundle = Bundle()
    fun put(key: String, value: String) {
        bundle.putString(key, value)
    }

    internal fun getBundle(): Bundle {
        return bundle
    }
}
