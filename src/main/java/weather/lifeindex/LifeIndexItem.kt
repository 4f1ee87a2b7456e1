/*
 * List row state with an id and an optional LifeIndexDesc. Here viewType is the third parameter,
 * unlike in the sibling items.
 */
package weather.lifeindex

import com.alnenor.bean.lifeindex.LifeIndexDesc

class LifeIndexItem(
    var id: String,
    var desc: LifeIndexDesc? = null,
    viewType: Int,
) : ViewStateBase(viewType) {
}
