/*
 * Holds the mutable display state for one typhoon. This covers which map layers are shown (track,
 * forecast, radius, cone), the selected point and time, landfall and name info, the loading,
 * expanded and followed flags, and the backing typhoon or history detail. It has no logic of its
 * own.
 */
package app.typhoon

import base.ListItemModel
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.entity.LandInfo
import com.alnenor.entity.TyphoonNameInfo
import com.alnenor.entity.typhoon.HisTyphoonDetailEntity

/**
 * Every field defaults to false, zero or null, so an instance can be created empty and filled in
 * later.
 */
class TyphoonState(
    var point: TyphoonPoint? = null,
    var isShowTrack: Boolean = false,
    var isShowForecast: Boolean = false,
    var isShowRadius: Boolean = false,
    var isShowCone: Boolean = false,
    var time: Long = 0,
    var landInfo: LandInfo? = null,
    var level: Int = 0,
    var nameInfo: TyphoonNameInfo? = null,
    var isLoading: Boolean = false,
    var sortOrder: Int = 0,
    var title: String? = null,
    var tag: String? = null,
    var id: String? = null,
    var name: String? = null,
    var isExpanded: Boolean = false,
    var typhoon: Typhoon? = null,
    var isHistoryAvailable: Boolean = false,
    var isFollowed: Boolean = false,
    var historyDetail: HisTyphoonDetailEntity? = null,
) : ListItemModel()
