/*
 * Fetches typhoon data once and writes the outcome back into the shared repo state. Invoking the
 * action builds the URL from the repo, then enqueues an OkHttp call tagged with a random
 * X-Request-ID. Both callbacks clear repo.requesting and repo.needRefresh first. On success the
 * action parses and sorts the typhoons, passes them together with the previous set to the repo,
 * and refills repo.typhoons. It then reports the outcome to the optional listener on OkHttp's
 * callback thread.
 */
package com.alnenor.repo

import android.text.TextUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.alnenor.bean.Typhoon
import com.alnenor.entity.TyphoonResponse
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class TyphoonDataRepoRequestAction(
    private val repo: TyphoonDataRepo,
    private val latLng: LatLng,
    private val mockTyphoon: Boolean,
    private val onResultListener: TyphoonDataRepo.ResultListener?,
    private val lonlat: String,
    private val needChangeIndex: Boolean,
) : () -> Unit {
    override fun invoke() {
        requestData()
    }

    private fun requestData() {
        val requestUrl = repo.buildRequestUrl(latLng, mockTyphoon)
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread rather
        // than the caller's thread.
        repo.okHttpClient.newCall(
            Request.Builder().addHeader("X-Request-ID", UUID.randomUUID().toString()).url(
                requestUrl
            ).build()
        ).enqueue(object : Callback {
            override fun onFailure(call: Call, exception: IOException) {
                repo.requesting = false
                exception.printStackTrace()
                repo.needRefresh = false
                // A failed call discards all previously held typhoons.
                repo.typhoons.clear()
                onResultListener?.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                repo.requesting = false
                repo.needRefresh = false
                // The old typhoons are snapshotted before the map is cleared, so copyClickPoints
                // and notifyTyphoonsResponse still receive the previous set.
                val currentCallbacks = arrayListOf<Typhoon>()
                currentCallbacks.addAll(repo.typhoons.values)
                repo.typhoons.clear()
                if (response.isSuccessful) {
                    // OkHttp's string() reads the whole body and closes it, so this path needs no
                    // explicit close.
                    val body = response.body?.string()
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            val typhoonResponse =
                                Gson().fromJson(body, TyphoonResponse::class.java)
                                    .result.sortedWith(TyphoonDistanceComparator())
                            repo.copyClickPoints(currentCallbacks, typhoonResponse)
                            repo.notifyTyphoonsResponse(
                                typhoonResponse, currentCallbacks, lonlat, needChangeIndex
                            )
                            if (typhoonResponse.isNotEmpty()) {
                                // needRefresh becomes true only when at least one typhoon came
                                // back; an empty list leaves it false and reports failure.
                                repo.needRefresh = true
                                for (typhoon in typhoonResponse) {
                                    // A null id maps to an empty-string key, so every typhoon
                                    // without an id shares that one entry and the last one wins.
                                    repo.typhoons[typhoon.id ?: ""] = typhoon
                                }
                                // The path is drawn unless this preference has been set to false;
                                // it defaults to true when unset.
                                val open =
                                    PreferenceStore.getInstance()
                                        .get("user_operation_open_typh", true)
                                if (open) {
                                    repo.showTyphoonPath(lonlat)
                                }
                                onResultListener?.onSuccess()
                            } else {
                                onResultListener?.onFailure()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onResultListener?.onFailure()
                            // Any parse failure or exception thrown by the repo calls above lands
                            // here, and the raw body is sent with the tracking event.
                            TrackEventHelper.trackEventAttribute(
                                "api_catch_error", "error", body
                            )
                        }
                    } else {
                        onResultListener?.onFailure()
                    }
                } else {
                    // An unsuccessful response's body is never read, so it is closed here to
                    // release the connection.
                    response.close()
                    onResultListener?.onFailure()
                }
            }
        })
    }
}
