/*
 * Checks and requests Android runtime permissions through a process-wide singleton that keeps only
 * the application context. Location requests first ask isLocationPermissionPermanentlyDenied,
 * which combines the platform rationale flag with a stored first-request preference. They then
 * either request again with a tip overlay or direct the user to settings. The phone-state check
 * stores false in its preference before asking, so its tip and request are not repeated. The
 * location and rationale methods cast the passed context to Activity, so callers must pass one.
 */
package com.alnenor.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import callback.PermissionCallback;
import app.permission.PermissionUtils;

import com.alnenor.huawei.R;
import com.alnenor.popwindow.SetPermissionDialog;
import com.alnenor.utils.AppLog;
import com.alnenor.utils.ResourceUtil;
import com.alnenor.utils.ToastUtils;
import com.alnenor.view.PermissionTipsToast;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final int permissionRequestCode = 1;

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built object to other
     * threads.
     */
    public static volatile PermissionHelper instance;
    public final Context appContext;

    public PermissionHelper(Context context) {
        // Keeping the application context avoids holding the Activity passed first; later
        // getInstance calls with other contexts reuse this first instance.
        this.appContext = context.getApplicationContext();
    }


    public static PermissionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * 权限是否授权
     */
    public final boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGranted(String permission) {
        return isPermissionGranted(permission);
    }


    public boolean hasCameraPermission() {
        return isPermissionGranted(Manifest.permission.CAMERA);
    }


    /**
     * 是否有定位权限
     */
    public boolean hasFineLocationPermission() {
        // Tests not-denied rather than granted; checkSelfPermission returns only those two values,
        // so the result matches isPermissionGranted.
        return !isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    public boolean hasPhoneStatePermission() {
        return !isPermissionDenied(Manifest.permission.READ_PHONE_STATE);
    }



    public boolean hasStoragePermission()
    {
        return !isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }



    public final boolean isPermissionDenied(String permission)
    {
        return ContextCompat.checkSelfPermission(appContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    /**
     * 定位权限是否被永久拒绝
     */
    public boolean isLocationPermissionPermanentlyDenied(Context context) {
        // Throws ClassCastException if the context is not an Activity, for example the application
        // context.
        Activity activity = (Activity)context;
        boolean hasDeniedPermission =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        //用户拒绝过，但仍可再次请求
        if(hasDeniedPermission){
            return false;
        }
        //不是首次权限请求
        boolean isFirstRequestLocationPermission = (boolean) PreferenceStore.getInstance().get("KEY_FIRST_REQUEST_LOCATION_PERMISSION",true);
        // Reached only when no rationale is pending: while the stored value is true, which is also
        // the default when unset, this returns false; once it is false, a missing rationale is
        // read as a permanent denial.
        return !isFirstRequestLocationPermission;
    }



    /**
     * 请求定位权限
     */
    public void requestLocationPermission(Context context) {
        if (!hasFineLocationPermission()) {
            boolean hasPermissionPermanentlyDenied = isLocationPermissionPermanentlyDenied(context);
            if (!hasPermissionPermanentlyDenied) {
                // Here the tip is shown before the system dialog, while ensureLocationPermission
                // requests first and shows the tip after.
                PermissionTipsToast.Companion.getInstance().showPermissionTip((Activity) context,
                        ResourceUtil.INSTANCE.getString(R.string.permission_location_name),
                        ResourceUtil.INSTANCE.getString(R.string.permission_location_tips)
                );
                ActivityCompat.requestPermissions((Activity) context, AppConstants.LOCATION_PERMISSIONS, permissionRequestCode);
            }else{
                // A permanent denial only shows a toast here, whereas ensureLocationPermission
                // opens SetPermissionDialog.
                ToastUtils.INSTANCE.show(context,R.string.security_permission_deny);

            }
        }
    }



    /**
     * 确保有定位权限
     */
    public boolean ensureLocationPermission(Context context,FragmentManager fragmentManager) {
        if (!hasFineLocationPermission()) {
            boolean hasPermissionPermanentlyDenied = isLocationPermissionPermanentlyDenied(context);
            if (hasPermissionPermanentlyDenied) {
                new SetPermissionDialog().show(fragmentManager,"");
            } else {
                ActivityCompat.requestPermissions((Activity)context, AppConstants.LOCATION_PERMISSIONS, permissionRequestCode);
                PermissionTipsToast.Companion.getInstance().showPermissionTip((Activity)context,
                        ResourceUtil.INSTANCE.getString(R.string.permission_location_name),
                        ResourceUtil.INSTANCE.getString(R.string.permission_location_tips)
                );
            }
            // Returns false whenever the permission was missing at call time, even if a request
            // was just started, because the grant arrives later through the Activity's permission
            // result callback.
            return false;
        }

        return true;

    }



    /**
     * 过滤 取出拒绝的权限
     */
    public String[] filterDeniedPermissions(String[] permissions) {
        if(permissions == null || permissions.length == 0){
            // Null or empty input gives null rather than an empty array, so callers must check for
            // null; input with no denied entries gives an empty array.
            return null;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String element : permissions) {
            if (isPermissionDenied(element)) {
                deniedPermissions.add(element);
            }
        }
        String[] newPermissions = new String[deniedPermissions.size()];
        for (int i = 0; i < deniedPermissions.size(); i++) {
            newPermissions[i] = deniedPermissions.get(i);
        }
        return newPermissions;
    }

    public boolean anyPermissionDenied(String[] permissions) {
        // Unlike filterDeniedPermissions, a null array throws NullPointerException here and an
        // empty one gives false.
        for (String element : permissions) {
            if (isPermissionDenied(element)) {
                return true;
            }
        }
        return false;
    }



    /**
     * 检验读取电话状态权限
     */
    public void checkPhoneStatePermission(Activity activity, String text) {
        AppLog.logDebug("judgePermission","PhoneTokenService judgePermission");
        boolean isFirstRequestPhoneStatePermission = (boolean) PreferenceStore.getInstance().get("read_phone_state_permission_is_show",true);
        //已经提示过则不再请求
        if(!isFirstRequestPhoneStatePermission){
            return;
        }
        // getInstance may return a helper built from an earlier context; the check only needs the
        // shared application context it holds.
        PermissionHelper permissionHelper = getInstance(activity);
        boolean hasPhoneStatePermission = permissionHelper.hasPhoneStatePermission();
        if(!hasPhoneStatePermission){
            PermissionTipsToast.Companion.getInstance().showPermissionTip(activity,
                    activity.getString(R.string.permission_phone_state_name),
                    text);
            // The flag is cleared before the request, so the tip and dialog stay suppressed later
            // whatever the user answers.
            PreferenceStore.getInstance().put("read_phone_state_permission_is_show",false);
            // The cast requires a FragmentActivity; the callback only animates the tip away and
            // acts on neither result list.
            PermissionUtils.builderForActivity((FragmentActivity) activity)
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            PermissionTipsToast.Companion.getInstance().animateOutTips(activity);

                        }
                    });
        }

    }
}
