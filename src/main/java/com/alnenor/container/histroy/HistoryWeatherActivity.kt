/*
 * Shows a history weather fragment in an activity and copies the task flag and task info from the
 * launching intent into that fragment's arguments. On creation it makes the status bar transparent
 * and picks status bar icon styling by dark mode. The companion builds the launch intent, storing
 * the location as a JSON string under HISTORY_LOCATION. openIfCached starts the activity only when
 * the forecast repository's history temperature cache holds an entry for the location and the
 * current day of year.
 */
package com.alnenor.container.histroy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.container.histroy.fragment.HistoryWeatherFragment
import com.alnenor.entity.CLocation
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.GsonUtils
import java.util.Calendar

class HistoryWeatherActivity : BaseFragmentActivity() {
    override fun getFragment(): BaseFragment {
        val fragment = HistoryWeatherFragment()
        // A missing intent or a missing extra both give false.
        val taskTask = intent?.getBooleanExtra("common_activities_task", false) ?: false
        val taskInfo = intent?.getParcelableExtra<TaskParamBean?>("common_activities_task_info")

        // Existing arguments are reused, so the keys are added to them rather than replacing them.
        val fragmentArgs = fragment.arguments ?: Bundle()
        fragmentArgs.putBoolean("common_activities_task", taskTask)
        fragmentArgs.putParcelable("common_activities_task_info", taskInfo)

        fragment.arguments = fragmentArgs
        return fragment
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)

        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.setDarkIconAuto(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
    }

    companion object {
        const val HISTORY_LOCATION = "LOCATION"

        /**
         * if cached data exist, then start HistoryWeatherActivity
         * @param context Context
         * @param location CLocation
         */
        fun openIfCached(context: Context, location: CLocation?) {
            // The key is the toString of a Pair, such as "(lonlat, 45)" on day 45. A null location
            // gives "(null, 45)", and because the day changes the key, an entry from the day
            // before does not match.
            val cacheTime = (location?.getLonlatString() to Calendar.getInstance()[Calendar.DAY_OF_YEAR]).toString()
            val datas = ForecastDataRepo.getInstance().historyTempCache[cacheTime]
            if (datas != null) {
                start(context, location)
            }
        }

        fun start(context: Context, location: CLocation?) {
            val intent = Intent(context, HistoryWeatherActivity::class.java)
            intent.putExtra(HISTORY_LOCATION, GsonUtils.toJsonObject(location).toString())
            context.startActivity(intent)
        }
    }
}
