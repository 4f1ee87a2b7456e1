/*
 * Retrofit endpoints for the user's saved places under v3/favorite_places: add, delete, list and
 * merge. Each method takes a Kotlin Continuation last, so it is a suspend call that delivers the
 * whole Retrofit Response wrapping an HttpResult. The nested defaults class fills in the
 * Content-Type header when it is omitted, then forwards to the interface method on the given
 * instance.
 */
package com.alnenor.repo;

import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;

public interface CollectionApi {
    /**
     * The media type arrives as a header argument on each call rather than being fixed in an
     * annotation, so one method can send bodies of different types.
     */
    @POST("v3/favorite_places")
    Object addCollectionAddress(@Body @NotNull RequestBody jsonObj, @Header("Content-Type") @NotNull String contentType, @NotNull Continuation<? super Response<HttpResult<Object>>> $completion);

    @DELETE("v3/favorite_places/{id}")
    Object deleteCollectionAddress(@Path("id") @Nullable String addressId,
                                   @NotNull Continuation<? super Response<HttpResult<Object>>> $completion);

    @GET(
            "v3/favorite_places"
    )
    Object getCollectionAddresses(@NotNull Continuation<? super Response<HttpResult<Object>>> $completion);

    @POST("v3/favorite_places/merge")
    Object getMergeCollectLocations(@Header("Content-Type") @NotNull String contentType, @NotNull Continuation<? super Response<HttpResult<Object>>> $completion);

    /**
     * Bit i of mask marks argument i, not counting $this, as omitted; a non-null handler always
     * throws before any request is made.
     */
    public static final class CollectionApiDefaults {
        @Nullable
        public static Object addCollectionAddress(@NotNull CollectionApi $this, RequestBody jsonObj, String contentType,
                                                  Continuation $completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addCollectionAddress");
            }
            // 默认是json类型
            if ((mask & 2) != 0) {
                // Bit 1 is contentType: with mask 3 only contentType becomes JSON, and jsonObj
                // still passes through unchanged.
                contentType = "application/json";
            }

            return $this.addCollectionAddress(jsonObj, contentType, $completion);
        }

        @Nullable
        public static Object getMergeCollectLocations(@NotNull CollectionApi $this, String contentType,
                                                      Continuation $completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMergeCollectLocations");
            }
            // 默认是json类型
            if ((mask & 1) != 0) {
                // Here contentType is argument 0, so bit 0, not bit 1, selects the JSON default.
                contentType = "application/json";
            }

            return $this.getMergeCollectLocations(contentType, $completion);
        }
    }
}
