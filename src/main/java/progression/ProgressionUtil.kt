/*
 * Both overloads build the standard library's progression and read its last element.
 */
package progression

/**
 * The last element a progression from start towards end with step reaches, as the standard library computes it.
 */
object ProgressionUtil {
    /**
     * From 1 to 10 by 4 the elements are 1, 5 and 9, so the result is 9. A step of 0 throws.
     */
    fun getProgressionLastElement(start: Int, end: Int, step: Int): Int =
        IntProgression.fromClosedRange(start, end, step).last

    fun getProgressionLastElement(start: Long, end: Long, step: Long): Long =
        LongProgression.fromClosedRange(start, end, step).last
}
