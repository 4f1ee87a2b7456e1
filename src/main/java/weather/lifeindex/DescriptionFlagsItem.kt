/*
 * Holds a mutable int value with its description and two flags, both false by default.
 */
package weather.lifeindex

class DescriptionFlagsItem(
    var value: Int,
    val des: String,
    var flagA: Boolean = false,
    var flagB: Boolean = false
) {
}
