/*
 * Stores a switch state for the activity as the flagOneD or flagOffD string. Nothing is saved when
 * mAppStatusDao is null.
 */
package com.alnenor.container.subscribeNotifySettings

import com.alnenor.util.AppConstants

/**
 * 保存开关值的便捷委托
 */
suspend fun SubscribeWeatherNotifySettingsActivity.saveSwitchValue(key: String, isChecked: Boolean) {
    mAppStatusDao?.let { dao ->
        SubscribeInfoDataHelper.setSwitchValue(
            dao,
            key,
            if (isChecked) AppConstants.flagOneD.toString() else AppConstants.flagOffD.toString()
        )
    }
}
