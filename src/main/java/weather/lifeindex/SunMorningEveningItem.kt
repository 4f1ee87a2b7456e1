/*
 * List row state combining optional sun times with morning and evening data. Only index can change
 * later; the four flags are fixed at construction and default to false.
 */
package weather.lifeindex

import com.alnenor.entity.lifeindex.MorningEveningData
import com.alnenor.entity.weather.SunTimeDetailEntity

class SunMorningEveningItem(
    viewType: Int,
    val sunTime: SunTimeDetailEntity?,
    var index: Int,
    val morningData: MorningEveningData? = null,
    val eveningData: MorningEveningData? = null,
    val flagA: Boolean = false,
    val flagB: Boolean = false,
    val flagC: Boolean = false,
    val flagD: Boolean = false
) : ViewStateBase(viewType) {
}
