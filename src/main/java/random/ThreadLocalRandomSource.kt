/*
 * Turns kotlin.random into a thread-local source by extending the library's internal
 * AbstractPlatformRandom. The suppressions allow access to that internal type. Each call fetches
 * the calling thread's ThreadLocalRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    public override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
