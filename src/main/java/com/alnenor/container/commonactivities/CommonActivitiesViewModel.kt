/*
 * Reports a task's completion to the remote service from a coroutine tied to this ViewModel. It
 * then publishes the outcome both through the taskStatus LiveData and through the caller's
 * callbacks.
 */
package com.alnenor.container.commonactivities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonActivitiesViewModel : ViewModel() {
    var taskStatus: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    fun reportTask(taskId: String? = "",name:String?="",onSuccess: () -> Unit,onError: (msg: Any) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            var apiResult = connect {
                // The arguments are passed as name then taskId, the reverse of the order in
                // reportTask's own parameter list.
                RestDataSource.starPluckerApiService.reportTask(name, taskId)
            }
            if (apiResult is ApiResult.Success) {
                apiResult.value
                AppLog.logDebug("CommonActivitiesViewModel", "reportTask onSuccess")
                // taskStatus is updated before the callback runs, so observers and the callback
                // see the same outcome.
                taskStatus.value = true
                onSuccess()
            }
            if (apiResult is ApiResult.Failure) {
                AppLog.logDebug("CommonActivitiesViewModel", "reportTask onError")
                taskStatus.value = false
                // The whole Failure result is handed over rather than just a message, and a result
                // of any other type triggers neither branch.
                onError(apiResult)
            }

        }
    }
}
