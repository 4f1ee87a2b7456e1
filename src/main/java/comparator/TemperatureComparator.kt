package comparator

/** Orders temperatures from the highest to the lowest. */
class TemperatureComparator : Comparator<Double> {
    override fun compare(a: Double, b: Double): Int = b.compareTo(a)
}
