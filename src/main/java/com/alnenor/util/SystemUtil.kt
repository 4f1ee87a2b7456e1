/*
 * Collects static helpers for device identity, package data, the active network, the soft
 * keyboard, share intents and process shutdown. They work from Build fields, the passed Context
 * and system services. Brand checks compare both Build.MANUFACTURER and Build.BRAND, ignoring
 * case. Sharing builds ACTION_SEND intents: plain file paths go through FileProvider, and a
 * chooser is used when no pinned target resolves. killAllProcesses finishes the task, kills the
 * app's other processes of the same uid, then kills the current one.
 */
package com.alnenor.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import analytics.PushTracker
import java.io.File

/** Device, system and keyboard helpers. */
object SystemUtil {
    /**
     * True when any name matches either field, ignoring case. A device reporting brand redmi
     * matches isXiaomi even if its manufacturer field differs.
     */
    private fun brandIs(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    fun isXiaomi() = brandIs("xiaomi", "redmi")
    fun isHuawei() = brandIs("huawei")
    fun isVivo() = brandIs("vivo")
    fun isOppoOrRealme() = brandIs("oppo", "realme")
    fun isOnePlusBrand() = brandIs("oneplus")
    fun isSamsung() = brandIs("samsung")
    fun isSmartisan() = brandIs("smartisan")
    fun isMeizu() = brandIs("meizu")
    fun isGoogleDevice() = brandIs("google")

    /** The vendor push channel name for this device (honor on Huawei-made Honor phones). */
    fun getPushChannel(): String = PushTracker.resolveChannel(null).orEmpty().lowercase()

    /**
     * These properties call the getters on each access. The JvmName keeps their JVM getters from
     * clashing with the getOsVersion-style functions, which have the same signature.
     */
    @get:JvmName("osVersionValue") val osVersion: String get() = getOsVersion()
    @get:JvmName("appVersionNameValue") val appVersionName: String get() = getAppVersionName()
    @get:JvmName("brandValue") val brand: String get() = getBrand()
    @get:JvmName("modelValue") val model: String get() = getModel()

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
    fun getAppVersionName(): String = AppUtils.getAppVersionName()
    fun getBrand(): String = Build.BRAND ?: ""
    fun getModel(): String = Build.MODEL ?: ""
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""
    /** Android version, model and brand. */
    fun getOsInfo(): Array<String> = arrayOf(getOsVersion(), getModel(), getBrand())

    /**
     * Gives an empty string when Settings returns null.
     */
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The IMEI where the system still hands it out to the app; empty otherwise. */
    @Suppress("DEPRECATION", "MissingPermission")
    fun getImei(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Maps the active network's transports to a label. Wifi wins over cellular when both are
     * present. No ConnectivityManager or no active network gives "none", and any other transport,
     * such as ethernet, gives "other".
     */
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    }

    /**
     * Returns the manifest meta-data value as a string, so an integer 5 becomes "5". A missing
     * key, a missing bundle or an unknown package gives null.
     */
    fun getMetaData(key: String, context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun is24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)

    fun getLastUpdateTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime

    /** True when the app was never updated since it was installed. */
    fun isFreshInstall(context: Context): Boolean {
        // Equal install and update times mean no update has been installed since first install; an
        // update moves lastUpdateTime past firstInstallTime.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.firstInstallTime == info.lastUpdateTime
    }

    fun resolveComponent(intent: Intent, pm: PackageManager): ComponentName? = intent.resolveActivity(pm)

    fun hideKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        // Uses the focused view's window token and falls back to the decor view. A non-Activity
        // context does nothing.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboardForView(activity, view)
    }

    fun hideKeyboardForView(context: Context?, view: View?) {
        if (context == null || view == null) return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        // Focus is requested before showSoftInput so the input method is asked to show for this
        // view. SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun shareToQq(context: Context, text: String?) {
        // Pinned to the QQ package. If nothing resolves, startOrChooser clears the package and
        // opens a general chooser instead.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            .setPackage("com.tencent.mobileqq").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startOrChooser(context, intent)
    }

    fun shareImage(context: Context, path: String) = shareFile(context, path, "image/*")

    fun shareVideo(context: Context, path: String) = shareFile(context, path, "video/*")

    private fun shareFile(context: Context, path: String, type: String) {
        val uri = if (path.startsWith("content://")) Uri.parse(path)
        else FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser gets NEW_TASK so it can start from a non-Activity context. The read grant on
        // the inner intent lets the target app open the Uri.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun startOrChooser(context: Context, intent: Intent) {
        // A null resolveActivity means no app handles the pinned package. The package is removed,
        // so the chooser lists every app that accepts the intent.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        else context.startActivity(Intent.createChooser(intent.setPackage(null), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Finishes the task and ends every process of this app. */
    fun killAllProcesses(activity: Activity) {
        // Finishing the task first closes its activities before the processes are killed.
        activity.finishAffinity()
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Only processes with this app's uid and a pid other than the current one are killed here.
        am?.runningAppProcesses?.filter { it.uid == Process.myUid() && it.pid != Process.myPid() }
            ?.forEach { Process.killProcess(it.pid) }
        // The current process goes last, since code after killing its own pid does not run.
        Process.killProcess(Process.myPid())
    }
}
