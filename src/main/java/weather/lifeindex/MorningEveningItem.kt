/*
 * List row state holding an id, a flag, and optional morning and evening data. The Bbox may be
 * null but has no default, so every caller must pass it.
 */
package weather.lifeindex

import com.alnenor.entity.lifeindex.Bbox
import com.alnenor.entity.lifeindex.MorningEveningData

class MorningEveningItem(
    viewType: Int,
    var id: String,
    var flag: Boolean = false,
    var morningData: MorningEveningData? = null,
    var eveningData: MorningEveningData? = null,
    val bbox: Bbox?
) : ViewStateBase(viewType) {
}
