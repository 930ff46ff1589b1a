package app.timing

/**
 * A packed duration: the value shifted left by one, with bit 0 set when the unit is milliseconds
 * and clear when it is nanoseconds (see DurationKt).
 */
@JvmInline
value class Duration private constructor(private val rawValue: Long) {
  companion object {
    fun fromRawValue(rawValue: Long): Duration = Duration(rawValue)
  }
}
