/*
 * Loads and edits the signed-in user's profile and handles the avatar upload steps: getting an
 * upload credential, uploading the file, checking upload status and sending the edited profile.
 * Profile loading calls ApiClient2 directly with an asynchronous OkHttp call, while the other four
 * operations go through EditUserDataRepo and branch on the HttpResult type it returns. Results
 * reach callers through the two LiveData fields, through onSuccess/onError lambdas, or through
 * both. uploadImage takes the UploadCredentialInfo that getUploadCredential delivers, and
 * getUploadCredentialStatus takes an upload id as a plain string.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.UrlConfig
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.UploadCredentialInfo
import com.alnenor.entity.UploadHeadPictureInfo
import com.alnenor.entity.UploadHeadPictureStatusInfo
import com.alnenor.network.ApiClient2
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.EditUserDataRepo
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.Response

//记录用户编辑的用户信息 EditUserInfoViewModel
class EditUserInfoViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the last profile loaded by the no-argument getUserInfo; observers receive null
     * whenever that load fails, so they must handle null.
     */
    val mEditUserInfo = MutableLiveData<EditUserInfo>()
    /**
     * Updated only by getUploadCredential: the new credential on success, or null on an API error
     * or throwable.
     */
    val mUploadCredentialInfo = MutableLiveData<UploadCredentialInfo>()
    /**
     * Created on first use and shared by the four repository-backed calls.
     */
    private val dataRepo by lazy { EditUserDataRepo.instance }

    /**
     * Profile requests send the user's token from UserManager in the Cy-User-Id header, together
     * with a fixed App-Name header.
     */
    fun getUserInfo() {
        val url = UrlConfig.getUserProfileUrl()
        val headers = Headers.Builder().let {
            it.add("App-Name", "weather")
            it.add("Cy-User-Id", UserManager.getInstance().token)
            it.build()
        }

        viewModelScope.launch(Dispatchers.Main) {
            // enqueue returns at once, so the IO context only covers starting the call; the
            // Callback methods run later on an OkHttp thread, not on Main.
            withContext(Dispatchers.IO) {
                ApiClient2.getInstance().newGetCallWithHeaders(url, headers)
                    .enqueue(object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            e.printStackTrace()
                            // postValue is used because this runs off the main thread; a null
                            // value is the only failure signal observers get.
                            mEditUserInfo.postValue(null)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                if (!response.isSuccessful) {
                                    // Closing releases the connection on the error path; on
                                    // success, reading the body with string() consumes and closes
                                    // it.
                                    response.close()
                                    mEditUserInfo.postValue(null)
                                    return
                                }

                                val jsonBody = response.body
                                if (jsonBody == null) {
                                    mEditUserInfo.postValue(null)
                                    return
                                }
                                // Whatever GsonUtils.fromJson returns, null included, is posted
                                // unchecked; a parsing exception falls to the catch and posts
                                // null.
                                val obj = GsonUtils.fromJson(jsonBody.string(), EditUserInfo::class.java)
                                mEditUserInfo.postValue(obj)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                mEditUserInfo.postValue(null)
                            }
                        }

                    })
            }
        }
    }

    /**
     * Same request as getUserInfo(), but it reports through lambdas instead of LiveData; both
     * lambdas are invoked on the OkHttp callback thread.
     */
    fun getUserInfo(onSuccess: (EditUserInfo) -> Unit,onError: () -> Unit){
        val url = UrlConfig.getUserProfileUrl()
        val headers = Headers.Builder().let {
            it.add("App-Name", "weather")
            it.add("Cy-User-Id", UserManager.getInstance().token)
            it.build()
        }

        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ApiClient2.getInstance().newGetCallWithHeaders(url, headers)
                    .enqueue(object : Callback{
                        override fun onFailure(call: Call, e: IOException) {
                            e.printStackTrace()
                            onError()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            try {
                                if (!response.isSuccessful) {
                                    response.close()
                                    onError()
                                    return
                                }

                                val jsonBody = response.body
                                if (jsonBody == null) {
                                    onError()
                                    return
                                }
                                val obj = GsonUtils.fromJson(jsonBody.string(), EditUserInfo::class.java)

                                // A null parse result counts as a failure, so onSuccess only ever
                                // receives a non-null EditUserInfo.
                                obj?.let { onSuccess(it) } ?: run {
                                    onError()
                                }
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
     * imageBusinessType defaults to "avatar". The whole block runs on Main, so the callbacks run
     * on the main thread after the repository call returns.
     */
    fun getUploadCredential(imageType: String, imageBusinessType: String = "avatar", onSuccess: (UploadCredentialInfo) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val res = dataRepo.getUploadCredential(imageType, imageBusinessType)
            // The three branches have no else, so a result of any other type posts nothing and
            // calls neither callback. A null error message reaches onError as an empty string.
            if (res is HttpResult.Success) {
                mUploadCredentialInfo.postValue(res.value)
                onSuccess(res.value)
                AppLog.logDebug("EditUserInfoViewMode", "getUploadCredential success")
            } else if (res is HttpResult.ApiError) {
                // Posting null here clears any credential left by an earlier successful request.
                mUploadCredentialInfo.postValue(null)
                onError(res.message ?: "")
                AppLog.logError("EditUserInfoViewMode","updateUserInfo ApiError: ${res.message}+httpCode=${res.httpCode}+errorCode=${res.errorCode}")
            } else if (res is HttpResult.ThrowableProvider) {
                mUploadCredentialInfo.postValue(null)
                onError(res.throwable?.message ?: "")
                AppLog.logError("EditUserInfoViewMode","getUploadCredential error: ${res.throwable?.message}")
            }
        }
    }

    /**
     * Reports through the lambdas only and leaves both LiveData fields untouched.
     */
    fun getUploadCredentialStatus(upload_id: String, onSuccess: (UploadHeadPictureStatusInfo) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val res = dataRepo.getUploadCredentialStatus(upload_id)
            if (res is HttpResult.Success) {
                onSuccess(res.value)
                AppLog.logDebug("EditUserInfoViewMode", "getUploadCredentialStatus success")
            } else if (res is HttpResult.ApiError) {
                onError(res.message ?: "")
                AppLog.logError("EditUserInfoViewMode","getUploadCredentialStatus ApiError: ${res.message}")
            } else if (res is HttpResult.ThrowableProvider) {
                onError(res.throwable?.message ?: "")
                AppLog.logError("EditUserInfoViewMode","getUploadCredentialStatus error: ${res.throwable?.message}")
            }
        }
    }

    /**
     * The caller builds requestBody. On success, onSuccess receives the EditUserInfo returned by
     * the repository, but mEditUserInfo is not updated, so observers keep the previous profile
     * until getUserInfo runs again.
     */
    fun updateUserInfo(onSuccess: (EditUserInfo) -> Unit, onError: (String) -> Unit, requestBody: RequestBody) {
        viewModelScope.launch(Dispatchers.Main) {
            val res = dataRepo.updateUserInfo(requestBody)
            if (res is HttpResult.Success) {
                onSuccess(res.value)
                AppLog.logDebug("EditUserInfoViewMode", "updateUserInfo success")
            } else if (res is HttpResult.ApiError) {
                onError(res.message ?: "")
                AppLog.logError("EditUserInfoViewMode","updateUserInfo ApiError: ${res.message}+httpCode=${res.httpCode}+errorCode=${res.errorCode}")
            } else if (res is HttpResult.ThrowableProvider) {
                onError(res.throwable?.message ?: "")
                AppLog.logError("EditUserInfoViewMode","updateUserInfo error: ${res.throwable?.message}")
            }
        }
    }

    /**
     * Sends file to url through the repository, using the credential from getUploadCredential; the
     * UploadHeadPictureInfo result is passed to onSuccess.
     */
    fun uploadImage(uploadCredentialInfo: UploadCredentialInfo, file: File, url: String, onSuccess: (UploadHeadPictureInfo) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val res = dataRepo.uploadImage(uploadCredentialInfo, file, url)
            if (res is HttpResult.Success) {
                onSuccess(res.value)
                AppLog.logDebug("EditUserInfoViewMode", "updateUserInfo success")
            } else if (res is HttpResult.ThrowableProvider) {
                onError(res.throwable?.message ?: "")
                AppLog.logError("EditUserInfoViewMode","updateUserInfo error: ${res.throwable?.message}")
            }
        }
    }


}
