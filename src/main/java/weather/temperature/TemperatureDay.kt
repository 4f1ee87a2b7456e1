package weather.temperature

/** A day of a temperature extreme, as the epoch millis of that day. */
class TemperatureDay(val timeMillis: Long)
