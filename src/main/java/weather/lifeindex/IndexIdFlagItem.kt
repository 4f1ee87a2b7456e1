/*
 * List row state with a view type, a mutable indexId and one flag defaulting to false.
 */
package weather.lifeindex

class IndexIdFlagItem(
    viewType: Int,
    var indexId: String,
    var flag: Boolean = false
) : ViewStateBase(viewType) {
}
