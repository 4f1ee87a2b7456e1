package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults mark readings not taken: Int.MAX_VALUE for cell RSSI, RSRP and RSRQ, -127 for Wi-Fi
 * RSSI, plus placeholder SSID and MAC strings.
 */
data class ElectromagneticInfo(
    @c_2("device_id")
    var deviceId: String = "",
    @c_2("lontitude")
    var longitude: Double = 0.0,
    @c_2("latitude")
    var latitude: Double = 0.0,
    @c_2("operator")
    var operator: String = "0",
    @c_2("operator_strength")
    var operatorStrengthLevel: Int = 0,
    @c_2("wifi_strength")
    var wifiStrengthLevel: Int = 0,
    @c_2("operator_rssi")
    var signalRSSI: Int = Int.MAX_VALUE,
    @c_2("operator_rsrp")
    var signalRSRP: Int = Int.MAX_VALUE,
    @c_2("operator_rsrq")
    var signalRSRQ: Int = Int.MAX_VALUE,
    @c_2("wifi_ssid")
    var wifiSSID: String = "<unknown ssid>",
    @c_2("wifi_mac")
    var wifiMac: String = "02:00:00:00:00:00",
    @c_2("wifi_rssi")
    var wifiRSSI: Int = -127,
    @c_2("gps_sat_signal")
    var gpsInfos: List<GPSInfo> = ArrayList(2)
)
