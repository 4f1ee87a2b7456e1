package com.alnenor.bean.tide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tide port (tide station): its id, name and position. [coordinates] is [longitude, latitude];
 * [lat] and [lon] carry the same position as text. [caiyunModel] is set when the port's weather came from
 * the app's own forecast model.
 */
@Parcelize
class PortInfoEntity(
    var id: String? = null,
    var name: String? = null,
    var lat: String? = null,
    var lon: String? = null,
    var coordinates: List<Double>? = null,
    var caiyunModel: Boolean? = null,
) : Parcelable {
    /** The port id used in tide requests. */
    var portId: String
        get() = id.orEmpty()
        set(value) {
            id = value
        }
}
