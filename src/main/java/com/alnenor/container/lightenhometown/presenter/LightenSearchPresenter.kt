/*
 * Drives the hometown-lighting search screen. init wires the input, list and callbacks, and each
 * text change sends a query through PoiSearchService, whose callback fills the list or shows the
 * empty state. Tapping a result's lighten control opens a confirm dialog. Its cancel handler
 * compares the place with the already-lit locations and either shows a toast or asks the ViewModel
 * to lighten it. init must run first because it creates the adapter and sets the search callback,
 * and that callback is removed again when the hosting FragmentActivity is destroyed.
 */
package com.alnenor.container.lightenhometown.presenter

import analytics.TrackLightenEvent
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.LightenSearchBinding
import com.alnenor.activity.databinding.LightenSearchItemBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.lightenhometown.dialog.ConfirmDialogFactory
import com.alnenor.container.lightenhometown.viewmodel.LightenSearchViewModel
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.LightenLocationsItem
import com.alnenor.entity.LocationResult
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.service.PoiSearchService
import com.alnenor.util.SystemUtil
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import tracking.ClickTracker
import java.util.ArrayList
import java.util.LinkedList

/**
 * 搜索点亮家乡
 */
class LightenSearchPresenter(var binding: LightenSearchBinding,
                             val mContext: Context = binding.root.context) {
    /**
     * ViewModel实例
     */
    private val viewModel by binding.root.createViewModelLazy(LightenSearchViewModel::class, {
        (ActivityUtils.getActivityFromView(
                binding.root) as FragmentActivity).viewModelStore
    }, null)

    /**
     * Holds the latest confirm dialog, replaced on every result tap, so dismissDialog only closes
     * the most recent one.
     */
    private var dialog: CommonDialog? = null


    /**
     * Stays null until init runs, so the safe calls on it before then do nothing.
     */
    private var adapter: CommonRecycleAdapter? = null

    /**
     * 已经点亮的定位地址列表
     */
    private var locations: ArrayList<LightenLocationsItem>? = ArrayList()


    /**
     * 初始化
     */
    fun init(dData :ArrayList<LightenLocationsItem>? = ArrayList()) {
        // This may be null, in which case onCancel treats it as having no lit places and lightens
        // directly.
        this.locations = dData
        // Focus and keyboard are requested 200 ms after init instead of at once.
        HandlerUtils.getMainHandler().postDelayed({
            focusSearchInput()
        }, 200)
        binding.searchBack.setOnClickListener(this::onSearchBackClick)
        binding.cancelSearch.setOnClickListener(this::onCancelSearchClick)
        binding.searchInput.setOnFocusChangeListener(this::onSearchFocusChange)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val s = editable.toString()
                // The text is trimmed by hand of characters at or below a space. st walks right to
                // the first non-blank, then nd walks left to the last. For "  ab " st ends at 2
                // and nd at 3, giving "ab". For empty text end is -1, the loop never runs and
                // value is empty.
                val end = s.length - 1
                var st = 0
                var nd = end
                var gotNonBlank = false
                while (st <= nd) {
                    val idx = if (gotNonBlank) nd else st
                    val ch = s[idx]
                    val isBlank = ch <= ' '
                    if (!gotNonBlank) {
                        if (isBlank) {
                            ++st
                        } else {
                            gotNonBlank = true
                        }
                    } else {
                        if (isBlank) {
                            --nd
                        } else {
                            break
                        }
                    }
                }
                val value = s.subSequence(st, nd + 1).toString()
                // Blank-only input clears and hides the list without a query, and the empty-state
                // icon and tip keep whatever visibility they had.
                if (TextUtils.isEmpty(value)) {
                    adapter?.clear()
                    binding.searchList.visibility = View.GONE
                } else {
                    // The query carries the untrimmed text, the same form onResult later compares
                    // against the field.
                    PoiSearchService.getInstanceWithContext(
                            mContext.applicationContext).searchAddress(
                            s)
                }
                // setCity receives the raw text on every change, blank or not.
                PoiSearchService.getInstanceWithContext(
                        mContext.applicationContext).setCity(s)
            }
        })

        binding.searchList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val adapter = DefaultMultiAdapter()
        // Only LocationResult rows are registered. createItemView inflates each row and
        // createViewHolder wraps it.
        adapter.register(LocationResult::class.java, { parent -> createItemView(parent) },
                { inflate -> createViewHolder(inflate) })
        this.adapter = adapter
        binding.searchList.adapter = adapter

        // The callback is set on the instance returned by getInstanceWithContext with the
        // application context, the same call the queries above use.
        PoiSearchService.getInstanceWithContext(mContext.applicationContext)
                .setCallback(object : PoiSearchService.ResultCallback {
                    // PoiSearchService reports from a background thread, so this runs on the UI thread.
                    override fun onResult(structureKey: String?, result: LinkedList<LocationResult>?) = (mContext as Activity).runOnUiThread {
                        val input = binding.searchInput.text.toString()
                        // Results whose structureKey differs from the current field text are
                        // dropped, so a late answer for "ab" is ignored once the user has typed
                        // "abc". mContext must be an Activity for runOnUiThread.
                        if (TextUtils.equals(input, structureKey)) {
                            if (result != null && result.isNotEmpty()) {
                                // If the field was emptied meanwhile, both the list and the empty
                                // state are left as they are.
                                if (!TextUtils.isEmpty(input)) {
                                    binding.searchEmptyIcon.visibility = View.GONE
                                    binding.searchEmptyTip.visibility = View.GONE
                                    this@LightenSearchPresenter.adapter?.setData(result)
                                    binding.searchList.visibility = View.VISIBLE
                                }
                            } else {
                                // A null or empty result with non-empty input swaps the list for
                                // the empty-state icon and tip.
                                if (!TextUtils.isEmpty(input)) {
                                    binding.searchList.visibility = View.GONE
                                    binding.searchEmptyIcon.visibility = View.VISIBLE
                                    binding.searchEmptyTip.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                })

        (mContext as? FragmentActivity)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Clearing the callback on ON_DESTROY stops the service from reaching this
                // presenter and its binding. The observer is only added when mContext is a
                // FragmentActivity.
                PoiSearchService.getInstanceWithContext(mContext.applicationContext).setCallback(null)
            }
        })
    }

    /**
     * 点亮家乡
     */
    private fun lighten(locationResult: LocationResult) {
        // Coordinates are sent as "latitude,longitude" text, so 30.5 and 114.3 give "30.5,114.3",
        // together with the full result.
        viewModel.goLighten(latLng = "${locationResult.latitude},${locationResult.longtitude}",locationResult)
    }


    fun dismissDialog() {
        // Does nothing if no result has been tapped yet.
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * 自动获取焦点
     */
    private fun focusSearchInput() {
        binding.searchInput.isFocusable = true
        binding.searchInput.isFocusableInTouchMode = true
        SystemUtil.showKeyboard(mContext, binding.searchInput)
    }


    private fun onSearchBackClick(v: View) {
        ClickTracker.trackClick(v)
        SystemUtil.hideKeyboardForView(mContext, binding.searchInput)
        // Setting clickBack leaves the actual navigation to whoever observes that value.
        viewModel.clickBack.value = true

    }

    private fun onCancelSearchClick(v: View) {
        ClickTracker.trackClick(v)
        binding.cancelSearch.visibility = View.GONE
        // Emptying the text also runs afterTextChanged, which clears the list and calls setCity.
        binding.searchInput.setText("")
        // Focus moves to searchBar so the input loses it, and the cancel button stays hidden until
        // the input gains focus again.
        binding.searchBar.isFocusable = true
        binding.searchBar.isFocusableInTouchMode = true
        binding.searchBar.requestFocus()
        SystemUtil.hideKeyboardForView(mContext, binding.searchInput)
        adapter?.clear()
        binding.searchList.visibility = View.GONE
    }

    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        ClickTracker.trackFocusChange(v, hasFocus)
        // Only gaining focus shows cancel; hiding it is left to onCancelSearchClick.
        if (hasFocus) {
            binding.cancelSearch.visibility = View.VISIBLE
        }
    }


    // ------- create item view -------

    private fun createItemView(parent: ViewGroup): ConstraintLayout {
        return LightenSearchItemBinding.inflate(LayoutInflater.from(mContext), parent, false).root
    }

    private fun createViewHolder(itemView: ConstraintLayout): ViewBinder<ConstraintLayout, LocationResult> {
        // Each lighten tap builds a new confirm dialog for that row's result, which requires
        // mContext to be a FragmentActivity.
        return LocationItemViewHolder(itemView) { locationResult ->
            dialog = ConfirmDialogFactory.createConfirmDialog(
                    mContext as FragmentActivity, object : ConfirmDialogFactory.ConfirmDialogListener {
                // Confirm takes no action; the lighten flow runs from onCancel.
                override fun onConfirm() {

                }

                override fun onCancel() {
                    var hasAlreadyLighten = false
                    val hasLightenHometown = locations?.isNotEmpty() == true
                    if (hasLightenHometown) {
                        var lighten = locations
                        for (item in lighten!!) {
                            // A lit item with no latlng is compared as 0.0, 0.0, and the first
                            // nearly equal item ends the scan. A match shows the already-lit
                            // toast; otherwise the place is lightened.
                            if (MapUtils.isNearlyEqual(
                                            item.latlng?.latitude
                                                    ?: 0.0, item.latlng?.longitude
                                            ?: 0.0, locationResult.latitude,
                                            locationResult.longtitude)) {
                                hasAlreadyLighten = true
                                break
                            }
                        }
                        AppLog.logDebug(TAG, "hasAlreadyLighten=${hasAlreadyLighten}")
                        if (hasAlreadyLighten) {
                            //说明之前已经点亮了
                            ToastUtils.showToast(ResourceUtil.getString(R.string.lighten_already),
                                    mContext,
                                    Gravity.CENTER)
                        } else {
                            lighten(locationResult)
                        }
                    } else {
                        lighten(locationResult)
                    }
                    // The confirm event is tracked whether the place was a duplicate, newly
                    // lightened, or the lit list was empty.
                    TrackLightenEvent.trackLightupHometownConfirm(locationResult.location,
                            locationResult.province)
                }

            })
            dialog?.showDialog()
        }
    }

    companion object {
        const val TAG = "LightenSearchPresenter"
    }
}
