/*
 * Holds a year, month, day and weekday, plus separate read-only lists of max and min
 * TemperatureDay entries.
 */
package weather.temperature

class TemperatureForecast(
    val year: Int,
    val month: Int,
    val day: Int,
    val weekday: Int,
    val maxTempDays: List<TemperatureDay>,
    val minTempDays: List<TemperatureDay>
) {
}
