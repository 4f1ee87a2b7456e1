/*
 * Drives the coupon list screen through an ActivityCouponListBinding. It switches between the
 * logged-out, empty and list panels, starts login from the login button, and turns taps on coupon
 * rows into a pay dialog or a toast. initViews must run before showCouponList, because the adapter
 * is set only there; until then showCouponList changes visibility but drops the data. The caller's
 * refreshData lambda is the one way back to a reload, after a login with status 0 or a finished
 * payment. The pay dialog reference is shared by the row click handler and dismissPayDialog.
 */
package com.alnenor.container.coupon.persenter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.ActivityCouponListBinding
import com.alnenor.activity.databinding.CouponListItemBinding
import com.alnenor.bean.login.LoginInfo
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.coupon.dialog.CouponPayDialog
import com.alnenor.container.coupon.viewmodel.CouponViewModel
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.CouponItem
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.util.UserManager
import analytics.CouponTracker
import tracking.ClickTracker
import java.util.ArrayList

class CouponListMainPresenter(
    var binding: ActivityCouponListBinding,
    var refreshData: () -> Unit,
    val mContext: Context = binding.root.context
) {

    private val viewModel: CouponViewModel by binding.root.activityViewModels()

    /**
     * Null until initViews runs, so before that adapter?.setData in showCouponList does nothing.
     */
    private var adapter: CommonRecycleAdapter? = null

    /**
     * Holds only the most recent pay dialog, so it can be closed before a new one opens or from
     * outside through dismissPayDialog.
     */
    private var payDialog: CouponPayDialog? = null

    val loginListener: LoginCallback = object : LoginCallback {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            // Only a status of 0 triggers a reload; any other status is ignored without feedback.
            if (loginInfo.status == 0) {
                LogUtils.logDebug(
                    "CouponListMainPresenter",
                    "USER onTokenSuccess " + UserManager.getInstance().userLevel
                )
                refreshData()
            }
        }
    }

    fun initViews() {
        binding.tvGoLogin.setOnClickListener {
            ClickTracker.trackClick(it)
            val activity = ActivityUtils.findActivity(mContext)
            // If no FragmentActivity is found from the context, the tap is tracked but no login
            // starts.
            if (activity is FragmentActivity) {
                // The result returns through loginListener, which reloads the screen on success.
                LoginManager.login(
                    activity, LoginConfig()
                        .withOriginLoginConfig(LoginMode(2))
                        .withOnKeyLoginConfig(AuthScene(3))
                        .withLoginCallBack(loginListener)
                        .withPageName("coupon_list")
                )
            }
        }

        binding.rlList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val multiAdapter = DefaultMultiAdapter()
        multiAdapter.register(
            CouponItem::class.java,
            { CouponListItemBinding.inflate(LayoutInflater.from(mContext), it, false).root },
            {
                CouponListItemViewHolder(
                    it
                ) { item: CouponItem ->
                    // 2: usable, 3: already used, 4: expired
                    when (item.status) {
                        2 -> {
                            CouponTracker.onCouponPageClickUse(
                                item.amount_off,
                                item.name
                            )
                            // The first lambda receives the pay data and opens the dialog; the
                            // second runs on failure and only shows a centered toast.
                            viewModel.getCouponDataForPay(
                                item.code,
                                {
                                    // Each tap on a usable coupon closes the earlier dialog
                                    // before replacing this reference, so dismissPayDialog
                                    // reaches the only open dialog.
                                    dismissPayDialog()
                                    // A successful payment reloads through the caller's
                                    // refreshData, the same path used after login.
                                    payDialog = CouponPayDialog(mContext, it, object : CouponPayDialog.PaySuccessListener {
                                        override fun onPaySuccess() {
                                            refreshData()
                                        }
                                    })
                                    payDialog?.show()
                                },
                                {
                                    ToastUtils.showToast(
                                        ResourceUtil.getString(R.string.vip_center_request_out_times),
                                        mContext,
                                        gravity = Gravity.CENTER
                                    )
                                }
                            )
                        }
                        3 -> {
                            ToastUtils.showToast(
                                ResourceUtil.getString(R.string.coupon_list_coupon_already_used_tips),
                                mContext,
                                gravity = Gravity.CENTER
                            )
                        }
                        4 -> {
                            ToastUtils.showToast(
                                ResourceUtil.getString(R.string.coupon_list_coupon_expiresed_tips),
                                mContext,
                                gravity = Gravity.CENTER
                            )
                        }
                    }
                }
            }
        )
        adapter = multiAdapter
        binding.rlList.adapter = multiAdapter

    }

    /**
     * Null and empty lists are handled alike and show the empty panel. Each branch sets all three
     * panels, so exactly one of list, empty and logged-out is visible afterwards.
     */
    fun showCouponList(data: ArrayList<CouponItem>?) {
        if (data.isNullOrEmpty()) {
            binding.clEmpty.visibility = View.VISIBLE
            binding.rlList.visibility = View.GONE
            binding.clUnLogin.visibility = View.GONE
        } else {
            binding.rlList.visibility = View.VISIBLE
            binding.clUnLogin.visibility = View.GONE
            binding.clEmpty.visibility = View.GONE
            // Visibility is switched before the data is set; with no adapter yet, the list shows
            // with no rows.
            adapter?.setData(data)
        }
    }

    /**
     * Hides the list and empty panels but leaves the adapter's data as it was, so a later
     * showCouponList call replaces it.
     */
    fun showUnLoginView() {
        binding.clUnLogin.visibility = View.VISIBLE
        binding.rlList.visibility = View.GONE
        binding.clEmpty.visibility = View.GONE
    }

    /**
     * Does nothing when no dialog has been created. The reference is never cleared, so later calls
     * reach the same dialog again.
     */
    fun dismissPayDialog() {
        payDialog?.dismiss()
    }
}
