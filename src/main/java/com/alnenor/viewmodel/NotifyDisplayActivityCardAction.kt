/*
 * Posts the first card in list order that passes the install, user type and status checks and is
 * inside its display window. Posts null when no card qualifies or the list is null.
 */
package com.alnenor.viewmodel

import app.AppInitializer
import com.alnenor.entity.ActivityCardInfo
import com.alnenor.util.SystemUtil
import java.util.concurrent.TimeUnit

class NotifyDisplayActivityCardAction(
    private val cardStrategyList: List<ActivityCardInfo>?,
    private val model: WeatherViewModel,
    private val isVip: Boolean,
    private val isSvip: Boolean
) : () -> Unit {
    override fun invoke() {
        cardStrategyList?.forEach {
            val context = AppInitializer.getContext()
            val isFreshInstall = SystemUtil.isFreshInstall(context)
            // The display window starts at installTime on a fresh install and at lastInstallTime
            // otherwise.
            val time = if (isFreshInstall)
                model.installTime else model.lastInstallTime
            // 安装方式是否正确
            val isValidInstall = if (it.firstInstall == null) {
                true
            } else {
                it.firstInstall == isFreshInstall
            }

            // 用户类型是否正确
            val validUserType = when (it.userType) {
                1 -> {
                    !isVip
                }
                2 -> {
                    isVip
                }
                3 -> {
                    !isSvip
                }
                else -> true
            }
            // disable is true, which lets the card show, only when the status stored under
            // name_type_disable reads "0".
            val disable =
                model.appStatusDao.getStatus(it.name + "_" + it.type + "_" + "disable", "0").value == "0"
            val show = disable && isValidInstall && validUserType
            if (show) {
                // A negative displayTime has no time limit. Each early return skips the final null
                // post.
                if (it.displayTime < 0) {
                    model.displayedActivityCard.postValue(it)
                    return
                }
                // With displayTime 3, the card shows while less than 259,200,000 ms have passed
                // since time.
                if (System.currentTimeMillis() - time < it.displayTime * TimeUnit.DAYS.toMillis(
                        1
                    )
                ) {
                    model.displayedActivityCard.postValue(it)
                    return
                }
            }
        }
        model.displayedActivityCard.postValue(null)
    }
}
