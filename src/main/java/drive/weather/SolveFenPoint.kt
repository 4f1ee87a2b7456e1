package drive.weather

import base.ListItemModel
import com.alnenor.bean.solvefen.SolveFenPointEntity
import marker.WeatherMarker

/**
 * List item model that wraps a SolveFenPointEntity with selection and visibility flags and an
 * optional WeatherMarker, null by default.
 */
class SolveFenPoint(
    val entity: SolveFenPointEntity,
    var isSelected: Boolean = false,
    var marker: WeatherMarker? = null,
    var isVisible: Boolean = false,
) : ListItemModel()
