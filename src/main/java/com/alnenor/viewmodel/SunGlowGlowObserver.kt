/*
 * Joins glow and sun times from two sources; unlike the combined observers, it keeps no arrival
 * flags and emits on every glow value.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.SunWithGlowCombinedResult
import com.alnenor.entity.weather.SunTimeEntity
import kotlin.jvm.internal.Ref

/**
 * 晚霞的观察者
 */
internal class SunGlowGlowObserver(
    private val glowValue: Ref.ObjectRef<PhotoMapLjEntity?>,
    private val combined: MediatorLiveData<SunWithGlowCombinedResult>,
    private val sunValue: Ref.ObjectRef<SunTimeEntity?>,
) : (PhotoMapLjEntity?) -> Unit {
    override fun invoke(glow: PhotoMapLjEntity?) {
        glowValue.element = glow
        // If sun times have not arrived yet, this emits whatever sunValue currently holds.
        combined.value = SunWithGlowCombinedResult(sunValue.element, glow)
    }
}
