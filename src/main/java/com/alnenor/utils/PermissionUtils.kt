/*
 * Checks runtime permissions and location providers, and requests permissions through
 * PermissionRequests. The order is: a PermissionTipsToast tip is shown first, then the system
 * prompt, and the result handler hides the tip with animateOutTips. requestPermissions reports a
 * Boolean and shows a denial toast. The storage request calls its callback only when access is
 * granted and hides the tip after a delay.
 */
package com.alnenor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alnenor.extension.orFalse
import com.alnenor.huawei.R
import com.alnenor.util.PermissionHelper
import com.alnenor.view.PermissionTipsToast
import app.permission.PermissionUtils as PermissionRequests

/**
 * 权限工具类
 */
object PermissionUtils {

    fun reset() {
    }

    /**
     * 检查权限
     */
    fun checkPermissionsGranted(context: Context, vararg permissions: String): Boolean {
        // One denied permission makes the result false. An empty vararg returns true.
        var granted = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                granted = false
            }
        }
        return granted
    }


    /**
     * 请求存储权限
     */
    fun requestStoragePermission(activity: FragmentActivity?, callBack: () -> Unit) {
        val permissionHelper = activity?.let {
            PermissionHelper.getInstance(it)
        }
        // This is null when activity is null; then neither branch below runs and callBack is never
        // invoked.
        val isGranted = permissionHelper?.hasStoragePermission()
        // The explicit == false comparison separates a real denial from the null case.
        if (activity != null && isGranted == false) {
            PermissionTipsToast.getInstance().showPermissionTip(
                activity,
                ResourceUtil.getString(R.string.permission_storage_name),
                ResourceUtil.getString(R.string.permission_open_album_tips)
            )
            PermissionRequests.builderForActivity(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { allGranted, grantedList, deniedList ->
                    run {
                        onStoragePermissionResult(
                            callBack,
                            activity,
                            allGranted = allGranted,
                            grantedList = grantedList,
                            deniedList = deniedList
                        )
                    }
                }
        } else if (activity != null) {
            // Storage access is already held, so the callback runs at once, with no tip and no
            // prompt.
            callBack()
        }
    }

    /**
     * 检查定位是否打开（GPS 或网络定位）
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val gpsEnabled =
            locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER).orFalse()
        val networkEnabled =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER).orFalse()
        // Either the GPS provider or the network provider being enabled is enough.
        return gpsEnabled || networkEnabled
    }


    /**
     * 请求系统权限
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        permissionDesc: String = "",
        permissionName: String = "",
        permissionTips: String = "",
        callBack: (result: Boolean) -> Unit
    ) {
        // When every permission is already held, callBack(true) runs without a tip or a request.
        val isGranted = checkPermissionsGranted(activity, *permissions)
        if (!isGranted) {
            // The tip appears only when both a name and tip text are supplied.
            if (permissionName.isNotEmpty() && permissionTips.isNotEmpty()) {
                PermissionTipsToast.getInstance().showPermissionTip(
                    activity,
                    permissionName,
                    permissionTips
                )
            }
            PermissionRequests.builderForActivity(activity)
                .permissions(*permissions)
                .request { allGranted, grantedList, deniedList ->
                    onPermissionRequestResult(
                        activity,
                        callBack,
                        permissionDesc,
                        allGranted = allGranted,
                        grantedList = grantedList,
                        deniedList = deniedList
                    )
                }
        } else {
            callBack(true)
        }
    }

    private fun onPermissionRequestResult(
        activity: FragmentActivity,
        callBack: (result: Boolean) -> Unit,
        permissionDesc: String,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // The tip is hidden on the UI thread before the result is reported.
        activity.runOnUiThread { showPermissionDialog(activity) }
        if (allGranted) {
            callBack(true)
        } else {
            // The caller is told of the denial before the toast is shown.
            callBack(false)
            // A non-empty permissionDesc replaces the default denial text.
            if (permissionDesc.isNotEmpty()) {
                ToastUtils.showTextToast(permissionDesc, activity)
            } else {
                ToastUtils.showTextToast(ResourceUtil.getString(R.string.leaf_no_permission), activity)
            }
        }
    }

    private fun onStoragePermissionResult(
        callBack: () -> Unit,
        activity: FragmentActivity,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Unlike the generic path, the tip stays visible for 1000 ms before it is hidden on the
        // main thread.
        showPermissionDialogDelayed(activity)
        if (allGranted) {
            callBack()
        } else {
            // On denial only a toast appears; callBack is not invoked.
            ToastUtils.showToast(activity, R.string.no_permission_tips)
        }
    }

    private fun showPermissionDialogDelayed(activity: FragmentActivity) {
        HandlerUtils.postDelayedToMain({ showPermissionDialog(activity) }, 1000)
    }

    private fun showPermissionDialog(activity: FragmentActivity) {
        PermissionTipsToast.getInstance().animateOutTips(activity)
    }
}
