/*
 * Stores first, a computed last and step, and iterates from first to last by step. last comes from
 * ProgressionUtil, which aligns it to the step.
 */
package util.ranges

import progression.ProgressionUtil

/**
 * A progression of values of type `Int`.
 */
public open class IntProgression
internal constructor
(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    // The init block comes before the property initializers, so a bad step fails here before last
    // is computed.
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Int = start

    public val last: Int = ProgressionUtil.getProgressionLastElement(start, endInclusive, step)

    public val step: Int = step

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /** Empty when first is already past last in the step's direction. */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        /**
         * The constructor is internal, so this is the way to build a progression from outside the
         * module.
         */
        public fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}
