/*
 * Feeds an OkHttp user-info response into the view model's mEditUserInfo: the parsed EditUserInfo
 * on success, null on network failure, non-success status, missing body or any exception, so
 * observers must treat null as failure.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.EditUserInfo
import com.alnenor.utils.GsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class UserInfoCallback(private val viewModel: UserFragmentViewMode): Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        viewModel.mEditUserInfo.postValue(null)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                response.body?.let { body->
                    val info = GsonUtils.fromJson(body.string(), EditUserInfo::class.java)
                    viewModel.mEditUserInfo.postValue(info)
                }?:run {
                    viewModel.mEditUserInfo.postValue(null)
                }
            } else {
                // The body is not read on this path, so the response is closed here; the success
                // path consumes the body through string().
                response.close()
                viewModel.mEditUserInfo.postValue(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.mEditUserInfo.postValue(null)
        }

    }
}
