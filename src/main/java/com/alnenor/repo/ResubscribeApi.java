/*
 * Retrofit suspend endpoints for a resubscription offer: uploading pay params and fetching the
 * offer. The defaults helper supplies a JSON Content-Type when the caller omits it, then delegates
 * to the interface.
 */
package com.alnenor.repo;

import com.alnenor.entity.ResubscribeInfo;
import com.alnenor.entity.ResubscribePayParams;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface ResubscribeApi {

    /**
     * The params object becomes the request body, and the reply data is left untyped as Object.
     */
    @POST("/api/v1/subscription/resubscribe/offer/upload")
    @Nullable
    Object uploadResubscribeOffer(@Body @NotNull ResubscribePayParams params, @NotNull Continuation<? super Response<HttpResult<Object>>> $completion);


    /**
     * Content-Type is sent as a header on this GET even though the request carries no body.
     */
    @GET("/api/v1/subscription/resubscribe/offer")
    @Nullable
    Object getResubscribeOffer(@Header("Content-Type") @NotNull String contentType, @NotNull Continuation<? super Response<HttpResult<ResubscribeInfo>>> $completion);

    public static final class ResubscribeApiDefaults {
        /**
         * content is argument 0, so bit 0 of mask selects its default; a non-null handler throws.
         */
        @Nullable public static Object getResubscribeOffer(@NotNull
                                                                   ResubscribeApi $this, String content, Continuation $completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getResubscribeOffer");
            }
            /**
             * 默认是json类型
             */
            if ((mask & 1) != 0) {
                content = "application/json";
            }

            return $this.getResubscribeOffer(content, $completion);
        }
        public ResubscribeApiDefaults() {
        }
    }
}
