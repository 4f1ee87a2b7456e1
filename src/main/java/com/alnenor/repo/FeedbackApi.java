/*
 * Retrofit suspend endpoints for user feedback: listing reports for a map area, submitting one as
 * GET query parameters, and looking up location by IP. Paths begin with a slash, so they resolve
 * from the host root and ignore any path on the base URL. The defaults class replaces omitted
 * arguments, marked by mask bits, before calling through to the interface.
 */
package com.alnenor.repo;

import com.alnenor.bean.address.GeoIpEntity;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * 用户反馈相关接口
 */
public interface FeedbackApi {

    /**
     * 获取用户反馈，v1版本
     */
    @GET("/v1/user_feedback.py")
    Object getFeedBacks(@Query("zoom") @NotNull String zoom,
                        @Query("bounds") @NotNull String bounds,
                        @Query("source") @NotNull String source,
                        @NotNull Continuation<? super Response<HttpResult<Object>>> continuation);

    /**
     * 提交新的用户反馈信息，v1
     */
    @GET("/v1/user_get.py")
    Object commitFeedBack(@Query("user_id") @NotNull String userId,
                          @Query("sub_info") @NotNull String subInfo,
                          @Query("main_info") @NotNull String mainInfo,
                          @Query("longitude") double longitude,
                          @Query("latitude") double latitude,
                          @Query("upload_id") @NotNull String uploadId,
                          @Query("realtime_skycon") @NotNull String realTime,
                          @Query("place_name") @NotNull String placeName,
                          @Query("user_lon") double userLon,
                          @Query("user_lat") double userLat,
                          @NotNull Continuation<? super Response<HttpResult<Object>>> continuation);

    /**
     * The body is parsed into a GeoIpEntity, unlike the untyped Object results of the other two
     * calls.
     */
    @GET("/v1/geoip.py")
    Object getGeoIp(@NotNull Continuation<? super Response<HttpResult<GeoIpEntity>>> continuation);

    public static final class FeedbackApiDefaults {
        /**
         * Argument positions run from userId at 0 to userLat at 9, so only uploadId, realTime and
         * placeName can be defaulted; a non-null handler throws.
         */
        @Nullable
        public static Object commitFeedBack(@NotNull FeedbackApi $this, String userId, String subInfo, String mainInfo,
                                            double longitude, double latitude, String uploadId, String realTime,
                                            String placeName, double userLon, double userLat,
                                            Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commitFeedBack");
            }
            // 0x20 is bit 5, uploadId; for example mask 0xA0 defaults uploadId and placeName while
            // realTime is kept.
            if ((mask & 0x20) != 0) {
                uploadId = "";
            }
            if ((mask & 0x40) != 0) {
                realTime = "";
            }
            // Defaults are empty strings, not null, so these keys are still sent with empty
            // values, because Retrofit omits only null query values.
            if ((mask & 0x80) != 0) {
                placeName = "";
            }

            return $this.commitFeedBack(userId, subInfo, mainInfo, longitude, latitude, uploadId, realTime,
                    placeName, userLon, userLat, continuation);
        }

        @Nullable
        public static Object getFeedBacks(@NotNull FeedbackApi $this, String zoom, String bounds, String source,
                                          Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedBacks");
            }
            // Bit 2 is source, the third argument after zoom and bounds; omitting it requests the
            // all source.
            if ((mask & 4) != 0) {
                source = "all";
            }

            return $this.getFeedBacks(zoom, bounds, source, continuation);
        }
    }

}
