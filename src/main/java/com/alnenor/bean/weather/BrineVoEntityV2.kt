/*
 * Wraps a list of daily weather entries and an optional summary, and works out the period's
 * highest and lowest temperatures from them. Entries whose tMin or tMax equals 0.0 are left out.
 * VIP and SVIP users get the list's value alone; for others the summary's rounded value is folded
 * in. equals and hashCode look only at each entry's tMax, tMin, date and skycon.
 */
package com.alnenor.bean.weather

import com.alnenor.extension.orZero
import com.alnenor.util.UserManager
import app.range.MathUtils2

class BrineVoEntityV2(val data: List<DaysWeatherInfo>?, val summary: SummaryEntity?) {

    fun hasData(): Boolean {
        return data?.isEmpty() == false
    }

    val maxTemperature: Int
        get() {
            // An entry is dropped if either bound is exactly 0.0, so a day with tMin 0.0 and tMax
            // 5.0 never counts. orZero covers a null, empty or fully filtered list.
            val max = data?.filter { it.tMin != 0.0 && it.tMax != 0.0 }?.maxByOrNull { it.tMax }?.tMaxRounded.orZero().let {
                if (UserManager.instance.isVip || UserManager.instance.isSvip) {
                    return@let it
                } else {
                    // without a summary the forty-day value stands alone
                    return@let summary?.let { today -> MathUtils2.max(today.roundedTMax, it) } ?: it
                }
            }
            return max

        }
    val minTemperature: Int
        get() {
            val min = data?.filter { it.tMin != 0.0 && it.tMax != 0.0 }?.minByOrNull { it.tMin }?.tMinRounded.orZero().let {
                if (UserManager.instance.isVip || UserManager.instance.isSvip) {
                    return@let it
                } else {
                    // A missing summary is skipped: the forty-day value stands alone.
                    val minTempToday = summary?.roundedTMin ?: it
                    return@let MathUtils2.min(it, minTempToday)
                }
            }
            return min
        }

    override fun hashCode(): Int {
        return data?.map { listOf(it.tMax, it.tMin, it.date, it.skycon) }?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? BrineVoEntityV2 ?: return false
        return data?.map { it.tMax } == that?.data?.map { it.tMax }
                && data?.map { it.tMin } == that?.data?.map { it.tMin }
                && data?.map { it.date } == that?.data?.map { it.date } &&
                data?.map { it.skycon } == that?.data?.map { it.skycon }
    }
}
