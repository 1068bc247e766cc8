package util.ranges

/**
 * Shared implementations behind the public extension functions. All logic lives in the companion,
 * so no instance is needed.
 */
internal open class RangeFunctions: RangeFunctionsBase() {
    companion object {
        /**
         * Ensures that this value is not less than the specified [minimumValue].
         *
         * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
         * */
        internal fun coerceAtLeast(value: Int, minimumValue: Int): Int {
            // A value equal to minimumValue is returned as is.
            return if (value < minimumValue) minimumValue else value
        }

        /**
         * Ensures that this value is not less than the specified [minimumValue].
         *
         * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
         * */
        internal fun coerceAtLeast(value: Long, minimumValue: Long): Long {
            return if (value < minimumValue) minimumValue else value
        }

        /**
         * Ensures that this value does not exceed the specified [maximumValue].
         *
         * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
         * */
        internal fun coerceAtMost(value: Float, maximumValue: Float): Float {
            // NaN compares false, so a NaN value passes through, and a NaN maximumValue never
            // replaces the value.
            return if (value > maximumValue) maximumValue else value
        }

        /**
         * Ensures that this value does not exceed the specified [maximumValue].
         *
         * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
         * */
        internal fun coerceAtMost(value: Int, maximumValue: Int): Int {
            return if (value > maximumValue) maximumValue else value
        }

        /**
         * Ensures that this value does not exceed the specified [maximumValue].
         *
         * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
         * */
        internal fun coerceAtMost(value: Long, maximumValue: Long): Long {
            return if (value > maximumValue) maximumValue else value
        }

        /**
         * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
         *
         * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
         */
        internal fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            // The bound check runs first, so an empty range is rejected even when the value would
            // otherwise be returned unchanged.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            // With valid bounds, at most one of the two clamps can apply, e.g. 9 in 1..5 gives 5.
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        /**
         * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
         *
         * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
         */
        internal fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
            // The bound check runs first, so inverted bounds throw whatever the value is, e.g. 3L
            // in 6L..4L.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        /**
         * Returns the range from [value] up to but excluding [to], or an empty range when [to] is `Int.MIN_VALUE`.
         */
        internal fun  until(value: Int, to: Int): IntRange {
            // For Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE and give a huge range. EMPTY
            // is returned instead, e.g. 0 until Int.MIN_VALUE.
            return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(value, to - 1)
        }

        /**
         * Returns a progression from this value down to the specified [to] value with the step -1.
         */
        internal fun downTo(value: Int, to: Int): IntProgression {
            // The step of -1 makes the progression count down from value to to.
            return IntProgression.fromClosedRange(value, to, -1)
        }
    }
}
