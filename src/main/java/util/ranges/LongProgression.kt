package util.ranges

import progression.ProgressionUtil

/**
 * A progression of values of type `Long`.
 */
public open class LongProgression
internal constructor
(start: Long, endInclusive: Long, step: Long) : Iterable<Long> {
    // A zero step would never advance. Long.MIN_VALUE has no positive counterpart, so negating it
    // would overflow.
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Long = start

    /**
     * The last element in the progression.
     */
    public val last: Long = ProgressionUtil.getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    private val step: Long = step

    // The iterator stops only on hitting last exactly, so last must be reachable from first by
    // whole steps.
    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    companion object
}
