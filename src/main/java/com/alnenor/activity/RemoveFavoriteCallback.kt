/*
 * Reports true only when the response converts to JSON and its "rc" is 0. A null or unconvertible
 * response reports false, and a missing "rc" reads as 0.
 */
package com.alnenor.activity

import com.alnenor.utils.GsonUtils

internal class RemoveFavoriteCallback(
    private val callback: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        response?.let {
            val jsonObject = GsonUtils.toJsonObject(it) ?: return callback(false)
            val optInt = jsonObject.optInt("rc")
            callback(optInt == 0)
        } ?: callback(false)
    }

}
