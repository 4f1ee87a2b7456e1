/*
 * Fetches the activity configuration string for one activity id from the domain API.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.ActivityStringEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

suspend fun fetchLifeIndexActivityConfig(activityId: String): Response<HttpResult<ActivityStringEntity>> {
    val activityConfigService = RestDataSource.apiDomainService
    // Network failures are not caught here and propagate out of this suspend call.
    return activityConfigService.getActivityConfigString(activityId )

}
