/*
 * Shows a bottom-sheet promotion dialog that lists five fixed membership benefits in a
 * three-column grid and offers a single product for purchase. On creation it inflates its binding,
 * wires click handling and observes the shared ProductsViewModel's newYearProduct, whose value
 * becomes currentProduct and is rendered by updatePrice. Tapping the card opens PayPopWindow for
 * that product when the user is logged in. Otherwise it starts login and remembers the request, so
 * that onUserLogin can open the pay window afterwards. Payment results are posted to the main
 * thread, where paySuccess refreshes user info, notifies the SkuDialogListener and dismisses the
 * dialog.
 */
package com.alnenor.container.lightenhometown.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutNewYearActivitiesSkuBinding
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.SvipEquityInfo
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.ImageUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.TextGradientHelper
import com.alnenor.utils.ToastUtils
import com.alnenor.view.GridSpacingItemDecoration
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel
import analytics.PaymentTracker
import app.AppInitializer
import tracking.ClickTracker

/**
 * The context passed in must be both a LifecycleOwner and a ViewModelStoreOwner, and also an
 * Activity once the pay window is first used, because the fields below cast it to each type. A
 * context that is not one of these fails with a ClassCastException at that point.
 */
class NewYearActivitiesSkuDialog(mContext: Context, var listener: SkuDialogListener?) : BottomSheetDialog(mContext,
    R.style.BottomSheetDialog), View.OnClickListener {

    private val lifecycleOwner: LifecycleOwner = mContext as LifecycleOwner
    /**
     * Scoped to the host's ViewModelStore, so the dialog gets the same ProductsViewModel instance
     * as the hosting screen rather than owning one.
     */
    private val productsViewModel: ProductsViewModel by lazy {
        ViewModelProvider(this.mContext as ViewModelStoreOwner).get(
            ProductsViewModel::class.java)
    }

    /**
     * Set when the card is tapped while logged out; onUserLogin reads and clears it to decide
     * whether to continue to payment.
     */
    private var isGoingRequestLogin: Boolean = false
    private var binding: LayoutNewYearActivitiesSkuBinding? = null
    var mContext: Context = mContext
    /**
     * Created on first use, which also hands the host activity to the PayDispatcher singleton
     * before the window is built.
     */
    private val payPopWindow: PayPopWindow by lazy {
        val payDispatcher = PayDispatcher.getInstance()
        payDispatcher.setActivity(this.mContext as Activity)
        val payWindow = PayPopWindow(this.mContext, "svip")
        payWindow.setPageName("lightup_spring_promotion_popup")
        payWindow
    }

    private val adapter: Adapter by lazy { Adapter() }
    /**
     * Last value delivered by newYearProduct. It stays null until the request returns, and while
     * it is null showPayWindow opens nothing.
     */
    private var currentProduct: Product? = null

    /**
     * Builds the fixed benefit list: five entries fill two rows of the three-column grid, and the
     * fourth and fifth reuse the same icon.
     */
    private fun getData(): List<SvipEquityInfo> {
        val datas = arrayListOf<SvipEquityInfo>()
        datas.add(
            SvipEquityInfo(
                R.drawable.icon_dialog_svip_equity_01,
                ResourceUtil.getString(R.string.svip_rights_item_tittle_rain)
            )
        )
        datas.add(
            SvipEquityInfo(
                R.drawable.icon_dialog_svip_equity_02,
                ResourceUtil.getString(R.string.vip_rights_item_tittle_layer)
            )
        )
        datas.add(
            SvipEquityInfo(
                R.drawable.icon_dialog_svip_equity_03,
                ResourceUtil.getString(R.string.vip_rights_item_tittle_satellite)
            )
        )
        datas.add(
            SvipEquityInfo(
                R.drawable.icon_dialog_svip_equity_04,
                ResourceUtil.getString(R.string.svip_smart_noad)
            )
        )
        datas.add(
            SvipEquityInfo(
                R.drawable.icon_dialog_svip_equity_04,
                ResourceUtil.getString(R.string.svip_smart_remind)
            )
        )
        return datas
    }

    private fun showPayWindow() {
        currentProduct?.let {
            payPopWindow.show(
                binding?.clSvipCard,
                UserManager.getInstance().uuid,
                it,
                it.isAutoRenewal,
                true,
                "native",
                object : PayResultListener {
                    override fun onPayFailure(result: PayResultInfo?) {
                        paySuccess(result)
                        HandlerUtils.getMainHandler().post {
                            payPopWindow.dismiss()
                        }
                    }

                    // Runs on the main thread; the window is closed here only when payChannel
                    // equals 2 and otherwise stays open.
                    override fun onPaySuccess(result: PayResultInfo?) {
                        HandlerUtils.getMainHandler().post {
                            PayResultHandler.handleResult(result)
                            if (result?.payChannel == 2) {
                                payPopWindow.dismiss()
                            }
                        }
                    }
                })
        }
        payPopWindow.setPageName("7day_free_trying_popup")
    }

    @SuppressLint("SetTextI18n")
    private fun updatePrice(product: Product?) {
        var cycleStr: CharSequence?
        if (product == null) {
            binding?.tvTitle?.setText(ResourceUtil.getString(R.string.lighten_dialog_sku_title))
            ToastUtils.showToastWithGravity(
                ResourceUtil.getString(R.string.vip_center_request_out_times),
                mContext,
                gravity = Gravity.CENTER
            )
        } else {
            binding?.tvNowPrice?.text = formatPrice(product.priceDouble)
            binding?.tvNowPriceUnit?.text = "¥"
            cycleStr = product.periodLabel
            binding?.tvOriginalPrice?.text = "${product.original_price} ¥"
            binding?.tvTitle?.text = ResourceUtil.getString(R.string.lighten_dialog_sku_title) + (cycleStr ?: "")
            // Example: duration 30 with a null periodLabel gives the card type "30天" and an
            // unsuffixed title. With a non-empty label L it gives "30天L", and the title gains L as
            // a suffix.
            if (cycleStr.isNullOrEmpty()) {
                binding?.tvCradType?.text = "${product.duration}天"
            } else {
                cycleStr = "${product.duration}天$cycleStr"
                binding?.tvCradType?.text = cycleStr
            }
        }
        // The gradient is reapplied after the title text changes, in both branches.
        binding?.tvTitle?.let {
            TextGradientHelper.applyGradient(
                it,
                R.color.lighten_new_year_sku_start,
                R.color.lighten_new_year_sku_end,
                2)
        }
    }

    override fun onClick(v: View?) {
        // Every click is tracked before dispatch, including the close button.
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
                listener?.onClose()
            }

            R.id.cl_svip_card -> {
                if (UserManager.getInstance().isLoggedIn) {
                    showPayWindow()
                } else {
                    // Marks the pending purchase before login starts; if no FragmentActivity is
                    // found, login is skipped but the flag stays set.
                    LoginManager.releaseOneKeyLogin()
                    isGoingRequestLogin = true
                    val activity = ActivityUtils.findActivity(context) as? FragmentActivity
                    activity?.let {
                        LoginManager.login(
                            activity,
                            LoginConfig().withOnKeyLoginConfig(AuthScene(5))
                                .withPageName("other")
                        )
                    }
                }
                // Recorded whether or not the user was logged in, and with a null product if none
                // has loaded yet.
                PaymentTracker.trackPaymentClick(
                    "lightup_spring_promotion_popup",
                    currentProduct,
                    true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutNewYearActivitiesSkuBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        // With both cancel paths turned off, the close button and a successful payment are the
        // only places this code dismisses the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.tvOpenCardLabel?.let {
            TextGradientHelper.applyGradient(
                it,
                R.color.lighten_new_year_sku_open_start,
                R.color.lighten_new_year_sku_open_end,
                2
            )
        }

        binding?.ivClose?.setOnClickListener(this)
        binding?.clSvipCard?.setOnClickListener(this)

        binding?.rvEquity?.layoutManager = GridLayoutManager(mContext, 3)
        binding?.rvEquity?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ResourceUtil.getDimensionPixelSize(R.dimen.dp_12),
                false,
                false
            )
        )
        binding?.rvEquity?.adapter = adapter
        binding?.rvEquity?.isNestedScrollingEnabled = false
        adapter.setList(getData())

        // The observer is bound to the host's lifecycle, not the dialog's, so values delivered
        // after dismissal still reach updatePrice while the host lives.
        productsViewModel.newYearProduct.observe(lifecycleOwner) {
            currentProduct = it
            updatePrice(it)
        }
        // Starts the load whose result arrives through the observer above.
        productsViewModel.getProductListForNewYearDialog(mContext)
    }

    /**
     * Meant to be called by the host after login. It opens the pay window only if the login began
     * from this dialog's card, and it always clears the flag so that a later unrelated login does
     * not reopen it.
     */
    fun onUserLogin() {
        LogUtils.logDebug("NewYearActivitiesSkuDialog", "onUserLogin()=$isGoingRequestLogin")
        if (isGoingRequestLogin) {
            showPayWindow()
        }
        isGoingRequestLogin = false
    }

    override fun show() {
        super.show()
        // Forces the sheet fully open instead of leaving it at its collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The work is posted to the main handler so the UI steps run on the main thread whatever the
     * calling thread. The listener is notified before the dialog dismisses.
     */
    private fun paySuccess(result: PayResultInfo?) {
        HandlerUtils.getMainHandler().post {
            LoadingDelayHelper.startOnHost(context)
            //成功之后强制请求一次获取用户信息的接口，让数据立即更新
            UserCenterService.getInstance().getUserInfo(true)
            ToastUtils.showToast(AppInitializer.getContext(), R.string.recharge_success)

            listener?.onPaySuccess()
            dismiss()
        }
    }

    /**
     * Binds each benefit to an icon and a text; a null imageId is passed on as -1, with the first
     * benefit icon given as the error image.
     */
    class Adapter :
        BaseQuickAdapter<SvipEquityInfo, BaseViewHolder>(R.layout.item_dialog_card_detail_svip_layout) {
        override fun convert(holder: BaseViewHolder, item: SvipEquityInfo) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            ImageUtils.loadImageWithError(
                context,
                ivIcon,
                item.imageId ?: -1,
                R.drawable.icon_dialog_svip_equity_01
            )
            holder.setText(R.id.tv_content, item.text)
        }

    }

    /**
     * Both callbacks have empty default bodies, so implementers override only the events they
     * need.
     */
    interface SkuDialogListener {
        fun onPaySuccess() {}

        fun onClose() {}
    }
}
