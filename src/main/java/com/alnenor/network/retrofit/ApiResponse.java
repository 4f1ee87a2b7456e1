package com.alnenor.network.retrofit;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * A response pairs data of type T with an optional error of type F; F must implement ApiError.
 */
public interface ApiResponse<T, F extends ApiResponse.ApiError> {

    /**
     * isSuccess 的默认实现
     */
    final class ApiResponseUtils {
        /**
         * 没有错误即视为成功
         */
        public static <T, F extends ApiError> boolean isSuccess(@Nullable ApiResponse<T, F> apiResponse) {
            // Success depends only on hasError(); getData() is not looked at.
            return !apiResponse.hasError();
        }
    }

    /**
     * A marker with no members. It only bounds the error type F.
     */
    public interface ApiError {
    }

    /**
     * 是否成功
     */
    boolean isSuccess();

    /**
     * API返回的数据错误
     */
    @NonNull
    F getError();

    /**
     * 是否有错误
     */
    boolean hasError();

    /**
     * @return 返回结果
     */
    @NonNull
    T getData();

}
