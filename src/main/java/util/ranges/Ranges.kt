package util.ranges

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 * */
public fun Int.coerceAtLeast(minimumValue: Int): Int {
    // A value equal to minimumValue is returned unchanged.
    return RangeFunctions.coerceAtLeast(this, minimumValue)
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 * */
public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return RangeFunctions.coerceAtLeast(this, minimumValue)
}

/**
 * Ensures that this value does not exceed the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 * */
public fun Float.coerceAtMost(maximumValue: Float): Float {
    // NaN compares false with everything, so a NaN value is returned unchanged, and a NaN maximum
    // never clamps.
    return RangeFunctions.coerceAtMost(this, maximumValue)
}

/**
 * Ensures that this value does not exceed the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 * */
public fun Int.coerceAtMost(maximumValue: Int): Int {
    return RangeFunctions.coerceAtMost(this, maximumValue)
}

/**
 * Ensures that this value does not exceed the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 * */
public fun Long.coerceAtMost(maximumValue: Long): Long {
    return RangeFunctions.coerceAtMost(this, maximumValue)
}

/**
 * Ensures that this value lies in the range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue],
 * or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Throws IllegalArgumentException when minimumValue > maximumValue, even if the value would
    // fit, e.g. 5.coerceIn(6, 4).
    return RangeFunctions.coerceIn(this, minimumValue, maximumValue)
}

/**
 * Ensures that this value lies in the range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue],
 * or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    return RangeFunctions.coerceIn(this, minimumValue, maximumValue)
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    // Empty when to is above this value, e.g. 1 downTo 3 yields nothing.
    return RangeFunctions.downTo(this, to)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 */
public infix fun Int.until(to: Int): IntRange {
    // The upper end is exclusive: 1 until 4 covers 1, 2, 3, and 1 until 1 is empty.
    return RangeFunctions.until(this, to)
}
