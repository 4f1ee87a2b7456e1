/*
 * Retrofit suspend endpoints for the hometown highlight campaign: reading and posting highlights
 * for one coordinate, and fetching the collection.
 */
package com.alnenor.repo;

import com.alnenor.entity.LightenCountryInfo;
import com.alnenor.entity.LightenInfo;
import com.alnenor.entity.LightenResponseInfo;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import java.util.Map;

import retrofit2.Response;

/**
 * 点亮我的家乡相关接口
 */
public interface LightenApi {

    /**
     * latlng is substituted into the path segment and, by Retrofit's default, URL-encoded.
     */
    @GET("v3/campaign/hometown/highlights/{latlng}")
    Object getHometownHighlights(@Path("latlng") @Nullable String latlng, @NotNull Continuation<? super Response<HttpResult<LightenInfo>>> $completion);

    /**
     * Same path as the GET; the string map is serialized as the body and the reply parses into
     * LightenResponseInfo.
     */
    @POST("v3/campaign/hometown/highlights/{latlng}")
    Object postHometownHighlights(@Path("latlng") @Nullable String latlng, @Body @NotNull Map<String, String> data,
                                  @NotNull Continuation<? super Response<HttpResult<LightenResponseInfo>>> $completion);

    /**
     * Without a coordinate segment, the collection path is fetched and parsed as
     * LightenCountryInfo.
     */
    @GET("v3/campaign/hometown/highlights")
    Object getHometownCountries(@NotNull Continuation<? super Response<HttpResult<LightenCountryInfo>>> $completion);
}
