/*
 * Holds a false debug flag and four ThreadLocal DecimalFormat slots, each empty until a thread
 * sets its own.
 */
package app.timing

import java.text.DecimalFormat

object DecimalFormatCache {
  val debug = false
  // Per-thread formatter slots.
  private val formatters: Array<ThreadLocal<DecimalFormat>> = Array(4) { ThreadLocal<DecimalFormat>() }
}
