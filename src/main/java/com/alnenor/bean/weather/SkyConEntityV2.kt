/*
 * Pairs a date string with a sky-condition value. The date is parsed with the shared format from
 * SkyConEntityV2Kt and either reformatted or turned into milliseconds, and SkyconUtil maps the
 * value to a drawable.
 */
package com.alnenor.bean.weather

import com.alnenor.util.SkyconUtil

class SkyConEntityV2(val date: String?, val value: String?) {
    fun formatDate(): String {
        // Any parse failure, including on a null date, yields an empty string here and in
        // formatTime.
        return try {
            SkyConEntityV2Kt.getFormatDate().format(SkyConEntityV2Kt.getParseDateFormat().parse(date.orEmpty())?.time)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatTime(): String {
        return try {
            SkyConEntityV2Kt.getFormatDateMD().format(SkyConEntityV2Kt.getParseDateFormat().parse(date.orEmpty())?.time)
        } catch (e: Exception) {
            ""
        }
    }

    val dateMillis
        get() = try {
            SkyConEntityV2Kt.getParseDateFormat().parse(date.orEmpty())?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }

    val valueInt
        get() = SkyconUtil.getSkyiconDrawable(value)
}
