/*
 * Shows the coupon list for a logged-in user and a login prompt otherwise. Loading starts from
 * refreshData, which asks the view model for the login state. The isLogin observer then either
 * requests the coupons or shows the logged-out view. Coupons arriving in couponItemList are handed
 * to the presenter. The presenter also gets refreshData as a callback, so it can restart this
 * chain itself.
 */
package com.alnenor.container.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import analytics.CouponTracker
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityCouponListBinding
import com.alnenor.container.coupon.persenter.CouponListMainPresenter
import com.alnenor.container.coupon.persenter.CouponTitleBarController
import com.alnenor.container.coupon.viewmodel.CouponViewModel
import tracking.ClickTracker

/** "My coupons": the user's coupons, or a login prompt when logged out. A usable coupon opens the pay dialog. */
class CouponListActivity : BaseActivity() {

    private lateinit var binding: ActivityCouponListBinding
    private lateinit var viewModel: CouponViewModel
    private lateinit var presenter: CouponListMainPresenter
    private var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The optional source from the intent is later turned into the coupon request parameters.
        source = intent.getStringExtra(EXTRA_SOURCE)
        viewModel = ViewModelProvider(this)[CouponViewModel::class.java]
        // A back click is tracked and then closes the page.
        CouponTitleBarController(binding.titleBar) {
            ClickTracker.trackClick(it)
            finish()
        }.applyTitleBarStyle()
        presenter = CouponListMainPresenter(binding, { refreshData() })
        presenter.initViews()
        // Only a true value loads coupons; false and null both show the logged-out view.
        viewModel.isLogin.observe(this) { login ->
            if (login == true) {
                viewModel.getCouponList(viewModel.getEnableCouponParameters(source))
            } else {
                presenter.showUnLoginView()
            }
        }
        viewModel.couponItemList.observe(this) { presenter.showCouponList(it) }
        // Called after both observers are registered, so the first answers already have a
        // receiver.
        refreshData()
        CouponTracker.onCouponPageShow()
    }

    private fun refreshData() {
        viewModel.getUserLoginStatus()
    }

    override fun onDestroy() {
        // The pay dialog is dismissed before the activity goes, so its window does not outlive the
        // activity.
        presenter.dismissPayDialog()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_SOURCE = "source"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, source: String? = null): Intent =
            Intent(context, CouponListActivity::class.java).putExtra(EXTRA_SOURCE, source)

        @JvmStatic
        fun start(context: Context?) {
            // Does nothing for a null context; it never passes a source, so EXTRA_SOURCE holds
            // null.
            context?.startActivity(createIntent(context))
        }
    }
}
