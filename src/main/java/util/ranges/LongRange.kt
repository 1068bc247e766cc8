/*
 * A closed Long range with step 1L whose contains, isEmpty, equals and hashCode read only first
 * and last.
 */
package util.ranges

/**
 * A range of values of type `Long`.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1L) {

    fun contains(value: Long): Boolean = first <= value && value <= last

    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        return other is LongRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Each bound is folded to 32 bits by xor with its upper half; for example, 2L..5L gives
        // 31*2+5 = 67, and any empty range gives -1.
        return when {
            isEmpty() -> -1
            else -> (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
        }
    }

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        private val EMPTY: LongRange = LongRange(1L, 0L)
    }
}
