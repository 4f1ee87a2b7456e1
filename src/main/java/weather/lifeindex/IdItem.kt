/*
 * List row state that pairs a view type with a fixed, read-only id.
 */
package weather.lifeindex

class IdItem(
    viewType: Int,
    val id: String
) : ViewStateBase(viewType) {
}
