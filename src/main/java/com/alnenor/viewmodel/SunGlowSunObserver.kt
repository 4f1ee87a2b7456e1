/*
 * Handles the sun-time side of the two-source join. It shares glowValue and combined with
 * SunGlowGlowObserver, so each emission pairs the newest sun times with the latest glow.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.SunWithGlowCombinedResult
import com.alnenor.entity.weather.SunTimeEntity
import kotlin.jvm.internal.Ref

/**
 * 日出日落的观察者
 */
internal class SunGlowSunObserver(
    private val sunValue: Ref.ObjectRef<SunTimeEntity?>,
    private val combined: MediatorLiveData<SunWithGlowCombinedResult>,
    private val glowValue: Ref.ObjectRef<PhotoMapLjEntity?>,
) : (SunTimeEntity?) -> Unit {
    override fun invoke(sunTime: SunTimeEntity?) {
        sunValue.element = sunTime
        // Emits at once, whatever glowValue currently holds.
        combined.value = SunWithGlowCombinedResult(sunTime, glowValue.element)
    }
}
