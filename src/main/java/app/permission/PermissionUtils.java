/*
 * Static helpers for Android runtime permissions. Two factories start a PermissionRequestBuilder
 * from either a Fragment or a FragmentActivity host. Two checks report whether a single permission
 * is granted and whether notifications are enabled for the app.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionRequestBuilder;

public class PermissionUtils {

    /**
     * Each call wraps the given host in a new PermissionRequestBuilder.
     */
    public static PermissionRequestBuilder builderForFragment(@NonNull Fragment fragment) {
        return new PermissionRequestBuilder(fragment);
    }


    /**
     * Activity-hosted counterpart of builderForFragment; no builder is kept between calls.
     */
    public static PermissionRequestBuilder builderForActivity(@NonNull FragmentActivity activity) {
        return new PermissionRequestBuilder(activity);
    }


    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        // Any result other than PERMISSION_GRANTED, including denied, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean areNotificationsEnabled2(@NonNull Context context) {
        // Reports the app-level notification setting through NotificationManagerCompat rather than
        // checking a permission.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    public static final class NotificationPermission {
        /**
         * Raw permission string that can be passed to isPermissionGranted or to a builder.
         */
        public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    }
}
