package app.model

import base.ListItemModel
import com.alnenor.bean.tide.PortInfoEntity

/** Row leading to the 60-day tide table of [portInfo]. */
class TidePortItem(val portInfo: PortInfoEntity?) : ListItemModel()
