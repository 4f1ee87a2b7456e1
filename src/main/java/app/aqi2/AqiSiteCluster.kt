/*
 * Groups AQI sites into one map cluster that has a center position, an optional marker and one AQI
 * value. The value is either the chosen top site's reading or the truncated mean of all member
 * sites.
 */
package app.aqi2

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.entity.aqi.AqiSiteEntityDetail
import com.alnenor.extension.toIntOrZero

/**
 * Aqi 站点信息的聚合
 */
class AqiSiteCluster(
    var position: LatLng,//站点的中心点
    var useTopSite: Boolean = false,
    var marker: Marker? = null,
    var topSite: AqiSiteEntityDetail? = null,//useTopSite 为 true 时使用的站点
    var aqiSiteList: MutableList<AqiSiteEntityDetail> = mutableListOf(),
) {

    fun addSiteIfAbsent(site: AqiSiteEntityDetail) {
        // A site is added only when no member has an equal LatLng, so a second site at the same
        // point is dropped.
        if (aqiSiteList.firstOrNull { it.toLatLng() == site.toLatLng() } == null) {
            aqiSiteList.add(site)
        }
    }

    // useTopSite 时取该站点的值，否则取所有站点的平均值
    val aqiValue: Int
        get() = if (useTopSite)
            topSite?.aqi.toIntOrZero()
        else
            aqiSiteList.map { it.aqi }.average().toInt()

    override fun toString(): String {
        return buildString {
            appendLine("里面的数据=top:$topSite 平均 $aqiValue 个数=${aqiSiteList.size} 具体的 ${aqiSiteList.map { it.aqi }}")
        }
    }
}
