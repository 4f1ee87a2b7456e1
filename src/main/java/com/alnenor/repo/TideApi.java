/*
 * Retrofit suspend endpoints for tide data: the full port list, the port nearest a coordinate, and
 * a multi-day brief for one port, the last two both parsed as PortWithTideInfoEntity. getAllPorts
 * sends an If-None-Match header, so the server can reply 304 when the list is unchanged, and the
 * raw Response exposes that status. The defaults helper fills in the day count when it is omitted
 * and forwards to the interface.
 */
package com.alnenor.repo;

import com.alnenor.bean.tide.AllPortEntity;
import com.alnenor.bean.tide.PortWithTideInfoEntity;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * 潮汐数据接口
 */
public interface TideApi   {

    /**
     * 获取所有地点
     */
    @GET("/v3/sea/tide/ports")
    Object getAllPorts(@Header("If-None-Match") @NotNull String ifNoneMatch,
                       @NotNull Continuation<? super Response<HttpResult<AllPortEntity>>> $completion);

    /**
     * 获取最近的地点
     */
    @GET("/v3/sea/tide/nearest")
    Object getNearestPortTide(@Query("latitude") double lat,
                              @Query("longitude") double lon,
      @NotNull Continuation<? super Response<HttpResult<PortWithTideInfoEntity>>> $completion);

    /**
     *
     * @param days 获取的天数
     */
    @GET("/v3/sea/tide/brief")
    Object getTideDaysPortBrief(@Query("port_id") @Nullable String portId,
                              @Query("days")  int days,
        @NotNull Continuation<? super Response<HttpResult<PortWithTideInfoEntity>>> $completion);


    public static final class TideApiDefaults {
        /**
         * The interface parameter is named TideApi, shadowing the type name inside this method;
         * bit 1 of mask is days, and a non-null handler throws.
         */
        @Nullable
        public static Object getTideDaysPortBrief(@NotNull TideApi TideApi, String portId, int days,
                                                  Continuation $completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTideDaysPortBrief");
            }
            /**
             * 参数组装
             */
            if ((mask & 2) != 0) {
                // With mask 2, days becomes 60 regardless of the value passed; with mask 0 the
                // caller's count is sent.
                days = 60;
            }

            return TideApi.getTideDaysPortBrief( portId, days, $completion);
        }

    }
}
