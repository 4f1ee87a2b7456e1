/*
 * Stores each sun time and marks it as arrived; whichever of the three sources arrives last
 * triggers the first emission. For example, if glow and life index arrive first, this invoke
 * emits, carrying both of their stored values.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alnenor.bean.LifeIndex
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.SunWithGlowCombinedResult
import com.alnenor.entity.weather.SunTimeEntity
import kotlin.jvm.internal.Ref

/**
 * 日出日落的观察者
 */
internal class CombinedSunObserver(
    private val sunValue: Ref.ObjectRef<SunTimeEntity?>,
    private val sunDataAdd: Ref.BooleanRef,
    private val lifeDataAdd: Ref.BooleanRef,
    private val glowDataAdd: Ref.BooleanRef,
    private val combined: MediatorLiveData<SunWithGlowCombinedResult>,
    private val glowValue: Ref.ObjectRef<PhotoMapLjEntity?>,
    private val lifeIndex: Ref.ObjectRef<LifeIndex?>,
) : (SunTimeEntity?) -> Unit {
    override fun invoke(sunTime: SunTimeEntity?) {
        sunValue.element = sunTime
        // The flag is set after the value is stored, so a null sun time still unblocks the join.
        sunDataAdd.element = true
        if (lifeDataAdd.element && glowDataAdd.element) {
            combined.value =
                SunWithGlowCombinedResult(sunValue.element, glowValue.element, lifeIndex.element)

        }

    }
}
