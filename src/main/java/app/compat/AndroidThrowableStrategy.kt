/*
 * Records suppressed exceptions with Throwable.addSuppressed on new enough platforms and uses the
 * PlatformStrategy behaviour otherwise.
 */
package app.compat

import platform.PlatformStrategy

open class AndroidThrowableStrategy : PlatformStrategy() // Suppressed exceptions are supported on API 19+
{
    private fun isAtLeastSdk(version: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        // An unknown SDK level counts as new enough, so when the level cannot be read the direct
        // call is used.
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
                // as? Int gives null instead of throwing if the field holds a non-Int value.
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

    public override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // Example: level 18 takes the parent path, while 19, 34 or an unknown level call
        // addSuppressed directly.
        if (isAtLeastSdk(19)) cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
    }
}
