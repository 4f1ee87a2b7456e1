/*
 * A banner view that inflates its own layout in a coroutine tied to the view's lifecycle and then
 * shows location-permission prompts. Each public check method goes through waitForJobAndExecute,
 * which waits for that inflation job on the main dispatcher, so a call made before inflation
 * finishes is deferred rather than dropped. checkLocationPermissionViewForPage chooses between the
 * permission-request content (clContent1) and the status content (clContent2). It bases that
 * choice on fine-location permission, the system location switch and an optional preference key.
 * refreshPermissionState fills the status content, and clicks on close and open are tracked under
 * pageName and then passed to the registered listeners.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import analytics.CommonEventTrack
import app.AppInitializer
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.ViewLocationPermissionBannerBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.PermissionUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationPermissionBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val close: View by lazy { findViewById<View>(R.id.button_banner_close) }
    private val goAuthorisation: View by lazy { findViewById<View>(R.id.button_banner_open) }
    private var closeListener: OnClickListener? = null
    private var authorisationListener: OnClickListener? = null
    // The permission state is shown at most once per banner
    private var permissionStateRefreshed = false
    private var binding: ViewLocationPermissionBannerBinding? = null
    private var initJob: Job? = null
    private var pageName: String = "'"

    init {
        // If no lifecycle scope is found, initJob stays null and nothing is inflated, so binding
        // stays null and every later check returns at its binding guard.
        initJob = getLifecycleScopeOrNull(this)?.launch {
            if (binding != null) return@launch
            val inflater = CoroutineLayoutInflater(context)
            // A null result leaves binding null, with the same effect as having no scope.
            val binding = inflater.inflate(
                R.layout.view_location_permission_banner,
                ViewLocationPermissionBannerBinding::bind,
                this@LocationPermissionBanner
            ) ?: return@launch
            this@LocationPermissionBanner.binding = binding
            // Listeners are attached before the root is added, so the buttons respond as soon as
            // they appear.
            bindButtonListeners()
            addView(binding.root)
        }
    }

    private fun onCloseClicked(v: View) {
        // The whole banner is hidden before the external close listener runs and the click is
        // tracked.
        visibility = View.GONE
        CommonEventTrack.trackLocationPermissionFloatClick(pageName, "close")
        closeListener?.onClick(v)
    }

    private fun onAuthorisationClicked(v: View) {
        authorisationListener?.onClick(v)
        CommonEventTrack.trackLocationPermissionFloatClick(pageName, "setting")
    }

    private fun refreshPermissionState() {
        val binding = binding ?: return
        if (permissionStateRefreshed) return
        // The flag is set before any check, so a later call, such as the three-second delayed one
        // posted from checkLocationPermissionViewForPage, does nothing even if the first call
        // changed nothing.
        permissionStateRefreshed = true
        val permissionHelper = PermissionHelper(context)
        // Missing fine-location permission takes precedence over the system switch, and in either
        // case the status content is hidden again after 5000 ms.
        if (!permissionHelper.hasFineLocationPermission()) {
            setVisible()//GPS权限关闭，定位失败
            binding.tvTitle.setText(ResourceHelper.getString(R.string.location_disable))
            binding.ivIcon.setImageResource(R.drawable.icon_location_disable)
            binding.clContent2.setVisible()
            HandlerUtils.postDelayedToMain({ binding.clContent2.setGone() }, TimeUnit.SECONDS.toMillis(5))
            return
        }

        // This is reached only when permission is granted, so with location also enabled the
        // banner is left as it was.
        if (!PermissionUtils.isLocationEnabled(context)) {//系统定位权限关闭，定位失败
            setVisible()
            binding.ivIcon.setImageResource(R.drawable.icon_no_permission_arrow)
            binding.tvTitle.setText(ResourceHelper.getString(R.string.permission_disable))
            binding.clContent2.setVisible()
            HandlerUtils.postDelayedToMain({ binding.clContent2.setGone() }, TimeUnit.SECONDS.toMillis(5))
        }
    }

    private fun bindButtonListeners() {
        binding?.buttonBannerClose?.setOnClickListener(::onCloseClicked)
        binding?.buttonBannerOpen?.setOnClickListener(::onAuthorisationClicked)
    }

    fun checkLocationPermissionView(context: Context, pageName: String) {
        waitForJobAndExecute {
            checkLocationPermissionViewForPage(context, null, pageName)
        }
    }

    fun checkLocationPermissionViewByPageType(context: Context, key: String?, pageType: Int) {
        waitForJobAndExecute {
            // For example, pageType 2 gives "map", while any value other than 1 or 2 gives an
            // empty page name.
            val pageName = when (pageType) {
                2 -> "map"
                1 -> "pic"
                else -> ""
            }
            checkLocationPermissionViewForPage(context, key, pageName)
        }
    }

    fun checkLocationPermissionViewForPage(context: Context, key: String?, pageName: String) {
        waitForJobAndExecute {
            val binding = binding ?: return@waitForJobAndExecute
            this@LocationPermissionBanner.pageName = pageName
            // When the boolean stored under key is true, or AppInitializer.installed is false, the
            // request content is hidden and only the status refresh runs, three seconds later.
            if (key != null) {
                val hasShowHome = PreferenceStore.getInstance().get(key, false)
                if (hasShowHome || !AppInitializer.installed) {
                    binding.clContent1.visibility = View.GONE
                    HandlerUtils.postDelayedToMain({ refreshPermissionState() }, TimeUnit.SECONDS.toMillis(3))
                    return@waitForJobAndExecute
                }
            }
            val permissionHelper = PermissionHelper(context)

            if (!permissionHelper.hasFineLocationPermission()) {
                setVisible()
                binding.clContent1.visibility = View.VISIBLE
                CommonEventTrack.trackLocationPermissionFloatShow(pageName)

                binding.clContent2.setGone()
            } else {
                // On the "address" page the banner is hidden even when system location is off.
                if (PermissionUtils.isLocationEnabled(context) || pageName == "address") {
                    setGone()
                } else {
                    refreshPermissionState()
                    binding.clContent1.visibility = View.GONE
                }
            }
        }
    }

    fun setAuthorisationListener(listener: OnClickListener) {
        authorisationListener = listener
    }

    fun setCloseListener(listener: OnClickListener) {
        closeListener = listener
    }

    // Runs the action on the main thread once the layout inflation job has finished
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        // This scope is not tied to the view's lifecycle, and join returns at once when inflation
        // has already completed.
        CoroutineScope(Dispatchers.Main).launch {
            initJob?.join()
            action()
        }
    }
}
