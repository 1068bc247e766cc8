/*
 * Rounds to two decimals: 1.23456 becomes 123.456, which rounds to 123 and then gives 1.23.
 */
package helper

object MathUtils {
    /**
     * Rounds a sensor value to two decimals, so readings differing only in noise compare equal.
     */
    fun normalize(value: Float): Float = Math.round(value * 100f) / 100f
}
