/*
 * Fetches areas, flower types and the places where flowers grow over HTTP through one shared
 * repository instance. Each suspend method switches to the IO dispatcher, gets a FlowerApi service
 * from RetrofitManager and returns its HttpResult unchanged. Endpoint addresses come from
 * UrlConfig defaults passed as @Url, and the place filters come from RequestParams.
 */
package com.alnenor.repo

import com.alnenor.entity.Area
import com.alnenor.entity.BaseListResp
import com.alnenor.entity.FlowerInfo
import com.alnenor.entity.FlowerPlaceResp
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import app.common.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class FlowerDataRepo private constructor() {

    companion object {
        /**
         * Volatile lets threads that read instance without the lock see the object written inside
         * the synchronized block.
         */
        @Volatile
        private var instance: FlowerDataRepo? = null

        // Lazily created singleton with double-checked locking
        fun getInstance(): FlowerDataRepo {
            return instance ?: synchronized(this) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                instance ?: FlowerDataRepo().also { instance = it }
            }
        }
    }

    suspend fun getAreas(): HttpResult<BaseListResp<Area>> {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(FlowerApi::class.java).getAreas()
        }
    }

    suspend fun getFlowers(): HttpResult<BaseListResp<FlowerInfo>> {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(FlowerApi::class.java).getFlowers()
        }
    }

    suspend fun getPlaces(requestParams: RequestParams): HttpResult<FlowerPlaceResp> {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(FlowerApi::class.java).getPlaces(
                bbox = requestParams.areaLocation,
                bloom = if (requestParams.isBloom) true else null,
                areaId = requestParams.areaId,
                typeId = requestParams.flowerId
            )
        }
    }

    interface FlowerApi {
        @GET
        suspend fun getFlowers(@Url url: String = UrlConfig.FLOWERS_API()): HttpResult<BaseListResp<FlowerInfo>>

        /**
         * Because url has a default and comes first, callers must pass the other arguments by
         * name.
         */
        @GET
        suspend fun getPlaces(
            @Url url: String = UrlConfig.FLOWER_DISTRIBUTION_API(),
            @Query("bbox") bbox: String?,
            @Query("bloom") bloom: Boolean?,
            @Query("area_id") areaId: String?,
            @Query("type_id") typeId: String?
        ): HttpResult<FlowerPlaceResp>

        @GET
        suspend fun getAreas(@Url url: String = UrlConfig.FLOWER_AREA_API()): HttpResult<BaseListResp<Area>>
    }

    data class RequestParams(
        val isBloom: Boolean = false,
        val areaLocation: String?,
        val areaId: String?,
        val flowerId: String?
    ) {
        /**
         * Gives output such as RequestParams(isBloom=true, areaLocation=null, areaId=3,
         * flowerId=null).
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("RequestParams(")
            sb.append("isBloom=$isBloom")
            sb.append(", areaLocation=$areaLocation")
            sb.append(", areaId=$areaId")
            sb.append(", flowerId=$flowerId")
            sb.append(")")
            return sb.toString()
        }
    }
}
