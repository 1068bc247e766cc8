/*
 * Yields first, first+step and so on up to last. The constructor decides emptiness from the step's
 * sign; for example, first 5, last 3, step 1 is empty.
 */
package util.ranges

import java.util.NoSuchElementException

/**
 * An [Iterator] over a sequence of values of type `Int`.
 */
class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Int = step
    private var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality means next never steps past last.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
