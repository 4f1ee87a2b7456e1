/*
 * Holds sun times, a glow forecast and a life index together, each optional and defaulting to
 * null.
 */
package com.alnenor.entity.lifeindex

import com.alnenor.bean.LifeIndex
import com.alnenor.entity.weather.SunTimeEntity

data class SunWithGlowCombinedResult(
    val sunData: SunTimeEntity? = null,
    val glowData: PhotoMapLjEntity? = null,
    val lifeIndex: LifeIndex? = null
)
