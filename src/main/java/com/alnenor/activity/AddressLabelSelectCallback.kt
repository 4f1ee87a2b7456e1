/*
 * Handles the server reply after a history row was given a label. It saves the favorite through
 * the activity, then updates the activity's shared historyResult list and
 * addressCollectionAdaptor2. A type 2 row only has its label view refreshed. A type 0 row stays in
 * place and a marked copy is inserted. Any other row is removed and reinserted. Every add or
 * remove on the list is paired with the matching notify call at the same index, so the adapter
 * stays in step with the list.
 */
package com.alnenor.activity

import android.text.TextUtils
import dao.LocationDao
import com.alnenor.entity.LocationResult
import com.alnenor.utils.MapUtils
import org.json.JSONObject

internal class AddressLabelSelectCallback(
    private val activity: AddressActivity,
    private val locationResult: LocationResult?,
    private val label: String?,
    private val position: Int,
    private val isEdit: Boolean
) :(JSONObject?) ->Unit{
    override fun invoke(resultJson: JSONObject?) {
        try {
            var markFavoriteResultTmp: LocationResult? = null
            // A null reply leaves id null, and the save below still runs with it.
            val id = resultJson?.optString("_id")
            activity.saveFavoriteLocation(id, locationResult, label)

            // A row already of type 2 only has its visible label refreshed.
            // findViewHolderForAdapterPosition gives null for an off-screen row, so setLabel then
            // receives a null view.
            if (activity.historyResult[position] != null && activity.historyResult[position]?.type == 2) {
                activity.addressCollectionAdaptor2?.setLabel(
                    activity.address_collection_list?.findViewHolderForAdapterPosition(
                        position
                    )?.itemView, activity.historyResult[position]
                )

            } else {
                if (activity.historyResult[position] != null && activity.historyResult[position]?.type == 0) {
                    activity.addressCollectionAdaptor2?.setLabel(
                        activity.address_collection_list?.findViewHolderForAdapterPosition(
                            position
                        )?.itemView, activity.historyResult[position]
                    )
                    // The type 0 row stays where it is. A new favorite copying its place id,
                    // location text, detail and coordinates (0.0 when missing) is built for
                    // insertion instead.
                    markFavoriteResultTmp = LocationResult()
                    markFavoriteResultTmp.place_id = activity.historyResult[position]?.place_id
                    markFavoriteResultTmp.label = label
                    markFavoriteResultTmp.isFavorite = true
                    markFavoriteResultTmp.location = activity.historyResult[position]?.location
                    markFavoriteResultTmp.longtitude = activity.historyResult[position]?.longtitude ?: 0.0
                    markFavoriteResultTmp.latitude = activity.historyResult[position]?.latitude ?: 0.0
                    markFavoriteResultTmp.detail = activity.historyResult[position]?.detail
                    markFavoriteResultTmp.isCurrentLocation = true
                    markFavoriteResultTmp.updateTime = System.currentTimeMillis()
                } else {
                    // Other rows are moved: removed here and reinserted below, so the size read
                    // later already excludes this row.
                    markFavoriteResultTmp = activity.historyResult[position]
                    activity.historyResult.removeAt(position)
                    activity.addressCollectionAdaptor2?.notifyItemRemoved(position)

                }
                // With isCollectionAdPush set, the entry being inserted starts with every push
                // flag on except typhoon and glow.
                if (activity.isCollectionAdPush) {
                    markFavoriteResultTmp?.apply {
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
                // The inserted entry gets type 2, the same type the first branch treats as already
                // placed.
                markFavoriteResultTmp?.type = 2
                activity.saveFavoriteLocation(id, locationResult, label)
                // 插入到 type 为 1 的分隔项之后，没有则新建一个
                val size = activity.historyResult.size
                // size is read after any removal. The loop returns right after its first insert,
                // so at most one insert happens.
                for (i in 0 until size) {
                    if (activity.historyResult[i] != null && activity.historyResult[i]?.type == 1) {
                        activity.historyResult.add(i + 1, markFavoriteResultTmp)
                        activity.addressCollectionAdaptor2?.notifyItemInserted(i + 1)
                        return
                    }
                    // A type 3 row reached before any type 1 row gets an empty type 1 row put in
                    // front of it. Example: [0, 3] becomes [0, 1, fav, 3], notified as two rows
                    // from index 1.
                    if (activity.historyResult[i] != null && activity.historyResult[i]?.type == 3) {
                        val locationResultTemperature = LocationResult()
                        locationResultTemperature.type = 1
                        activity.historyResult.add(i, locationResultTemperature)
                        activity.historyResult.add(i + 1, markFavoriteResultTmp)
                        activity.addressCollectionAdaptor2?.notifyItemRangeInserted(i, 2)
                        return
                    }
                    // Type 0 rows whose coordinates are near-equal, or whose location text is
                    // equal, are flagged favorite in place, and the scan continues past them.
                    if (activity.historyResult[i] != null && activity.historyResult[i]?.type == 0 &&
                        (MapUtils.isNearlyEqual(
                            activity.historyResult[i]?.latitude
                                ?: 0.0,
                            activity.historyResult[i]?.longtitude
                                ?: 0.0,
                            locationResult?.latitude
                                ?: 0.0,
                            locationResult?.longtitude
                                ?: 0.0
                        ) || TextUtils.equals(
                            locationResult?.location,
                            activity.historyResult[i]?.location
                        ))
                    ) {
                        activity.historyResult[i]?.isFavorite = true
                        activity.addressCollectionAdaptor2?.notifyItemChanged(i)
                    }
                    // Reaching the end with no type 1 or type 3 row appends a type 1 row and then
                    // the favorite. Example: [0, 2] becomes [0, 2, 1, fav], notified at 2 for two
                    // rows.
                    if (i == activity.historyResult.size - 1 && activity.historyResult.get(i)?.type != 1) {
                        val locationResultTemperature = LocationResult()
                        locationResultTemperature.type = 1
                        activity.historyResult.add(locationResultTemperature)
                        activity.historyResult.add(markFavoriteResultTmp)
                        activity.addressCollectionAdaptor2?.notifyItemRangeInserted(i + 1, 2)
                        return
                    }
                }
            }
            // Every insert above returns early, so this runs only for a type 2 row or an empty
            // list. An edit then also stores the location through LocationDao.
            if (isEdit) {
                // A null locationResult gives no CLocation, so the DAO save is skipped.
                val cLocation = locationResult?.toCLocation()
                cLocation?.let { LocationDao.get().save(cLocation) }
            }
        } catch (e: Exception) {
            // Any exception, including an out-of-range position, is only printed, and list changes
            // made before it stay in place.
            e.printStackTrace()
        }
    }
}
