/*
 * Activity base that makes startup wait for a privacy agreement, then asks for any missing
 * location permissions and mirrors the background-location grant in a toggle. When
 * firstLaunchStatus is already set, onCreate goes straight to applyPermissions, and the permission
 * result restarts LocationClient once coarse location is granted. Tapping the toggle opens the
 * app's system settings page and sets isChangePermission. The next onResume re-reads the grant,
 * resyncs the toggle and warns if the grant is still missing. onResume also wires the toggle on
 * its first run only, guarded by isInitPermission.
 */
package com.alnenor.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.privovel.lunar.LunarCalendar
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.popwindow.PrivacyProtocolPopup
import com.alnenor.util.LocationClient
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.ToastUtils
import com.alnenor.util.AppConstants
import app.AppInitializer
import tracking.ClickTracker
import java.util.Date

open class BaseWidgetActivity : AppCompatActivity() {

    /**
     * Set on the first onResume so initBackLocationPermissions runs once per activity instance.
     */
    private var isInitPermission: Boolean = false
    /**
     * Set when the user leaves for system settings through the toggle, and cleared once the denial
     * toast has been shown.
     */
    private var isChangePermission: Boolean = false

    /**
     * Any check change, on or off, opens settings; the toggle itself grants or revokes nothing,
     * and onResume restores its real state.
     */
    private val listener =
        CompoundButton.OnCheckedChangeListener { v, isChecked ->
            ClickTracker.trackCheckedChange(v, isChecked);
            isChangePermission = true
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", applicationContext.packageName, null)
            intent.data = uri
            startActivity(intent)
        }

    private fun initBackLocationPermissions() {
        val backLocationContainer = findViewById<FrameLayout>(R.id.clBackPermission)
        val locationPermssionView = findViewById<ToggleButton>(R.id.locationPermission)
        // 백그라운드 권한
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val permission = PermissionHelper.getInstance(this@BaseWidgetActivity).isGranted(
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
            backLocationContainer?.setVisible()
            locationPermssionView?.isChecked = permission

        } else {
            backLocationContainer?.setGone()
        }
        locationPermssionView?.setOnCheckedChangeListener(listener)
    }


    private fun applyPermissions() {
        val permissionHelper = PermissionHelper(this@BaseWidgetActivity)
        //获取权限信息
        val deniedPermissionArray =
            permissionHelper.filterDeniedPermissions(AppConstants.locationPermissions)
        val splashPermission =
            PreferenceStore.getInstance().get("Permissions", "0")
        // Requests only when the stored "Permissions" value is not "-1" and at least one location
        // permission is still denied; request code 1 is matched in onRequestPermissionsResult.
        if (!TextUtils.equals(splashPermission, "-1")
            && deniedPermissionArray != null && deniedPermissionArray.size > 0
        ) {
            ActivityCompat.requestPermissions(
                this@BaseWidgetActivity,
                deniedPermissionArray,
                1
            )
        }
    }


    /**
     * Builds today's lunar month and day text from LunarCalendar's chineseMonth and chineseDay
     * joined by 月, and returns an empty string if the calendar throws.
     */
    val lunarText: String
        get() {
            try {
                val sdf = LunarCalendar(Date(System.currentTimeMillis()))
                return "${sdf.chineseMonth}月${sdf.chineseDay}"
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty firstLaunchStatus shows the privacy popup. Agreeing runs initDefault, sets firstLaunchStatus to
        // "0" and requests permissions. Declining finishes the activity.
        if (TextUtils.isEmpty(AppInitializer.firstLaunchStatus)) {
            PrivacyProtocolPopup(this@BaseWidgetActivity, window.decorView) {
                if (PrivacyProtocolPopup.agreed) {
                    AppInitializer.initDefault()
                    AppInitializer.firstLaunchStatus = "0"
                    applyPermissions()
                } else {
                    finish()
                }
            }
        } else {
            applyPermissions()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made by applyPermissions is handled; permissions and grantResults are
        // read at the same index.
        if (requestCode == 1) {
            try {
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (TextUtils.equals(
                                permissions[i],
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            // Only a denied coarse-location permission shows a toast; other denied
                            // permissions are passed over.
                            ToastUtils.show(this@BaseWidgetActivity, R.string.security_permission_deny)
                        }
                    } else {
                        if (TextUtils.equals(
                                permissions[i],
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            // After coarse location is granted, the location client is stopped and
                            // then started again, with a reason string passed to start.
                            LocationClient.getInstance().stop(1)
                            LocationClient.getInstance()
                                .start(true, "BaseWidgetActivity onRequestPermissionsResult")
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val locationPermssionView = findViewById<ToggleButton>(R.id.locationPermission)
        // 백그라운드 권한
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val permission = PermissionHelper.getInstance(this@BaseWidgetActivity).isGranted(
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
            // The listener is detached while the checked state is synced, so the update does not
            // fire it and open settings again.
            locationPermssionView?.setOnCheckedChangeListener(null)
            locationPermssionView?.isChecked = permission
            locationPermssionView?.setOnCheckedChangeListener(listener)

            // Example: the user taps the toggle and returns from settings without granting;
            // permission is false, so the toast shows once and the flag resets.
            if (isChangePermission && !permission) {
                isChangePermission = false
                ToastUtils.show(this, R.string.back_permission)
            }
        }

        if (!isInitPermission) {
            isInitPermission = true
            initBackLocationPermissions()
        }
    }
}
