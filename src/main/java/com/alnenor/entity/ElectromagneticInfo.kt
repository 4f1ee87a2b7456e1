/*
 * Carries one device's location, cell and Wi-Fi signal readings and GPS satellite data, mapped by
 * Gson to the snake_case keys shown, with longitude read from the key "lontitude" as written.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

/**
 * Cell signal fields default to Int.MAX_VALUE and the Wi-Fi fields to fixed placeholder text and
 * -127, so a field never filled in is not mistaken for a reading; gpsInfos starts as an empty
 * list.
 */
data class ElectromagneticInfo(
    @SerializedName("device_id")
    var deviceId: String = "",
    @SerializedName("lontitude")
    var longitude: Double = 0.0,
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("operator")
    var operator: String = "0",
    @SerializedName("operator_strength")
    var operatorStrengthLevel: Int = 0,
    @SerializedName("wifi_strength")
    var wifiStrengthLevel: Int = 0,
    @SerializedName("operator_rssi")
    var signalRSSI: Int = Int.MAX_VALUE,
    @SerializedName("operator_rsrp")
    var signalRSRP: Int = Int.MAX_VALUE,
    @SerializedName("operator_rsrq")
    var signalRSRQ: Int = Int.MAX_VALUE,
    @SerializedName("wifi_ssid")
    var wifiSSID: String = "<unknown ssid>",
    @SerializedName("wifi_mac")
    var wifiMac: String = "02:00:00:00:00:00",
    @SerializedName("wifi_rssi")
    var wifiRSSI: Int = -127,
    @SerializedName("gps_sat_signal")
    var gpsInfos: List<GPSInfo> = ArrayList(2)
)
