package com.alnenor.bean.tide

/** A port with its tide by day, from today on. */
class PortWithTideInfoEntity(
    var portInfo: PortInfoEntity? = null,
    val tides: List<TideInfoEntity>? = null,
) {
    val tideInfoList: List<TideInfoEntity>?
        get() = tides

    var portInfoEntity: PortInfoEntity?
        get() = portInfo
        set(value) {
            portInfo = value
        }

    /** Pages of 15 days that the tide days fill. */
    val totalPages: Int
        get() = ((tides?.size ?: 0) + 14) / 15
}
