/*
 * List row state for a photo entry with sun times. Unlike LifeIndexPhotoItem, it takes a viewType,
 * code has no default, and enabled defaults to true.
 */
package weather.lifeindex

import com.alnenor.bean.lifeindex.LifeIndexDesc
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeDetailEntity

class SunPhotoItem(
    var id: String,
    val lifeIndexDesc: LifeIndexDesc?,
    var index: Int,
    viewType: Int,
    var sunTime: SunTimeDetailEntity? = null, // 日出日落
    val code: Int,
    var photoMap: PhotoMapLjEntity?,
    var enabled: Boolean = true
) : ViewStateBase(viewType) {
}
