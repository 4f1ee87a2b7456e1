package app.history.model

/**
 * One month of the yearly temperature curve: its high, low and average temperature, drawn between
 * [curveMin] and [curveMax], the bounds of the curve's axis.
 */
class TempCurvePoint(
    private val high: Float,
    private val low: Float,
    var curveMin: Int,
    var curveMax: Int,
    private val avgTemp: Float,
) {
    fun value(): Float = avgTemp
    fun highTemp(): Float = high
    fun lowTemp(): Float = low
    fun minTemp(): Float = curveMin.toFloat()
    fun maxTemp(): Float = curveMax.toFloat()
}
