package weather.lifeindex

import com.alnenor.bean.lifeindex.LifeIndexDesc
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeDetailEntity
import base.ListItemModel

/**
 * Extends ListItemModel rather than ViewStateBase, so no viewType is passed. code defaults to 0.
 */
class LifeIndexPhotoItem(
    var id: String,
    val lifeIndexDesc: LifeIndexDesc?,
    var index: Int,
    var sunTime: SunTimeDetailEntity? = null, // 日出日落
    var code: Int = 0,
    var photoMap: PhotoMapLjEntity? = null,
) : ListItemModel() {
}
