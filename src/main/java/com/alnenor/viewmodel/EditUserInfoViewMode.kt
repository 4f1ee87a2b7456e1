/*
 * Backs profile editing by fetching an upload credential, uploading an image with it, checking
 * upload status, submitting edited profile data and loading the current user info. The
 * repository-backed methods each launch a coroutine in viewModelScope on the main dispatcher and
 * map every HttpResult branch they match to the caller's onSuccess or onError lambda, logging the
 * outcome. uploadImage takes an UploadCredentialInfo, so getUploadCredential has to succeed first.
 * The two getUserInfo overloads skip the repository and send a raw OkHttp GET with app and user
 * headers. One publishes the result to mEditUserInfo and the other reports through callbacks.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.UploadCredentialInfo
import com.alnenor.entity.UploadHeadPictureInfo
import com.alnenor.entity.UploadHeadPictureStatusInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.EditUserDataRepo
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import app.common.UrlConfig
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alnenor.network.ApiClient2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.Response

/**
 * A [AndroidViewModel]
 * 编辑个人信息的Viewmodel
 */
class EditUserInfoViewMode(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the profile loaded by the no-argument getUserInfo. Every failure path (IOException,
     * non-2xx status, null body, thrown exception) posts null here, so observers must read null as
     * a failed load.
     */
    val mEditUserInfo: MutableLiveData<EditUserInfo?> = MutableLiveData<EditUserInfo?>()

    /**
     * Holds the last credential from getUploadCredential. It is reset to null on both ApiError and
     * thrown failures, so a stale credential never stays here after a failed request.
     */
    val mUploadCredentialInfo: MutableLiveData<UploadCredentialInfo?> = MutableLiveData()

    fun getUploadCredential(
        imageType: String,
        onSuccess: (UploadCredentialInfo) -> Unit,
        onError: (String) -> Unit
    ) {
        // The coroutine resumes on Dispatchers.Main after the repository call, so onSuccess and
        // onError run on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            when (val response = dataRepo.getUploadCredential(imageType)) {
                is HttpResult.Success -> {
                    // postValue only schedules the update, so onSuccess runs before observers of
                    // mUploadCredentialInfo see the new value.
                    mUploadCredentialInfo.postValue(response.value)
                    onSuccess(response.value)
                    AppLog.debug("EditUserInfoViewMode", "getUploadCredential success")
                }
                is HttpResult.ApiError -> {
                    mUploadCredentialInfo.postValue(null)
                    // A null server message becomes an empty string, so onError may receive ""
                    // rather than a readable reason.
                    onError(response.message ?: "")
                    AppLog.error(
                        "EditUserInfoViewMode",
                        "updateUserInfo ApiError: ${response.message}+httpCode=${response.httpCode}+errorCode=${response.errorCode}"
                    )
                }
                is HttpResult.ThrowableProvider -> {
                    mUploadCredentialInfo.postValue(null)
                    onError(response.throwable?.message ?: "")
                    AppLog.error("EditUserInfoViewMode", "getUploadCredential error: ${response.throwable?.message}")
                }
            }
        }
    }

    fun getUploadCredentialStatus(
        upload_id: String,
        onSuccess: (UploadHeadPictureStatusInfo) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Unlike getUploadCredential, no LiveData is updated here, and the status is delivered
            // only through the callbacks.
            when (val response = dataRepo.getUploadCredentialStatus(upload_id)) {
                is HttpResult.Success -> {
                    onSuccess(response.value)
                    AppLog.debug("EditUserInfoViewMode", "getUploadCredentialStatus success")
                }
                is HttpResult.ApiError -> {
                    onError(response.message ?: "")
                    AppLog.error("EditUserInfoViewMode", "getUploadCredentialStatus ApiError: ${response.message}")
                }
                is HttpResult.ThrowableProvider -> {
                    onError(response.throwable?.message ?: "")
                    AppLog.error("EditUserInfoViewMode", "getUploadCredentialStatus error: ${response.throwable?.message}")
                }
            }
        }
    }

    fun updateUserInfo(onSuccess: (EditUserInfo) -> Unit, onError: (String) -> Unit, requestBody: RequestBody) {
        viewModelScope.launch(Dispatchers.Main) {
            // The request body is built by the caller and passed to the repository unchanged. A
            // successful result is handed to onSuccess and is not stored in mEditUserInfo.
            when (val response = dataRepo.updateUserInfo(requestBody)) {
                is HttpResult.Success -> {
                    onSuccess(response.value)
                    AppLog.debug("EditUserInfoViewMode", "updateUserInfo success")
                }
                is HttpResult.ApiError -> {
                    onError(response.message ?: "")
                    AppLog.error(
                        "EditUserInfoViewMode",
                        "updateUserInfo ApiError: ${response.message}+httpCode=${response.httpCode}+errorCode=${response.errorCode}"
                    )
                }
                is HttpResult.ThrowableProvider -> {
                    onError(response.throwable?.message ?: "")
                    AppLog.error("EditUserInfoViewMode", "updateUserInfo error: ${response.throwable?.message}")
                }
            }
        }
    }

    fun uploadImage(
        uploadCredentialInfo: UploadCredentialInfo,
        file: File,
        url: String,
        onSuccess: (UploadHeadPictureInfo) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // The credential returned by getUploadCredential and the target url are passed on
            // together with the file. Only Success and ThrowableProvider results are matched here.
            when (val response = dataRepo.uploadImage(uploadCredentialInfo, file, url)) {
                is HttpResult.Success -> {
                    onSuccess(response.value)
                    AppLog.debug("EditUserInfoViewMode", "updateUserInfo success")
                }
                is HttpResult.ThrowableProvider -> {
                    onError(response.throwable?.message ?: "")
                    AppLog.error("EditUserInfoViewMode", "updateUserInfo error: ${response.throwable?.message}")
                }
            }
        }
    }

    /** 编辑信息配置*/
    fun getUserInfo() {
        val url = UrlConfig.getUserInfoUrl()
        val headersBuilder = Headers.Builder()
            .apply {
                add("App-Name", "weather")
                // The user token is sent in the Cy-User-Id header, next to a fixed App-Name value.
                add("Cy-User-Id", UserManager.getInstance().userToken)
            }
        val headers = headersBuilder.build()
        viewModelScope.launch(Dispatchers.Main) {
            // Only building and enqueuing the call runs on IO. enqueue returns at once and OkHttp
            // runs the request on its own threads, so the coroutine ends before any response
            // arrives. Cancelling viewModelScope does not cancel this request.
            withContext(Dispatchers.IO) {
                val call = ApiClient2.getInstance().newGetCallWithHeaders(url, headers)
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        // postValue is needed instead of setValue because OkHttp callbacks run on
                        // a background thread.
                        mEditUserInfo.postValue(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.isSuccessful) {
                                // string() reads the whole body and closes it, so the success path
                                // needs no explicit close. Non-success responses are closed
                                // further down instead.
                                val ret = response.body?.string()
                                if (ret == null) {
                                    mEditUserInfo.postValue(null)
                                    return
                                }
                                // Malformed JSON that makes parsing throw is caught below and
                                // becomes a null post.
                                val editUserInfo = GsonUtils.fromJson(ret, EditUserInfo::class.java)
                                mEditUserInfo.postValue(editUserInfo)
                                return
                            }
                            // Closing the unread body releases the connection before failure is
                            // reported.
                            response.close()
                            mEditUserInfo.postValue(null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mEditUserInfo.postValue(null)
                        }
                    }
                })
            }
        }
    }

    fun getUserInfo(onSuccess: (EditUserInfo) -> Unit, onError: () -> Unit) {
        val url = UrlConfig.getUserInfoUrl()
        val headersBuilder = Headers.Builder()
            .apply {
                add("App-Name", "weather")
                add("Cy-User-Id", UserManager.getInstance().userToken)
            }
        val headers = headersBuilder.build()
        // Both callbacks are invoked from OkHttp's background thread, not the main thread, so a
        // caller that touches views must switch threads itself.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val call = ApiClient2.getInstance().newGetCallWithHeaders(url, headers)
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        onError()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.isSuccessful) {
                                val ret = response.body?.string()
                                if (ret == null) {
                                    onError()
                                    return
                                }
                                val editUserInfo: EditUserInfo? =
                                    GsonUtils.fromJson(ret, EditUserInfo::class.java)
                                // A null parse result is sent to onError, so onSuccess only ever
                                // receives a non-null EditUserInfo.
                                if (editUserInfo != null) {
                                    onSuccess(editUserInfo)
                                } else {
                                    onError()
                                }
                                return
                            }
                            response.close()
                            // A non-2xx status reaches this point after its body is closed, and is
                            // reported the same way as a network failure.
                            onError()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError()
                        }
                    }
                })
            }
        }
    }

    /**
     * The repository singleton is resolved on first use, and all of the coroutine-based methods
     * share it.
     */
    private val dataRepo: EditUserDataRepo by lazy { EditUserDataRepo.instance }
}
