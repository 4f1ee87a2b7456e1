/*
 * Runs after a favorite add returns. A null reply does nothing at all. For a new, non-edit add it
 * shows a success toast and the share dialog, then hands the reply to callBack.
 */
package com.alnenor.activity

import com.alnenor.entity.LocationResult
import com.alnenor.utils.ToastUtils
import org.json.JSONObject

internal class FavoritePlacesAddCallback(
    private val isEdit: Boolean,
    private val activity: AddressActivity,
    private val locationResult: LocationResult,
    private val callBack: (JSONObject) -> Unit
) : (JSONObject?) -> Unit {
    override fun invoke(jsonObject: JSONObject?) {
        jsonObject?.let {
            if (!isEdit) {
                ToastUtils.showToast(activity, R.string.collection_success)
                activity.showShareDialog(locationResult)
            }
            callBack(jsonObject)
        }
    }
}
