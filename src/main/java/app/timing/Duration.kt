package app.timing

/**
 * A packed duration: the value shifted left by one, with bit 0 set when the unit is milliseconds
 * and clear when it is nanoseconds (see the packing functions below).
 */
@JvmInline
value class Duration private constructor(private val rawValue: Long) {
  companion object {
    fun fromRawValue(rawValue: Long): Duration = Duration(rawValue)
  }
}

private fun packWithFlag(value: Long, shiftedFlagNum: Int): Duration {
  // Combines value and flag to a packed duration.
  return Duration.fromRawValue((value shl 1) + shiftedFlagNum)
}


private inline fun packUnitFlag(value: Long): Duration {
  // Combines value and flag to a packed duration in millisecond mode.
  return Duration.fromRawValue((value shl 1) + 1L)
}

private inline fun packMillisValue(milliseconds: Long): Duration {
  // ±4611686018426 ms is ±4611686018426000000 ns, below 2^62, so shl 1 cannot overflow.
  return if (milliseconds in -4611686018426L..4611686018426L) {
    packRawNanos(millisToNanos(milliseconds))
  } else {
    // 2^62−1 is the largest value whose shl 1 plus the flag bit still fits a Long.
    packUnitFlag(milliseconds.coerceIn(-4611686018427387903L, 4611686018427387903L))
  }
}

private inline fun packRawNanos(nanos: Long): Duration {
  // Bit 0 stays 0 to mark nanoseconds; packUnitFlag sets it to 1 for milliseconds.
  return Duration.fromRawValue(nanos shl 1)
}

private inline fun packMicrosValue(microseconds: Long): Duration {
  // ±4611686018426999 µs is ±4611686018426999000 ns, the nanosecond range.
  return if (microseconds in -4611686018426999L..4611686018426999L) {
    packRawNanos(microseconds * 1000)
  } else {
    packUnitFlag(microsToMillis(microseconds))
  }
}


private fun millisToNanos(millis: Long): Long = millis * 1000000

private fun microsToMillis(micros: Long): Long = micros / 1000

fun Int.packWithUnit(unit: DurationUnit): Duration {
  // Int.MAX_VALUE seconds is about 2.1e18 ns, below 2^62, so no range check is needed.
  if (unit <= DurationUnit.SECONDS) {
    // Any Int amount of seconds or smaller units fits in nanoseconds.
    return packRawNanos(UnitConversions.convertUnitFast(this.toLong(), unit, DurationUnit.NANOSECONDS))
  } else {
    return packWithUnitChecked(this.toLong(), unit)
  }
}

/**
 * Packs the value in nanoseconds when it fits, otherwise in clamped milliseconds.
 */
fun packWithUnitChecked(value: Long, unit: DurationUnit): Duration {
  val maxNsInUnit: Long = UnitConversions.convertUnitFast(
    4611686018426999999L, // 4611686018426999999L ~ 146 years
    DurationUnit.NANOSECONDS,
    unit
  )
  return if (value in -maxNsInUnit..maxNsInUnit) {
    packRawNanos(
      UnitConversions.convertUnitFast(
        value,
        unit,
        DurationUnit.NANOSECONDS
      )
    )
  } else {
    // Out of nanosecond range, the value is kept in milliseconds, dropping sub-millisecond
    // precision.
    packUnitFlag(
      UnitConversions.convertUnit(
        value,
        unit,
        DurationUnit.MILLISECONDS
      ).coerceIn(
        -4611686018427387903L,
        4611686018427387903L
      )
    )
  }
}
