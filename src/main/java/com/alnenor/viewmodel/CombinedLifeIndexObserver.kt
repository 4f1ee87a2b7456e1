/*
 * Stores each life index and marks it as arrived, then emits the combined result if the glow and
 * sun flags are already set. Flags are never cleared here, so after the first emission every new
 * index emits again with the latest stored sun and glow values.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alnenor.bean.LifeIndex
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.SunWithGlowCombinedResult
import com.alnenor.entity.weather.SunTimeEntity
import kotlin.jvm.internal.Ref

/**
 * 生活指数的观察者
 */
internal class CombinedLifeIndexObserver(
    private val lifeDataAdd: Ref.BooleanRef,
    private val lifeIndex: Ref.ObjectRef<LifeIndex?>,
    private val glowDataAdd: Ref.BooleanRef,
    private val sunDataAdd: Ref.BooleanRef,
    private val combined: MediatorLiveData<SunWithGlowCombinedResult>,
    private val sunValue: Ref.ObjectRef<SunTimeEntity?>,
    private val glowValue: Ref.ObjectRef<PhotoMapLjEntity?>,
) : (LifeIndex?) -> Unit {
    override fun invoke(index: LifeIndex?) {
        lifeDataAdd.element = true
        lifeIndex.element = index
        if (glowDataAdd.element && sunDataAdd.element) {
            // LiveData's value setter must be called on the main thread.
            combined.value = SunWithGlowCombinedResult(sunValue.element, glowValue.element, index)

        }
    }
}
