package app.timing

import java.util.concurrent.TimeUnit

/** Time units from smallest to largest, so they compare by size. */
enum class DurationUnit(val timeUnit: TimeUnit) {
  NANOSECONDS(TimeUnit.NANOSECONDS),
  MICROSECONDS(TimeUnit.MICROSECONDS),
  MILLISECONDS(TimeUnit.MILLISECONDS),
  SECONDS(TimeUnit.SECONDS),
  MINUTES(TimeUnit.MINUTES),
  HOURS(TimeUnit.HOURS),
  DAYS(TimeUnit.DAYS),
}
