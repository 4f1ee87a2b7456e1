/*
 * Turns AMap location, geocode, reverse-geocode and POI results into display strings.
 * formatDistrict puts spaces after place-name markers and is reused by getPoiAddressPair, while
 * buildLocationName feeds getLocationDetail. Missing or empty data falls back to the literal
 * "未知地域" or the earth_place resource string, and isKnownAddress tests for that literal. The object
 * holds no state, so calls may come in any order.
 */
package com.alnenor.util

import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.RegeocodeAddress
import com.alnenor.bean.address.PoiReverseEntity
import com.alnenor.entity.CLocation
import com.alnenor.extension.nullToZero
import com.alnenor.huawei.R
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil

object LocationAddressUtil {

    /**
     * @param address 格式化位置，在行政区划名后插入空格
     */
    fun formatDistrict(address: String?): String {
        var address = address ?: ""
        // Blank or whitespace-only input returns the placeholder without scanning.
        if ("" == address.trim { it <= ' ' }) {
            return "未知地域"
        }

        // Markers are handled in array order, and indexOf looks only at the first match, re-read
        // on the already spaced string. For example, "广东省深圳市南山区" becomes "广东省 深圳市 南山区": spaces go
        // after 省 and 市, and the final 区 ends the string, so nothing follows it.
        val endWords = arrayOf("国", "省", "州", "市", "区", "县", "路", "街")
        for (i in endWords.indices) {
            val endIndex = address.indexOf(endWords[i])
            // A marker at index 0 is skipped, which also keeps endIndex - 1 in range.
            if (endIndex > 0) {
                val lastNmae = address.substring(endIndex - 1, endIndex + 1)
                // The two characters ending at the marker are checked so that words such as 地区 or
                // 道路 get no space in the middle.
                if (lastNmae == "地区" || lastNmae == "街道" || lastNmae == "道路") {
                    continue
                }
                //防止“街道”被截取
                if (endIndex + 1 < address.length) {
                    val after = address.substring(endIndex, endIndex + 2)
                    if (after == "街道") {
                        continue
                    }
                }
                var needChangeSurpe = false
                if (endWords[i] == "州") {
                    // For 州 followed by 市 or 区, as in "广州市", the space goes after the pair ("广州市
                    // "). When 市 is handled later, it is already followed by a space and is
                    // skipped.
                    if (endIndex <= address.length - 2) {
                        val cutStr = address.substring(endIndex, endIndex + 2)
                        //“州市”“州区”整体保留
                        if (cutStr == "州市" || cutStr == "州区") {
                            needChangeSurpe = true
                        }
                    }
                }
                if (needChangeSurpe) {
                    address = address.substring(0, endIndex + 2) + " " + address.substring(endIndex + 2)
                } else {
                    // No space is added after a marker that ends the string or is already
                    // followed by a space.
                    if (address.length > endIndex + 1 && address[endIndex + 1] != ' ') {
                        address = address.substring(0, endIndex + 1) + " " + address.substring(endIndex + 1)
                    }
                }
            }
        }
        // The trim drops a space that was added at the very end.
        return address.trim { it <= ' ' }
    }

    fun buildLocationName(loc: AMapLocation): String {
        // District falls back to city, then to province, whichever is first non-empty.
        var district: CharSequence = loc.district
        if (district.isEmpty()) {
            district = loc.city
        }
        if (district.isEmpty()) {
            district = loc.province
        }
        var interestName = loc.aoiName
        if (TextUtils.isEmpty(interestName)) {
            // Without an AOI name, the raw address is used with "靠近" and the district text
            // stripped out.
            interestName = loc.address.replace("靠近", "").replace(loc.district, "")
        }
        // An interest name that repeats the district, or is a single character, is dropped. The
        // result then ends with a lone space.
        if (interestName.trim { it <= ' ' } == district.toString() || interestName.length == 1) {
            interestName = ""
        }
        return district.trim { it <= ' ' }.toString() + " " + interestName.trim { it <= ' ' }
    }

    fun resolveNeighborhood(regeocode: RegeocodeAddress): String {
        var neighborhoodName = regeocode.getNeighborhood()
        try {
            if (TextUtils.isEmpty(neighborhoodName)) {
                val tempTownShip = regeocode.getTownship()
                // With no neighborhood, a township containing 街道 is used as a regex split on the
                // formatted address, and the text after it is returned. For example,
                // "北京市朝阳区建外街道建国路" split on "建外街道" gives "建国路".
                if (!TextUtils.isEmpty(tempTownShip) && tempTownShip.contains("街道")) {
                    val temp = regeocode.getFormatAddress().split(tempTownShip.toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // If the township ends the address, the trailing empty part is dropped, so
                    // this index throws. The catch then leaves neighborhoodName empty, and the
                    // district is used.
                    return temp[1]
                }
                neighborhoodName = tempTownShip
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (TextUtils.isEmpty(neighborhoodName)) {
            neighborhoodName = regeocode.getDistrict()
        }
        return neighborhoodName
    }

    fun getPoiAddressPair(poiItem: PoiItem): Pair<String, String> {
        var address = poiItem.toString()
        val province = poiItem.getProvinceName()
        var subAddress: String
        // Provinces named with 市 or 特别行政区 skip the province name; those with 省 or 自治区 keep it in
        // front of city and area.
        if (province.contains("省") || province.contains("自治区")
            || province.contains("市") || province.contains("特别行政区")
        ) {
            if (province.contains("市") || province.contains("特别行政区")) {
                subAddress = formatDistrict(
                    poiItem.getCityName() + poiItem.getAdName()
                )
            } else {
                subAddress = formatDistrict(
                    poiItem.getProvinceName() +
                            poiItem.getCityName() + poiItem.getAdName()
                )
            }
        } else {
            // Any other non-blank province gives an empty sub-address, which the check below turns
            // into the placeholder. A blank province formats the POI's toString text instead.
            if (poiItem.getProvinceName() != null && poiItem.getProvinceName().trim { it <= ' ' } != "") {
                subAddress = ""
            } else {
                subAddress = formatDistrict(address)
            }
        }
        if (subAddress.trim { it <= ' ' } == "") {
            address = "未知地域"
            subAddress = "未知地域"
        }
        return Pair(address, subAddress)
    }

    fun getGeocodeAddressPair(geoCodeAddress: GeocodeAddress): Pair<String, String> {
        var address = (geoCodeAddress.getCity() + geoCodeAddress.getDistrict() +
                geoCodeAddress.getTownship()
                + geoCodeAddress.getBuilding())
        val province = geoCodeAddress.getProvince()
        if (province.contains("省") || province.contains("自治区")) {
            address = geoCodeAddress.getProvince() + address
        }
        // The formatted address is reduced to what follows the region. "浙江省杭州市西湖区文三路" minus
        // "浙江省杭州市西湖区" leaves "文三路". At equal length, only city, district and township are
        // stripped.
        var subAddress = geoCodeAddress.getFormatAddress()
        if ((subAddress?.length).nullToZero() > address.length) {
            subAddress = subAddress?.replace(address, "")
        } else if (subAddress != null && subAddress.length == address.length) {
            subAddress =
                subAddress.replace(
                    geoCodeAddress.getCity() + geoCodeAddress.getDistrict() +
                            geoCodeAddress
                                .getTownship(), ""
                )
        }
        if ("" == address.trim { it <= ' ' }) {
            address = "未知地域"
            subAddress = "未知地域"
        }
        // The order is (detail, region), the reverse of getPoiAddressPair's (address, region).
        return Pair(subAddress, address)

    }

    fun parseReverseAddress(entity: PoiReverseEntity?): Pair<String, String> {
        val earthPlace = ResourceUtil.getString(R.string.earth_place)
        if (entity == null) {
            return Pair(first = earthPlace, second = earthPlace)
        }
        var name = entity.name ?: ""
        var address = entity.address ?: ""
        // The literal string "null" is treated as a missing name.
        if (name != "" && name != "null") {
            val split =
                name.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // Comma parts are trimmed: "A,B,C" gives "A B" and "A,B" gives "A". The name is then
            // cut before any 邮政编码 text, while the address is returned unchanged.
            if (split.size > 2) {
                name = split[0] + " " + split[1]
            } else if (split.size > 1) {
                name = split[0]
            }
            if (name.contains("邮政编码")) {
                name = name.substring(0, name.indexOf("邮政编码"))
            }
        } else {
            name = ResourceUtil.getString(R.string.earth_place)
        }
        return Pair(name, address)
    }

    fun getLocationDetail(location: AMapLocation?): String {
        var detail = ""
        // A null location yields " 未知地域": both the prefix and the position are empty, and the
        // position is then replaced by the placeholder.
        var position = if (location == null) "" else buildLocationName(location)
        if (location?.address == null || location.address.trim { it <= ' ' } == "") {
            position = "未知地域"
        }
        if (location != null && location.city != null && location.city.length > 0) {
            detail = location.city
        }
        var nation: String? = detail
        // The province is prefixed to the city only for 省 or 自治区 names.
        if (location?.province != null && (location.province.contains("省") || location.province.contains("自治区"))) {
            nation = location.province + " " + detail
        }
        AppLog.logDebug("getDetail", "${location?.aoiName}=${location?.poiName}")
        return "$nation $position"
    }


    /**
     * 经度,纬度 格式；无位置时返回中国北京 "116.39671,39.918067"
     */
    fun toLatLngString(location: CLocation?): String {
        if (location == null) return "116.39671,39.918067"
        val latLng = location.latLng ?: return "116.39671,39.918067"
        val longitude = latLng.longitude
        val latitude = latLng.latitude
        // Longitude comes first, matching the order of the default string.
        return longitude.toString() + "," + latitude
    }

    fun isKnownAddress(address: String): Boolean {
        val r = address.trim()
        // The result is false for blank text or text containing the placeholder produced by the
        // functions above.
        return !r.contains("未知地域") && r.length > 0
    }
}
