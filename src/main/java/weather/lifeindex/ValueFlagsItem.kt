/*
 * Two ints and two flags, with isSecondFlag reading secondFlag live on each access.
 */
package weather.lifeindex

class ValueFlagsItem(
    var firstValue: Int,
    var secondValue: Int = 0,
    var firstFlag: Boolean = false,
    var secondFlag: Boolean = false
) {
    val isSecondFlag get() = secondFlag
}
