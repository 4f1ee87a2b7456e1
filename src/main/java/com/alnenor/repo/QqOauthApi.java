/*
 * Retrofit suspend call to the oauth2.0/me endpoint with an access token, plus a helper that
 * defaults the unionid value.
 */
package com.alnenor.repo;

import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * qq登录需要的令牌相关参数
 */
public interface QqOauthApi {


    /**
     * The body is typed as HttpResult<String>, and unionid is sent as an integer query value.
     */
    @GET("/oauth2.0/me")
    Object qqOauth(@Query("access_token") @NotNull String access_token,
                   @Query("unionid") int unionId,
                   @NotNull Continuation<? super Response<HttpResult<String>>> $completion);

    public static final class QqOauthApiDefaults {
        public QqOauthApiDefaults() {
        }

        /**
         * access_token is argument 0 and unionId argument 1; a non-null handler throws.
         */
        @Nullable
        public static Object qqOauth(@NotNull QqOauthApi $this, String access_token, int unionId,
                                     Continuation $completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: qqOauth");
            }
            if ((mask & 2) != 0) {
                // mask 2 sets bit 1, so unionId becomes 1 whatever was passed; mask 0 keeps the
                // caller's value.
                unionId = 1;
            }

            return $this.qqOauth(access_token, unionId, $completion);
        }
    }
}
