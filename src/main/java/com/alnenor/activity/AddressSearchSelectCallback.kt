/*
 * Finishes adding a searched place as a favorite. It hides the search layout, applies the default
 * push flags when isCollectionAdPush is set, and saves the place under the returned "_id". It then
 * redraws every search row and rebuilds historyResult from LocationDataRepo before reloading
 * favorites.
 */
package com.alnenor.activity

import com.alnenor.entity.LocationResult
import com.alnenor.repo.LocationDataRepo
import org.json.JSONObject
import java.util.LinkedList

internal class AddressSearchSelectCallback(
    private val activity: AddressActivity,
    private val locationResult: LocationResult,
    private val label: String?
) :(JSONObject) -> Unit{
    override fun invoke(jsonObject: JSONObject) {
        activity.hideSearchLayout()
        val id = jsonObject.optString("_id")
        if (activity.isCollectionAdPush) {
            locationResult.apply {
                isReceiveWeatherPush = true
                isReceiveAlertPush = true
                isReceiveRainPush = true
                isReceiveWindPush = true
                isReceiveTmpPush = true
                isReceiveEarthQuakePush = true
                isReceiveTyphPush = false
                aqiNotify = true
                glowNotify = false
            }
        }
        activity.saveFavoriteLocation(id, locationResult, label)
        activity.searchAdapter?.let {
            activity.searchAdapter?.notifyItemRangeChanged(
                0,
                activity.searchAdapter?.data?.size ?: 0
            )
        }
        // The history list is replaced only after the save, and getFavoritePlaces then runs
        // against the new list.
        activity.historyResult = LinkedList(LocationDataRepo.getInstance().buildLocationList(activity))
        activity.getFavoritePlaces()
    }
}
