/*
 * Single Retrofit suspend call fetching one popup configuration by id, parsed as
 * PushOpenDialogInfo.
 */
package com.alnenor.repo;

import com.alnenor.entity.PushOpenDialogInfo;
import com.alnenor.network.retrofit.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface PopupApi {

    /**
     * popupId fills the path segment; the full Response lets callers check the HTTP status.
     */
    @GET("/v3/config/popups/{id}")
    @Nullable
    Object getPopup(@Path("id") @NotNull String popupId, @NotNull Continuation<? super Response<HttpResult<PushOpenDialogInfo>>> $completion);

}
