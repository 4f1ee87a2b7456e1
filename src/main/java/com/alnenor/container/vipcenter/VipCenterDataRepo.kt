/*
 * Fetches a membership level's rights from the config server through Retrofit, on the IO
 * dispatcher. It returns an HttpResult that holds either the response or a network error, and one
 * lazily created instance is shared through getDataRepo.
 */
package com.alnenor.container.vipcenter

import app.common.UrlConfig
import com.alnenor.entity.VipMemberInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The membership levels' rights, questions and features as the config server describes them. */
class VipCenterDataRepo private constructor() {

    interface VipCenterApi {
        @GET
        suspend fun getRights(@Url url: String, @Query("lang") lang: String): HttpResult<VipMemberInfo>
    }

    /** name is the level, "svip" or "vip". */
    suspend fun fetchRights(name: String, language: String): HttpResult<VipMemberInfo> = withContext(Dispatchers.IO) {
        // The {name} placeholder in the rights address is replaced by the level, such as "svip".
        // Exceptions from creating the service or making the call are returned as networkError
        // instead of being thrown.
        try {
            RetrofitManager.createService(VipCenterApi::class.java)
                .getRights(UrlConfig.membershipRightsUrl().replace("{name}", name), language)
        } catch (e: Exception) {
            HttpResult.networkError(e)
        }
    }

    companion object {
        /**
         * Created on the first getDataRepo call; the private constructor allows no other instance.
         */
        private val repo by lazy { VipCenterDataRepo() }

        fun getDataRepo(): VipCenterDataRepo = repo
    }
}
