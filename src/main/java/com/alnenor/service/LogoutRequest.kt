/*
 * Calls the logout endpoint with a null token sent as an empty string, plus an empty parameter
 * map.
 */
package com.alnenor.service

import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

/**
 *
 * Description: 登出请求
 *
 * */
suspend fun logoutRequest(headerToken: String?): Response<HttpResult<Any>> {
    return RestDataSource.bizApiService.logOut(headerToken.orEmpty(), mutableMapOf())
}
