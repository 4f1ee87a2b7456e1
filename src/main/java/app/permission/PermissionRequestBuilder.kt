/*
 * Collects permission names, then asks the system only for those not yet granted and reports the
 * outcome through PermissionCallback. If nothing is missing, the callback runs at once with every
 * name granted and none denied. Otherwise a one-off launcher is registered on the activity's
 * result registry and launched. Its result handler unregisters it, checks each permission again
 * and passes on the granted and denied lists.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.PermissionCallback

/** Builds a runtime permission request for an activity (or a fragment's activity) and reports its result. */
class PermissionRequestBuilder(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * LinkedHashSet keeps the order the names were added in and drops repeats, so a permission
     * asked for twice is requested once.
     */
    private val permissions = LinkedHashSet<String>()

    fun permissions(vararg names: String): PermissionRequestBuilder = apply { permissions.addAll(names) }

    fun permission(name: String): PermissionRequestBuilder = permissions(name)

    fun request(callback: PermissionCallback) {
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            callback.onResult(true, permissions.toList(), emptyList())
            return
        }
        // Declared before it is assigned so the result lambda can reach the launcher and
        // unregister it.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The nanoTime suffix gives each request its own registry key, so overlapping requests do
        // not replace each other's handler.
        launcher = activity.activityResultRegistry.register(
            "permission_request_${System.nanoTime()}", ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            val granted = permissions.filter { name -> isGranted(name) }
            callback.onResult(granted.size == permissions.size, granted, permissions.filter { name -> !isGranted(name) })
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun isGranted(name: String) =
        ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED
}
