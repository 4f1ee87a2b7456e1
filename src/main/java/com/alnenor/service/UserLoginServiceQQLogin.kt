package com.alnenor.service

import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

/**
 * 用 QQ 的 accessToken 请求 unionId，accessToken 为空时传空字符串
 */
internal suspend fun requestQQUnionId(accessToken: String?): Response<HttpResult<String>> =
    RestDataSource.qqOauthApiService.qqOauth(accessToken ?: "", 1)
