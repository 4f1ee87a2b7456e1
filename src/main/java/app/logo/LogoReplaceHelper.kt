/*
 * Switches the app's launch entry between the usual splash activity and LogoReplaceActivity by
 * enabling one component and disabling the other through PackageManager. updateLogo asks
 * isWithinLogoPeriod whether the current time lies in a fixed window, then passes the matching
 * type to applyLogoType. applyLogoType acts only when its target component is not already
 * explicitly enabled, so repeated calls change nothing. After a switch it launches the newly
 * enabled entry. The splash component is named through splashActivityName, while the activity
 * started is always SplashActivity.
 */
package app.logo

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.alnenor.activity.SplashActivity
import com.alnenor.container.logo.LogoReplaceActivity
import com.alnenor.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.Calendar

object LogoReplaceHelper {
    const val TAG = "ReplaceLogoResHelper"

    const val TYPE_DEFAULT = "logo_type_default"
    const val TYPE_ACTIVITIES = "logo_type_activities"

    // set your SplashActivity activity name
    @JvmField
    var splashActivityName: String = SplashActivity::class.java.name

    @SuppressLint("WrongConstant")
    fun applyLogoType(context: Context, type: String) {
        val packageManager = context.packageManager
        // Any type other than TYPE_ACTIVITIES takes the default branch.
        if (type == TYPE_ACTIVITIES) {
            val componentName = ComponentName(context, "com.alnenor.container.logo.LogoReplaceActivity")
            val componentEnabled = packageManager.getComponentEnabledSetting(componentName)
            // Only an explicit ENABLED state counts as already switched; DEFAULT or DISABLED both
            // trigger the switch.
            if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED != componentEnabled) {
                // 禁用默认的SplashActivity
                packageManager.setComponentEnabledSetting(
                    ComponentName(
                        context, splashActivityName
                    ), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )

                // The old entry is disabled before the new one is enabled. DONT_KILL_APP keeps the
                // running process alive while component states change.
                packageManager.setComponentEnabledSetting(
                    ComponentName(context, "com.alnenor.container.logo.LogoReplaceActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )
                val intent = Intent(context, LogoReplaceActivity::class.java)
                // These flags open the entry as a separate document task rather than inside the
                // caller's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                context.startActivity(intent)
            }
        } else {
            val componentName = ComponentName(context, splashActivityName)
            val componentEnabled = packageManager.getComponentEnabledSetting(componentName)

            // The same explicit-ENABLED test guards the switch back. A splash component left at
            // its manifest default also goes through here, so the replacement entry is still
            // disabled.
            if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED != componentEnabled) {
                packageManager.setComponentEnabledSetting(
                    ComponentName(context, "com.alnenor.container.logo.LogoReplaceActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )
                packageManager.setComponentEnabledSetting(
                    ComponentName(context, splashActivityName),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )
                // At the manifest default the usual entry is already the one in use, so it is not
                // started again.
                if (PackageManager.COMPONENT_ENABLED_STATE_DEFAULT != componentEnabled) {
                    val intent = Intent(context, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    context.startActivity(intent)
                }
            }
        }
    }

    fun isWithinLogoPeriod(): Boolean {
        try {
            // The pattern has no zone, so both bounds are read in the device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

            val startDate = dateFormat.parse("2026-02-16 00:00")
            val startCalendar = Calendar.getInstance()
            startCalendar.time = startDate
            val startTimeMillis = startCalendar.timeInMillis

            val endDate = dateFormat.parse("2026-03-04 00:00")
            val endCalendar = Calendar.getInstance()
            endCalendar.time = endDate
            val endTimeMillis = endCalendar.timeInMillis

            val currentTimeMillis = System.currentTimeMillis()

            // The range includes both ends. The Calendar steps above only convert each parsed Date
            // to epoch milliseconds.
            return currentTimeMillis in startTimeMillis..endTimeMillis

        } catch (e: Exception) {
            // A parse failure reports the window as closed, which selects the default entry.
            return false
        }
    }


    /**
     * 根据当前是否处于活动时间段切换启动入口
     */
    fun updateLogo(context: Context?) {
        // A null context makes this a no-op rather than an error.
        if (context == null) return
        try {
            if (isWithinLogoPeriod()) {
                applyLogoType(context, TYPE_ACTIVITIES)
            } else {
                applyLogoType(context, TYPE_DEFAULT)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            LogUtils.logError(TAG, throwable.message)
        }
    }
}
