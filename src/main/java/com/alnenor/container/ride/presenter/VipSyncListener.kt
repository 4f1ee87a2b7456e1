/*
 * After every successful user info sync, whatever its flag, this reruns the presenter's initVip
 * and then checkPermission; failed syncs do nothing.
 */
package com.alnenor.container.ride.presenter

import com.alnenor.service.UserCenterService

class VipSyncListener(private val presenter: RideWeatherMapPresenter) :
    UserCenterService.SyncUserInfoListener {
    override fun onUserInfoSynced(yes: Boolean) {
        presenter.initVip()
        presenter.checkPermission()
    }

    override fun onFail() {
    }
}
