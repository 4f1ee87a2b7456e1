/*
 * Sends a logout request with the given header token and only logs the outcome, so neither success
 * nor failure is returned to the caller.
 */
package com.alnenor.service

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.utils.AppLog
import com.alnenor.util.AppConstants
import app.common.EventFlows

/**
 *
 * Description: 登出
 *
 * */
suspend fun logout(headerToken: String?) {
    // Emits true before the request starts, so listeners are signalled even when the logout call
    // later fails.
    EventFlows.primaryEvents.emit(true)
    when (val apiResult = connect {
        logoutRequest(headerToken)
    }) {
        is ApiResult.Success -> {
            AppLog.logDebug(
                AppConstants.TAG,
                "response ->${apiResult.value}"
            )
        }

        is ApiResult.Failure -> {
            AppLog.logError(
                AppConstants.TAG,
                "request error for:${apiResult.message}"
            )
        }
    }
}
