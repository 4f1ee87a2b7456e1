/*
 * Deferred action that, once invoked, sets the view model's friendCardUrl to the given url.
 */
package com.alnenor.viewmodel

class SetFriendCardUrl(
    private val model: WeatherViewModel,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        model.friendCardUrl.value = url
    }
}
