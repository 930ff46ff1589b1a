/*
 * Converts a Long count from one DurationUnit to another by calling convert on the target unit's
 * timeUnit. convertUnit and convertUnitFast make the same call, so their results always match.
 */
package app.timing

object UnitConversions {

  /**
   * 转换为目标时间原单位 [targetUnit]
   */
  fun convertUnit(
    value: Long,           // 输入数值（Int 会被无损提升到 Long）
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit
  ): Long {
    return targetUnit.timeUnit
      .convert(value, sourceUnit.timeUnit)
  }

  /**
   * Same conversion as [convertUnit].
   */
  fun convertUnitFast(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}
