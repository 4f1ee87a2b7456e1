package app.history.model

/** One point of a history rain curve: its value and the top of the axis it is drawn against. */
class CurveDataPoint(private val max: Number, private val amount: Number) {
    fun value(): Float = amount.toFloat()
    fun maxValue(): Float = max.toFloat()
}
