/*
 * Shows a banner of permission explanations over the top of an Activity's content frame, under the
 * status bar with 15dp side margins. Both show methods first remove any view with id
 * layout_permission_tips, then inflate the banner, add item rows, attach it and post a slide-in so
 * the animation runs once the banner has a measured height. Permission strings are turned into
 * deduplicated, sorted type codes, and each code supplies a name and a tip string. animateOutTips
 * slides the banner up and detaches it when the animation ends. One shared instance comes from a
 * nested holder object.
 */
package com.alnenor.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.StatusBarUtil

class PermissionTipsToast {

    /**
     * Same flow as showPermissionTips, but it shows exactly one row built from the caller's own
     * name and tip text instead of mapping permission strings.
     */
    fun showPermissionTip(activity: Activity, permissionName:String, permissionTipsp:String) {
        try {
            // Clearing first means repeated calls leave only one banner in the content frame.
            removeTips(activity)
            val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
            val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_tips, contentView, false)
            // The layout root must be a ViewGroup because item rows are appended straight to it. A
            // failed cast is caught below and nothing is shown.
            val itemParent = rootView as ViewGroup
            addPermissionItem(activity, itemParent, permissionName, permissionTipsp)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top margin equals the status bar height, so the banner starts just below the
                // status bar.
                topMargin = StatusBarUtil.getStatusBarHeight(activity)
                leftMargin = 15.dpToPx().toInt()
                rightMargin = leftMargin
            }
            contentView.addView(rootView, layoutParams)
            // Posting waits until after layout, so height is known when the slide starts from
            // -height. Before layout, height would be 0 and the banner would appear without
            // sliding.
            rootView.post {
                slideInPermissionTip(rootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toast 一些必要权限说明
     */
    fun showPermissionTips(activity: Activity, vararg permissions: String) {
        try {
            removeTips(activity)
            val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
            val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_tips, contentView, false)
            val itemParent = rootView as ViewGroup
            addPermissionItems(activity, itemParent, *permissions)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = StatusBarUtil.getStatusBarHeight(activity)
                leftMargin = 15.dpToPx().toInt()
                rightMargin = leftMargin
            }
            contentView.addView(rootView, layoutParams)
            rootView.post {
                slideInPermissions(rootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addPermissionItems(context: Context, parent: ViewGroup, vararg permissions:String) {
        // Sorting by type code fixes the row order. For example, CAMERA plus ACCESS_FINE_LOCATION
        // gives the location row (0) before the camera row (3), whatever the argument order.
        toPermissionTypes(permissions).sorted().forEach { type ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_permission_tips, parent, false)
            itemView.findViewById<TextView>(R.id.tv_permission_name).text = getPermissionName(context, type)
            itemView.findViewById<TextView>(R.id.tv_permission_tips).text = getPermissionTips(context, type)
            parent.addView(itemView)
        }
    }

    private fun toPermissionTypes(permissions: Array<out String>): Set<Int> {
        val types = HashSet<Int>(4)
        // Fine and coarse location both map to TYPE_LOCATION, and read and write storage both map
        // to TYPE_STORAGE, so the set keeps one row each. Unlisted permissions are ignored, so
        // empty or unrecognised input yields a banner with no rows.
        permissions.forEach {
            when (it) {
                Manifest.permission.READ_PHONE_STATE -> types.add(TYPE_PHONE_STATE)
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION -> types.add(TYPE_LOCATION)
                Manifest.permission.CAMERA -> types.add(TYPE_CAMERA)
                Manifest.permission.RECORD_AUDIO -> types.add(TYPE_AUDIO_RECORD)
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> types.add(TYPE_STORAGE)
            }
        }
        return types
    }

    private fun addPermissionItem(
        context: Context,
        parent: ViewGroup,
        permissionName: String,
        permissionTips: String
    ) {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_permission_tips, parent, false)
        itemView.findViewById<TextView>(R.id.tv_permission_name).text = permissionName
        itemView.findViewById<TextView>(R.id.tv_permission_tips).text = permissionTips
        parent.addView(itemView)
    }

    /**
     * The else branch returns an empty string. toPermissionTypes never produces such a code, so it
     * only matters for direct calls with other values.
     */
    private fun getPermissionTips(context: Context, type: Int):String {
        return when (type) {
            TYPE_LOCATION -> context.getString(R.string.permission_location_tips)
            TYPE_PHONE_STATE -> context.getString(R.string.permission_phone_state_tips)
            TYPE_STORAGE -> context.getString(R.string.permission_storage_tips)
            TYPE_CAMERA -> context.getString(R.string.permission_camera_tips)
            TYPE_AUDIO_RECORD -> context.getString(R.string.permission_audio_record_tips)
            else -> ""
        }
    }

    private fun getPermissionName(context: Context, type: Int):String {
        return when (type) {
            TYPE_LOCATION -> context.getString(R.string.permission_location_name)
            TYPE_PHONE_STATE -> context.getString(R.string.permission_phone_state_name)
            TYPE_STORAGE -> context.getString(R.string.permission_storage_name)
            TYPE_CAMERA -> context.getString(R.string.permission_camera_name)
            TYPE_AUDIO_RECORD -> context.getString(R.string.permission_audio_record_name)
            else -> ""
        }
    }

    /**
     * Looks the banner up by id across the Activity and detaches it from the content frame. Any
     * Throwable is only printed, so a failed removal does not stop the show that follows.
     */
    private fun removeTips(activity: Activity) {
        try {
            val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
            val rootView = activity.findViewById<View>(R.id.layout_permission_tips)
            contentView.removeView(rootView)
        } catch (e:Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the banner up by its own height over 500ms and removes it in the end action, so it
     * stays attached until the slide finishes. It does nothing when no view has that id.
     */
    fun animateOutTips(activity: Activity) {
        try {
            val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
            val rootView = activity.findViewById<View?>(R.id.layout_permission_tips)
            if (rootView != null) {
                rootView.animate()
                    .translationY(-rootView.height.toFloat())
                    .setDuration(500)
                    .withEndAction {
                        contentView.removeView(rootView)
                    }
                    .start()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * These codes also serve as the display order of rows, through the sort in
         * addPermissionItems.
         */
        const val TYPE_LOCATION = 0
        const val TYPE_PHONE_STATE = 1
        const val TYPE_STORAGE = 2
        const val TYPE_CAMERA = 3
        const val TYPE_AUDIO_RECORD = 4

        /**
         * The JvmName rename keeps this property getter from clashing with the explicit
         * getInstance() on the JVM. Both return the same holder instance.
         */
        @get:JvmName("instanceValue")
        val instance: PermissionTipsToast
            get() = Holder.instance

        @JvmStatic fun getInstance(): PermissionTipsToast = Holder.instance

        /**
         * Places the view one height above its resting spot, makes it visible and animates it back
         * to 0 over 600ms. It throws if the view is not a ViewGroup.
         */
        fun slideInPermissions(view: View) {
            view.run {
                (this as ViewGroup).apply {
                    translationY =  -height.toFloat()
                    visibility = View.VISIBLE
                    animate().translationY(0f).setDuration(600).start()
                }
            }
        }

        private fun slideInPermissionTip(view: View) {
            view.run {
                (this as ViewGroup).apply {
                    translationY =  -height.toFloat()
                    visibility = View.VISIBLE
                    animate().translationY(0f).setDuration(600).start()
                }
            }
        }

        /**
         * The nested object is initialised on first access, so the shared instance is created only
         * when first requested.
         */
        private object Holder {
            val instance = PermissionTipsToast()
        }
    }
}
