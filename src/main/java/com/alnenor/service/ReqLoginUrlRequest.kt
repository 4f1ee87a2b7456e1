/*
 * Sends the third-party login parameters as a new map with null values turned into empty strings,
 * leaving the caller's map unchanged.
 */
package com.alnenor.service

import com.alnenor.bean.login.ThirdPartyLoginEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response
import java.util.HashMap

/**
 *
 * Description: 第三方登录
 *
 * */
suspend fun reqLoginUrlRequest(map: HashMap<String, String?>): Response<HttpResult<ThirdPartyLoginEntity>> {
    return RestDataSource.bizApiService.thirdPartyLogin(HashMap(map.mapValues { it.value.orEmpty() }))
}
