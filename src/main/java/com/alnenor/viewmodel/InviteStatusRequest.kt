/*
 * Fetches invite status through RestDataSource.bizApiService and returns the raw Retrofit response
 * for the caller to unwrap.
 */
package com.alnenor.viewmodel

import com.alnenor.bean.invite.NewInviteEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

suspend fun inviteStatusRequest(): Response<HttpResult<NewInviteEntity>> {
    return RestDataSource.bizApiService.getInviteStatus()
}
