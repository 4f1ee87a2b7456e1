/*
 * List row state with a view type, a mutable id and one flag defaulting to false.
 */
package weather.lifeindex

class IdFlagItem(
    viewType: Int,
    var id: String,
    var flag: Boolean = false
) : ViewStateBase(viewType) {
}
