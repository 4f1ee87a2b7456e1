/*
 * One Retrofit suspend endpoint fetches an NPS score for an entry code, with a helper that
 * supplies a default code.
 */
package com.alnenor.repo;

import com.alnenor.bean.nps.NpsScoreInfo;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface NpsApi {
    @GET("/api/v1/nps_score")
    Object getNpsScore(@Query("entry_code") @NotNull String entryCode, @NotNull Continuation<? super Response<HttpResult<NpsScoreInfo>>> continuation);

    /**
     * Bit 0 of mask marks entryCode as omitted; a non-null handler throws before any request.
     */
    public static final class NpsApiDefaults {@Nullable
    public static Object getNpsScore(@NotNull NpsApi $this, String entryCode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: npsScore");
        }
        if ((mask & 1) != 0) {
            // With mask 1 the fixed code below replaces whatever entryCode was passed.
            entryCode = "NPS001";
        }
        return $this.getNpsScore(entryCode, continuation);
    }}
}
