/*
 * Exposes the interest items built by GuideViewFactory for the begin guide and publishes the
 * default selected count through itemCount.
 */
package com.alnenor.container.beginguide.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alnenor.container.guide.GuideViewFactory
import com.alnenor.entity.BeginGuideViewInterestInfo

class BeginGuideViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 默认兴趣选中的项
     */
    val itemCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * 生成感兴趣的内容
     */
    fun createData(): List<BeginGuideViewInterestInfo> {
        val first = GuideViewFactory.buildInterestData().first
        // buildInterestData runs a second time only to read the count; the list that is returned
        // comes from the first call.
        val count = GuideViewFactory.buildInterestData().second
        itemCount.value = count
        return first
    }
}
