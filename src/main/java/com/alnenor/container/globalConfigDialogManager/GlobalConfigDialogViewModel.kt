package com.alnenor.container.globalConfigDialogManager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alnenor.entity.GlobalDialogInfo
import com.alnenor.entity.GlobalDialogItem

/**
 * The popups configured for a page, split by occasion: 1 shows on entering the page, 2 on
 * leaving it. The page on screen is shared by every manager (WeatherViewModel writes it).
 */
class GlobalConfigDialogViewModel(application: Application) : AndroidViewModel(application) {

    val showTargetPage: MutableLiveData<String> get() = targetPage
    val allPopupsList = MutableLiveData<List<GlobalDialogItem>>()
    val enterShowPopList = MutableLiveData<List<GlobalDialogItem>>()
    val leaveShowPopList = MutableLiveData<List<GlobalDialogItem>?>()
    var currentShowDialogItem: GlobalDialogItem? = null
        private set

    /** Called off the main thread with the server's answer (null when it could not be parsed). */
    fun setGlobalDialogInfoData(info: GlobalDialogInfo?) {
        val items = info?.resolveItems().orEmpty()
        allPopupsList.postValue(items)
        leaveShowPopList.postValue(items.filter { it.occasion == 2 })
        enterShowPopList.postValue(items.filter { it.occasion != 2 })
    }

    fun setLeaveShowDataNull() {
        leaveShowPopList.value = null
    }

    fun setCurrentShowDialogItem(item: GlobalDialogItem?) {
        currentShowDialogItem = item
    }

    companion object {
        val targetPage = MutableLiveData("home")
    }
}
