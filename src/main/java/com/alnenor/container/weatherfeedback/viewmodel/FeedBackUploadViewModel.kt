/*
 * Uploads a picked feedback image and decides whether the image-upload entry should be shown.
 * uploadImage turns the Uri into a File and sends it through the repository under a 30-second
 * limit. It then switches to the main thread to record an analytics status and answer the caller:
 * true with the upload id, or false with an empty string. getUploadStatus queries the feedback
 * status endpoint and publishes the result to showImageUpload for observers.
 */
package com.alnenor.container.weatherfeedback.viewmodel

import analytics.FeedbackTracker
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.UploadCredentialInfo
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.retryRequest
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.EditUserDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.ToastUtils
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class FeedBackUploadViewModel : ViewModel() {

    /**
     * Starts false, so the upload entry stays hidden until getUploadStatus gets a success whose
     * isAllowed is true.
     */
    var showImageUpload: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Resolved on first use, so the repository instance is fetched only when an upload actually
     * runs.
     */
    private val dataRepo: EditUserDataRepo by lazy { EditUserDataRepo.instance }

    fun uploadImage(
        context: Context,
        result: Uri,
        info: UploadCredentialInfo?,
        callBack: (Boolean, String) -> Unit
    ) {
        val hostValue = info?.host
        // When info is null or its host is empty, nothing is launched and callBack is never
        // invoked, so callers must not wait on it in that case.
        if (info != null && !TextUtils.isEmpty(hostValue)) {
            // File(URI) requires an absolute file-scheme URI, so the Uri passed in must point to a
            // local file path.
            val file = File(URI(result.toString()))
            val path = info.host
            viewModelScope.launch {
                try {
                    // The 30,000 ms limit covers both the upload and the main-thread callback;
                    // exceeding it cancels the block and ends in the catch.
                    withTimeout(TimeUnit.SECONDS.toMillis(30)) {
                        val imageReqResult = dataRepo.uploadImage(info, file, path ?: "")
                        withContext(Dispatchers.Main) {
                            when (imageReqResult) {
                                is HttpResult.Success -> {
                                    if (imageReqResult.isFailure) {
                                        // A toast appears only for codes of 400 and up, e.g. 404
                                        // shows one and 300 stays silent; both report failure.
                                        if (imageReqResult.value.error_code >= 400) {
                                            ToastUtils.show(
                                                imageReqResult.value.error ?: "",
                                                context,
                                                gravity = Gravity.CENTER
                                            )
                                        }
                                        FeedbackTracker.trackUploadStatus("failure")
                                        callBack.invoke(false, "")
                                    } else {
                                        // A non-failure body still counts as success only when
                                        // code is 200; a null upload_id is passed on as "".
                                        if (imageReqResult.value.code == 200) {
                                            FeedbackTracker.trackUploadStatus("success")
                                            callBack.invoke(
                                                true,
                                                imageReqResult.value.upload_id ?: ""
                                            )
                                        } else {
                                            FeedbackTracker.trackUploadStatus("failure")
                                            callBack.invoke(false, "")
                                        }
                                    }
                                }
                                is HttpResult.ThrowableProvider -> {
                                    // Thrown-error results and any other result type are handled
                                    // the same as a failed body.
                                    FeedbackTracker.trackUploadStatus("failure")
                                    callBack.invoke(false, "")
                                }
                                else -> {
                                    FeedbackTracker.trackUploadStatus("failure")
                                    callBack.invoke(false, "")
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // 只有超时才回调失败，其他异常忽略
                    if (e is TimeoutCancellationException) {
                        // Timeouts are tracked as "timeout", apart from "failure", so analytics
                        // can tell them apart.
                        FeedbackTracker.trackUploadStatus("timeout")
                        callBack.invoke(false, "")
                    }
                }
            }
        }
    }

    // 查询是否显示图片上传入口
    fun getUploadStatus(type: String = "weather") {
      viewModelScope.launch {
          // The type, "weather" by default, is the only entry in the request map.
          when(val response = retryRequest { connect { RestDataSource.bizApiService.getFeedbackStatus(mutableMapOf("type" to type)) } }) {
             is ApiResult.Success -> {
                 // A null value or null isAllowed is not equal to true, so it also hides the
                 // entry.
                 showImageUpload.value = response.value?.isAllowed == true
             }
              is ApiResult.Failure -> {
                  showImageUpload.value = false
              }
          }
      }
    }
}
