/*
 * Calls the life-campaigns endpoint and returns the raw Retrofit response, so the caller checks
 * the HTTP status and body.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.LifeCampaigns
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

private object RecommendActivityRequest {
    suspend operator fun invoke(): Response<HttpResult<LifeCampaigns>> =
        RestDataSource.starPluckerApiService.getLifeCampaigns()
}
