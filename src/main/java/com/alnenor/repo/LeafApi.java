/*
 * Retrofit suspend endpoints for foliage feedback: posting a status report and fetching place
 * distributions.
 */
package com.alnenor.repo;

import com.alnenor.entity.leaf.LeafPlaceEntity;
import com.alnenor.entity.params.LeafStatusParams;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * 绿叶反馈相关api
 */
public interface LeafApi {
    /**
     * The params object is serialized into the request body by the configured converter.
     */
    @POST("/v3/operation/foliage/feedbacks")
    Object submitFoliageFeedback(@Body @NotNull LeafStatusParams params, @NotNull Continuation<? super Response<HttpResult<Object>>> continuation);

    /**
     * A null bbox drops the query parameter entirely, since Retrofit omits null query values.
     */
    @GET("/v3/operation/foliage/distributions")
    Object getFoliageDistributions(@Query("bbox") @Nullable String bbox, @NotNull Continuation<? super Response<HttpResult<LeafPlaceEntity>>> continuation);
}
