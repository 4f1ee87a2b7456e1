/*
 * Judges whether the device is low-end from its total RAM and the year its system build was made.
 * getTotalMemoryGb and getBuildYear each fall back to a fixed or current value when their lookup
 * throws. isLowEndDevice combines the two, logs the verdict with its reason, and returns false on
 * any failure.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.alnenor.utils.LogUtils
import java.util.Calendar

object PhoneUtils {

    const val TAG = "PhoneUtils"

    /**
     * Build.TIME is the build timestamp in milliseconds; if it cannot be read, the current year is
     * returned instead, which makes the build look recent.
     */
    fun getBuildYear(): Int {
        return try {
            val calendar = Calendar.getInstance()
            val timeInMillis = Build.TIME
            calendar.timeInMillis = timeInMillis
            (calendar[Calendar.YEAR])
        } catch (e: Exception) {
            val defaultCalendar = Calendar.getInstance()
            defaultCalendar[Calendar.YEAR]
        }
    }

    /**
     * Bytes are divided by 10^9 and truncated, so 7.8e9 bytes reports 7; any exception yields 4.
     */
    fun getTotalMemoryGb(context: Context): Int {
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memInfo)
            (memInfo.totalMem / 1e9).toInt()
        } catch (e: Exception) {
            4
        }
    }

    fun isLowEndDevice(context: Context): Boolean {
       try{
           val totalMemGb = getTotalMemoryGb(context)
           val buildYear = getBuildYear()
           val deviceInfo = "RAM:${totalMemGb}GB, ROM年份:${buildYear}, 设备:${Build.MODEL}"

           // Memory is checked first, so 8 GB or less is low-end whatever the year. The year
           // decides only for larger memory: 12 GB built in 2021 is low-end through the second
           // branch.
           return when {
               totalMemGb <= 8 -> {
                   LogUtils.logInfo(TAG, "[$deviceInfo] → 判定为低端机 (原因: 内存<8 GB)")
                   true
               }

               buildYear < 2022 -> {
                   LogUtils.logInfo(TAG, "[$deviceInfo] → 判定为低端机 (原因: ROM年份<2022)")
                   true
               }

               else -> {
                   LogUtils.logInfo(TAG, "[$deviceInfo] → 判定为非低端机")
                   false
               }
           }
       }catch (e:Throwable){
           e.printStackTrace()
           return false
       }
    }

}
