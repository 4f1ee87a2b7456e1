/*
 * Posts the one-click token as the single "token" entry of the body and returns the raw Retrofit
 * response.
 */
package com.alnenor.service

import com.alnenor.bean.login.CodeLoginEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

suspend fun oneKeyLoginRequest(token: String): Response<HttpResult<CodeLoginEntity>> {
    return RestDataSource.bizApiService.oneKeyLogin(body = mutableMapOf("token" to token))
}
