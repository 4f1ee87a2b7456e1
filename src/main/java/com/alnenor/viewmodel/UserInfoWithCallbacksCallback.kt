/*
 * Same flow as UserInfoCallback but reports through lambdas, so no LiveData is involved: onSuccess
 * receives only non-null parsed info, and network failure, non-success status, missing body, null
 * parse result or any exception calls onError.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.EditUserInfo
import com.alnenor.utils.GsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class UserInfoWithCallbacksCallback(
    private val onError: () -> Unit,
    private val onSuccess: (EditUserInfo) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        onError()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                response.body?.let { body->
                    val info = GsonUtils.fromJson(body.string(), EditUserInfo::class.java)
                    // Unlike UserInfoCallback, a null parse result counts as an error instead of
                    // being delivered.
                    if (info != null) {
                        onSuccess(info)
                    } else {
                        onError()
                    }
                }?:run {
                    onError()
                }
            } else {
                response.close()
                onError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }
}
