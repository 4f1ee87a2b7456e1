/*
 * Rolls back a switch toggle when the result passed in is false. It writes the opposite of the
 * attempted state to storage on the IO dispatcher, then sets the view back on the main thread
 * through setCheckWithoutListener. A true result does nothing.
 */
package com.alnenor.container.subscribeNotifySettings

import android.widget.CompoundButton
import com.alnenor.util.AppConstants
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 开关结果处理器
 */
class SwitchResultHandler(
    private val activity: SubscribeWeatherNotifySettingsActivity,
    private val key: String,
    private val isChecked: Boolean,
    private val view: CompoundButton?
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (!result) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.mAppStatusDao?.let {
                    // For example, a failed attempt to turn a switch on (isChecked true) stores
                    // flagOffD.
                    SubscribeInfoDataHelper.setSwitchValue(
                        it,
                        key,
                        if (!isChecked) AppConstants.flagOneD.toString() else AppConstants.flagOffD.toString()
                    )
                }
                
                withContext(Dispatchers.Main) {
                    activity.setCheckWithoutListener(view, !isChecked)
                }
            }
        }
    }
}
