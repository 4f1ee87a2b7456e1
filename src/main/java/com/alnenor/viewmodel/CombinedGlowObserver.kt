/*
 * Records each glow value in boxes shared with the sun and life-index observers, and emits a
 * combined result once all three sources have delivered. All three observers must get the same Ref
 * and flag instances, or the arrival flags never line up and nothing is emitted.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alnenor.bean.LifeIndex
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.SunWithGlowCombinedResult
import com.alnenor.entity.weather.SunTimeEntity
import kotlin.jvm.internal.Ref

/**
 * 晚霞的观察者
 */
internal class CombinedGlowObserver(
    private val glowValue: Ref.ObjectRef<PhotoMapLjEntity?>,
    private val glowDataAdd: Ref.BooleanRef,
    private val lifeDataAdd: Ref.BooleanRef,
    private val sunDataAdd: Ref.BooleanRef,
    private val combined: MediatorLiveData<SunWithGlowCombinedResult>,
    private val sunValue: Ref.ObjectRef<SunTimeEntity?>,
    private val lifeIndex: Ref.ObjectRef<LifeIndex?>,
) : (PhotoMapLjEntity?) -> Unit {
    override fun invoke(glow: PhotoMapLjEntity?) {
        glowValue.element = glow
        // The flag is set even when glow is null, so a null response still counts as having
        // arrived.
        glowDataAdd.element = true

        if (lifeDataAdd.element && sunDataAdd.element) {
            // glow is the value just stored in glowValue.
            combined.value = SunWithGlowCombinedResult(sunValue.element, glow, lifeIndex.element)

        }
    }
}
