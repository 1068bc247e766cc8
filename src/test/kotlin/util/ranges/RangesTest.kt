/*
 * Pins Kotlin standard-library range behaviour: until stops before its end, downTo counts down,
 * IntRange and LongRange include both bounds and are empty when reversed, and the coerce functions
 * clamp.
 */
package util.ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {
    @Test
    fun untilAndDownToIterate() {
        assertEquals(listOf(1, 2, 3), (1 until 4).toList())
        assertTrue((1 until 1).isEmpty())
        // until with an end of Int.MIN_VALUE gives IntRange.EMPTY instead of computing MIN_VALUE -
        // 1, which would wrap around.
        assertEquals(IntRange.EMPTY, 0 until Int.MIN_VALUE)
        assertEquals(listOf(5, 4, 3), (5 downTo 3).toList())
        assertEquals(emptyList<Int>(), (1 downTo 3).toList())
    }

    @Test
    fun rangesHoldTheirBounds() {
        val range = IntRange(2, 5)
        assertTrue(range.contains(5))
        assertFalse(range.contains(6))
        // Every empty IntRange equals every other, whatever its bounds.
        assertEquals(IntRange(5, 2), IntRange(9, 1))
        assertEquals(listOf(1L, 2L, 3L), LongRange(1L, 3L).toList())
        assertTrue(LongRange(3L, 1L).isEmpty())
    }

    @Test
    fun coercionClampsAndRejectsEmptyBounds() {
        assertEquals(5, 9.coerceIn(1, 5))
        assertEquals(4L, 3L.coerceAtLeast(4L))
        assertEquals(2, 7.coerceAtMost(2))
        try {
            5.coerceIn(6, 4)
            throw AssertionError("expected IllegalArgumentException")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
