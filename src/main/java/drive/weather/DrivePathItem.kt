/*
 * List item model for a driving route: its timestamp and speed, plus mutable display state such as
 * selection, visibility, expansion, width and an index range.
 */
package drive.weather

import base.ListItemModel
import com.amap.api.services.route.DrivePathV2

class DrivePathItem(
    val timestamp: Long,
    val speed: Float,
    var isSelected: Boolean = false,
    var width: Int = 0,
    var isVisible: Boolean = false,
    var isExpanded: Boolean = false,
    var startIndex: Int = 0,
    var endIndex: Int = 0,
    var isHighlighted: Boolean = false,
    var path: DrivePathV2? = null,
    var isEnabled: Boolean = false,
) : ListItemModel()
