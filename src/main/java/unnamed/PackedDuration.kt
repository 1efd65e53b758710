package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// The lowest bit of a raw value selects its unit: 0 for nanoseconds, 1 for milliseconds.
@JvmInline
value class PackedDuration(val rawValue: Long) :
    Comparable<PackedDuration> {
    override operator fun compareTo(other: PackedDuration): Int = compareRaw(rawValue, other.rawValue)

    override fun toString(): String = formatRaw(rawValue)

    companion object {
        // Largest nanosecond magnitude kept with unit bit 0; shifted left by one it still fits in
        // a Long.
        private const val MAX_NANOS = 4_611_686_018_426_999_999L

        // Integer division gives 4_611_686_018_426 ms, the longest millisecond count that can
        // still be stored as nanoseconds.
        private const val MAX_NANOS_IN_MILLIS = MAX_NANOS / 1_000_000

        // Equals Long.MAX_VALUE shr 1, the largest magnitude that survives the one-bit shift.
        private const val MAX_MILLIS = 4_611_686_018_427_387_903L

        // The infinities are the millisecond extremes, so clamping a millisecond count to
        // ±MAX_MILLIS produces them.
        val INFINITE_POSITIVE: Long = durationOfMillis(MAX_MILLIS)

        val INFINITE_NEGATIVE: Long = durationOfMillis(-MAX_MILLIS)

        /**
         * Returns the nanoseconds within the current second of [rawValue], or 0 for infinite durations.
         */
        fun nanosecondsComponent(rawValue: Long): Int {
            if (isInfiniteRaw(rawValue)) {
                return 0
            }
            // Millisecond unit: the part below a second is scaled to nanoseconds, so 1500 ms gives
            // 500_000_000. For negative values the remainder is negative.
            return if ((rawValue and 1L) == 1L) {
                ((rawValue shr 1) % 1_000L * 1_000_000L).toInt()
            } else {
                ((rawValue shr 1) % 1_000_000_000L).toInt()
            }
        }

        /**
         * Returns the integer part of the value of [rawValue] in the specified [unit].
         */
        fun valueIn(rawValue: Long, unit: DurationUnit): Long {
            // Infinities map to the Long extremes instead of being converted.
            if (rawValue == INFINITE_POSITIVE) return Long.MAX_VALUE
            if (rawValue == INFINITE_NEGATIVE) return Long.MIN_VALUE

            val magnitude = rawValue shr 1
            val sourceUnit = if ((rawValue and 1L) == 0L) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
            // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or
            // Long.MAX_VALUE on overflow.
            return unit.toTimeUnit().convert(magnitude, sourceUnit.toTimeUnit())
        }

        // Moves whole milliseconds out of the nanosecond count first, so 2 ms and 3_500_000 ns
        // give 5_500_000 ns, raw 11_000_000. Beyond the nanosecond range the result is kept in
        // milliseconds, clamped to the infinities, and the sub-millisecond part is dropped.
        fun plusComponents(millisComponent: Long, nanosecondsComponent: Long): Long {
            val millis = nanosecondsComponent / 1_000_000
            val millisSum = millisComponent + millis
            if (millisSum !in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
                return durationOfMillis(millisSum.coerceIn(-MAX_MILLIS, MAX_MILLIS))
            }
            // Cannot overflow: 4_611_686_018_426 * 1_000_000 plus a remainder under 1_000_000 in
            // magnitude is at most MAX_NANOS.
            return (millisSum * 1_000_000 + (nanosecondsComponent - millis * 1_000_000)) shl 1
        }


        /**
         * Appends a whole part, an optional fractional part and the [unit] to this builder.
         */
        fun StringBuilder.appendFractional(
            whole: Int,
            fractional: Int,
            fractionalSize: Int,
            unit: String,
            isoZeroes: Boolean
        ) {
            append(whole)
            if (fractional != 0) {
                append('.')
                val fracString = fractional.toString().padStart(fractionalSize, '0')
                // Counts digits up to the last non-zero one, so trailing zeros are dropped.
                val nonZeroDigits = fracString.indexOfLast { it != '0' } + 1
                // Fewer than three significant digits are written as they are, so 500_000_000 of 9
                // digits gives ".5". Otherwise the length is rounded up to 3, 6 or 9, so
                // 123_400_000 gives ".123400".
                if (!isoZeroes && nonZeroDigits < 3) {
                    append(fracString, 0, nonZeroDigits)
                } else {
                    append(fracString, 0, (nonZeroDigits + 2) / 3 * 3) // round up to fit 3, 6 or 9
                }
            }
            append(unit)
        }

        /**
         * Compares two raw duration values.
         */
        fun compareRaw(thisRaw: Long, otherRaw: Long): Int {
            // This is non-negative when both signs match, and its low bit is set when the units
            // differ.
            val signsAndUnits = thisRaw xor otherRaw
            // With the same sign and different units, the millisecond value is the larger
            // magnitude, because the additions here store milliseconds only outside the nanosecond
            // range. For negative values the order flips.
            if (signsAndUnits >= 0 && (signsAndUnits and 1L) != 0L) {
                val result = (thisRaw and 1L).toInt() - (otherRaw and 1L).toInt()
                return if (thisRaw < 0) -result else result
            }
            // Otherwise raw order is right: equal unit bits keep the order of the shifted values,
            // and differing signs decide by sign.
            return thisRaw.compareTo(otherRaw)
        }

        /**
         * Returns the algebraic sum of [this] and [other] durations.
         *
         * If [this] and [other] are infinite durations of the same sign, returns the infinite duration of that
         * sign.
         * If [this] and [other] are infinite durations of opposite signs, reports an error and returns 0.
         * If only one of [this] and [other] is an infinite duration, returns that infinite duration.
         * If both [this] and [other] are finite durations, returns their sum.
         */
        fun Long.plusRaw(other: Long): Long =
            if (isInfiniteRaw(this))
                when {
                    // (other xor this) >= 0 means both have the same sign.
                    !isInfiniteRaw(other) || (other xor this) >= 0 -> this
                    else -> {
                        AudioLogger.reportError("Summing infinite durations of different signs yields an undefined result.")
                        0L
                    }
                }
            else if (isInfiniteRaw(other))
                other else {
                val lowBitThis = this and 1L
                // Same unit: the shifted magnitudes add without overflow, since each is at most
                // MAX_MILLIS.
                if (lowBitThis == other and 1L) {
                    val result = (this shr 1) + (other shr 1)
                    if (lowBitThis == 0L) {
                        // Nanosecond sums beyond MAX_NANOS switch to milliseconds and drop the
                        // sub-millisecond part.
                        if (result in -MAX_NANOS..MAX_NANOS) result shl 1
                        else durationOfMillis(result / 1_000_000L)
                    } else {
                        // Millisecond sums inside the nanosecond range go back to nanoseconds.
                        // Larger ones clamp to ±MAX_MILLIS, which are the infinities.
                        if (result in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) result * 1_000_000L shl 1
                        else durationOfMillis(result.coerceIn(-MAX_MILLIS, MAX_MILLIS))
                    }
                } else {
                    // Mixed units: the millisecond operand always goes in as millisComponent.
                    if (lowBitThis == 1L) {
                        plusComponents(
                            millisComponent = this shr 1,
                            nanosecondsComponent = other shr 1
                        )
                    } else {
                        plusComponents(
                            millisComponent = other shr 1,
                            nanosecondsComponent = this shr 1
                        )
                    }
                }
            }

        /**
         * Returns `true` if this value is an infinite duration.
         */
        fun isInfiniteRaw(rawValue: Long): Boolean =
            rawValue == INFINITE_POSITIVE || rawValue == INFINITE_NEGATIVE

        /**
         * Returns a string representation of [rawValue] split into days, hours, minutes and seconds,
         * or into milli-, micro- or nanoseconds when it is shorter than a second.
         */
        fun formatRaw(
            rawValue: Long
        ): String = when {
            rawValue == 0L -> "0s"
            rawValue == INFINITE_POSITIVE -> "Infinity"
            rawValue == INFINITE_NEGATIVE -> "-Infinity"
            else -> {
                val isNegative = rawValue < 0
                StringBuilder().apply {
                    if (isNegative) append('-')
                    // absolute value that keeps the unit bit
                    val value = if (isNegative) (rawValue and 1L) + (-(rawValue shr 1) shl 1) else rawValue
                    val days = valueIn(value, DurationUnit.DAYS)
                    val hours = if (isInfiniteRaw(value)) 0 else (valueIn(value, DurationUnit.HOURS) % 24).toInt()
                    val minutes = if (isInfiniteRaw(value)) 0 else (valueIn(value, DurationUnit.MINUTES) % 60).toInt()
                    val seconds = if (isInfiniteRaw(value)) 0 else (valueIn(value, DurationUnit.SECONDS) % 60).toInt()
                    val nanoseconds = nanosecondsComponent(value)
                    val hasDays = days != 0L
                    val hasHours = hours != 0
                    val hasMinutes = minutes != 0
                    val hasSeconds = seconds != 0 || nanoseconds != 0
                    var components = 0
                    if (hasDays) {
                        append(days)
                        append('d')
                        components++
                    }
                    // A zero hour is still shown between days and a later component, as in "1d 0h
                    // 5m". A zero minute is shown the same way between hours or days and seconds.
                    if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
                        if (components++ > 0) append(' ')
                        append(hours)
                        append('h')
                    }
                    if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
                        if (components++ > 0) append(' ')
                        append(minutes)
                        append('m')
                    }
                    if (hasSeconds) {
                        if (components++ > 0) append(' ')
                        // Below one second with no larger component, the value is shown in ms, us
                        // or ns, so 1_500_000 ns reads "1.5ms".
                        if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                            if (nanoseconds >= 1_000_000) {
                                appendFractional(nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms", isoZeroes = false)
                            } else if (nanoseconds >= 1_000) {
                                appendFractional(nanoseconds / 1_000, nanoseconds % 1_000, 3, "us", isoZeroes = false)
                            } else {
                                append(nanoseconds)
                                append("ns")
                            }
                        } else {
                            appendFractional(seconds, nanoseconds, 9, "s", isoZeroes = false)
                        }
                    }
                    // A negative value with several components is wrapped after the minus sign, as
                    // in "-(1h 30m)".
                    if (isNegative && components > 1) {
                        insert(1, '(').append(')')
                    }
                }.toString()
            }
        }
    }
}
