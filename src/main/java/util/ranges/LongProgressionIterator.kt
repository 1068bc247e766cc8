/*
 * Yields Long values first, first+step and so on up to last. If the step's sign points away from
 * last, as with first 0, last -1, step 1, no value is produced.
 */
package util.ranges

import java.util.NoSuchElementException

/**
 * An [Iterator] over a sequence of values of type `Long`.
 */
class LongProgressionIterator(first: Long, last: Long, step: Long) : LongIterator() {
    private val finalElement: Long = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Long = step
    private var next: Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Reaching last clears hasNext, so a further call lands here again and throws; an empty
        // iterator starts at last and throws on its first call.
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
