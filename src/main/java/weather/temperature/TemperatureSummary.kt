/*
 * Groups a code, level and count with max and min TemperatureDay lists; all fields are read-only.
 */
package weather.temperature

class TemperatureSummary(
    val code: Int,
    val level: Int,
    val count: Int,
    val maxTempDays: List<TemperatureDay>,
    val minTempDays: List<TemperatureDay>
) {
}
