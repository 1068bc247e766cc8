/*
 * Chooses the default Random source: ThreadLocalRandomSource from SDK 34 on, or when the level
 * cannot be read, and the inherited choice otherwise.
 */
package app.random

import app.compat.AndroidThrowableStrategy
import kotlin.random.Random
import random.ThreadLocalRandomSource

open class AndroidRandomStrategy : AndroidThrowableStrategy() {
    private fun isAtLeastSdk(version: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        return sdkInt == null || sdkInt >= version
    }
    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
    private object SdkIntHolder {
        val sdkInt: Int?

        init {
            var sdkInt: Int?

            sdkInt = try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                // Any failure in the lookup, such as the class being absent, is caught and leaves
                // the level null.
                sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            if (sdkInt == null || sdkInt <= 0) {
                sdkInt = null
            }
            this.sdkInt = sdkInt
        }
    }
    public override fun defaultRandom(): Random {
        // Example: at level 33 super.defaultRandom() is used, while at level 34 each call creates
        // a new ThreadLocalRandomSource.
        return if (isAtLeastSdk(34))
            ThreadLocalRandomSource()
        else
            super.defaultRandom()
    }
}
