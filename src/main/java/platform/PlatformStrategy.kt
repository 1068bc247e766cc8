/*
 * The suppressed visibility errors are what let this class extend
 * kotlin.internal.PlatformImplementations, which the standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package platform

import kotlin.internal.PlatformImplementations
import kotlin.random.Random

/**
 * The standard library's platform hooks, opened to the app/compat and app/random strategies that override them.
 */
open class PlatformStrategy : PlatformImplementations() {
    /**
     * A Kotlin override stays open, so restating addSuppressed here lets subclasses replace it. At
     * this level it only defers to the library.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) = super.addSuppressed(cause, exception)

    /** The standard library's defaultPlatformRandom under the name the strategies use. */
    open fun defaultRandom(): Random = defaultPlatformRandom()
}
