/*
 * Shows a long-range forecast screen. A view model fetches the weather, and its observer fills a
 * calendar pager, a curve view and three summary cards that count hot, cold and wet days. For
 * users without SVIP, a mask covers the content and receives a blurred snapshot of it, and a
 * product list is requested so a purchase offer can be shown. The confirm button opens a
 * comparison screen, starts a login or opens the pay popup. The isClickedToLogin flag links
 * onUserLogin and the product observer, so the popup opens once a product arrives after a login
 * started here.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alnenor.activity.databinding.ActivityBrineVoDetailBinding
import com.alnenor.container.pay.PayListener
import com.alnenor.container.pay.PayResultReporter
import com.alnenor.entity.BrineVoWeather
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.payType
import com.alnenor.util.BitmapLoader
import com.alnenor.util.EventTracker
import com.alnenor.util.StatusBarHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastHelper
import com.alnenor.view.card.BrineVoCard
import com.alnenor.view.PayPopup
import com.alnenor.viewmodel.BrineVoDetailViewModel
import com.alnenor.viewmodel.ProductsViewModel
import app.AppInitializer
import com.alnenor.network.ApiClient
import org.json.JSONArray
import org.json.JSONObject
import manager.PayInitializer
import manager.UserRefresher
import service.PhoneTokenService
import repository.ProductRepository

class BrineVoDetailActivity : BaseMainActivity() {

    private lateinit var binding: ActivityBrineVoDetailBinding
    private val viewModel by lazy {
        ViewModelProvider(this).get(BrineVoDetailViewModel::class.java)
    }
    private val pagerAdapter by lazy {
        BrineVoPagerAdapter(this)
    }
    /**
     * Lazy, so the findViewById lookup runs only after onCreate has called setContentView and the
     * included card layouts exist.
     */
    private val itemHolderHighTempTrend by lazy {
        BrineVoCard.CardHolder(findViewById(R.id.layout_high_temperature_trend))
    }
    private val itemHolderLowTempTrend by lazy {
        BrineVoCard.CardHolder(findViewById(R.id.layout_low_temperature_trend))
    }
    private val itemHolderPrecipitation by lazy {
        BrineVoCard.CardHolder(findViewById(R.id.layout_precipitation_trend))
    }
    private val phoneTokenService by lazy {
        PhoneTokenService(this)
    }
    private val productsViewModel by lazy {
        ViewModelProvider(this).get(ProductsViewModel::class.java)
    }
    /**
     * PayInitializer is initialised on the first access to the popup, just before the popup is
     * built, and never on screens where no payment is attempted.
     */
    private val payPopWindow: PayPopup by lazy {
        PayInitializer.getInstance().init(this)
        PayPopup(this, "svip")
    }
    /**
     * Set when the confirm button starts a login. onUserLogin and the product observer read it to
     * continue into payment. Only paySuccess clears it.
     */
    private var isClickedToLogin = false
    /**
     * Keeps the pager drag event to at most one report per activity instance.
     */
    private var isUploadedDragEvent = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrineVoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.setup(this)
        binding.titlebar.commonTitlebarTextview.text = getString(R.string.forty_days_forecast)
        initViewHolders()
        // The drawing cache must be on before the weather observer reads
        // binding.layoutContent.drawingCache to build the blurred mask image.
        binding.layoutContent.isDrawingCacheEnabled = true
        setSkuInfo()
        setListener()
        viewModel.requestBrineVoWeather()
        // Only users without SVIP get the mask and the product request. For SVIP users the SKU
        // observer is registered but no product list is fetched here.
        if (!UserManager.getInstance().isSvip()) {
            binding.layoutMask.visibility = View.VISIBLE
            productsViewModel.getProductList(this, 1009)
        }
    }

    private fun initViewHolders() {
        itemHolderHighTempTrend.titleView().text = getString(R.string.temperature_trend)
        itemHolderLowTempTrend.titleView().text = getString(R.string.temperature_trend)
        itemHolderPrecipitation.titleView().text = getString(R.string.precipitation_trend)

        itemHolderHighTempTrend.iconView().setImageResource(R.drawable.icon_high_temperature)
        itemHolderLowTempTrend.iconView().setImageResource(R.drawable.icon_low_temperature)
        itemHolderPrecipitation.iconView().setImageResource(R.drawable.icon_precipitation)
    }


    /**
     * Counts over the indices of TMAX. TMIN and SKYCON must be non-null and at least as long, or
     * the !! or get throws. If TMAX is null, all three counts stay 0. Example: TMAX [36, 30], TMIN
     * [-6, 0], SKYCON ["LIGHT_RAIN", "CLEAR_DAY"] gives 1 hot day, 1 cold day and 1 precipitation
     * day.
     */
    private fun setData(weather: BrineVoWeather) {
        var hightTemp35Days = 0
        var lowTemp5Days = 0
        var precipitationDays = 0
        weather.TMAX?.forEachIndexed { index, temp ->
            if (temp >= 35) {
                hightTemp35Days += 1
            }
            val minTem = weather.TMIN?.get(index)!!
            if (minTem < -5) {
                lowTemp5Days += 1
            }
            // A substring match, so any sky value containing RAIN or SNOW counts, and a day
            // matching both still adds only one.
            if (weather.SKYCON?.get(index)!!.contains("RAIN")
                || weather.SKYCON!![index].contains("SNOW")
            ) {
                precipitationDays += 1
            }
        }

        itemHolderHighTempTrend.contentView().text =
            String.format(getString(R.string.high_temperature_days), hightTemp35Days)
        itemHolderLowTempTrend.contentView().text =
            String.format(getString(R.string.low_temperature_days), lowTemp5Days)
        itemHolderPrecipitation.contentView().text =
            String.format(getString(R.string.precipitation_days), precipitationDays)
    }

    private fun setListener() {
        binding.titlebar.commonTitlebarLeftbutton.setOnClickListener {
            finish()
        }
        binding.btnConfirm.setOnClickListener {
            // No product loaded means the comparison screen opens instead, and no pay-click event
            // is tracked.
            if (productsViewModel.displayProductBrineVo.value == null) {
                startActivity(Intent(this, SVIPComparisonActivity::class.java))
            } else {
                if (!UserManager.getInstance().isLogin()) {
                    // The flag is set before the login request so the later onUserLogin callback
                    // knows to fetch products and resume payment.
                    isClickedToLogin = true
                    phoneTokenService.requestLogin(
                        null,
                        true
                    )
                } else {
                    showPayWindow()
                }
                EventTracker.trackPayClick(
                    productsViewModel.displayProductBrineVo.value,
                    "40day_page", "Alipay"
                )
            }
        }
        binding.tvVipProtocol.setOnClickListener {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
        binding.tvAutoRenewalProtocol.setOnClickListener {
            val intent = Intent(this, AdWebviewActivity::class.java)
            intent.putExtra("targetUrl", "https://weather.example/h5/agreement/auto_renewal_android.html")
            intent.putExtra("openFrom", "protocol")
            intent.putExtra("title", getString(R.string.auto_renewal_protocol))
            startActivity(intent)
        }

        viewModel.selectDateTime.observe(this) {
            binding.curveView.selectDate(it)
        }
        viewModel.brineVoData.observe(this) {
            if (it != null) {
                binding.layoutError.visibility = View.GONE
                setViewPagerData(it)
                setData(it)
                binding.curveView.setData(it)
                // Posted so it runs after the content has been laid out, when drawingCache and
                // ivMask.height hold real values. Any exception is printed and swallowed, which
                // leaves the mask without an image and groupSku hidden.
                binding.layoutContent.post {
                    try {
                        // Non-SVIP users see a blurred snapshot of the content under the mask
                        if (!UserManager.getInstance().isSvip()) {
                            // The snapshot is cropped to the mask's height and then blurred, so
                            // only the part under the mask is shown.
                            val bitmap = BitmapLoader.cropToHeight(
                                binding.layoutContent.drawingCache,
                                binding.ivMask.height
                            )
                            val blurPrent = BitmapLoader.blur(this,bitmap, 22)
                            binding.ivMask.setImageBitmap(blurPrent)
                            binding.groupSku.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                binding.layoutError.visibility = View.VISIBLE
            }
        }
        // Retries the fetch. The result comes back through the brineVoData observer, which hides
        // or shows the error layout.
        binding.btnReload.setOnClickListener {
            viewModel.requestBrineVoWeather()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            // Any scroll-state change counts as a drag. The flag makes only the first one send the
            // tracking event.
            override fun onPageScrollStateChanged(state: Int) {
                if (!isUploadedDragEvent) {
                    isUploadedDragEvent = true
                    EventTracker.trackEvent("40day_page_drag", "type", "calendar")
                }
            }
        })
    }

    private fun setSkuInfo() {
        // Null clears the SKU texts and hides both protocol links. Product type 6 shows its name,
        // and other types show the price in the limited-offer string. Because isClickedToLogin is
        // not cleared here, every new product value reopens the pay window until a payment
        // succeeds.
        productsViewModel.displayProductBrineVo.observe(this) {
            if (it == null) {
                binding.tvSkuName.text = ""
                binding.tvProductDesc.text = ""
                binding.tvVipProtocol.visibility = View.INVISIBLE
                binding.tvAutoRenewalProtocol.visibility = View.INVISIBLE
            } else {
                binding.tvVipProtocol.visibility = View.VISIBLE
                binding.tvAutoRenewalProtocol.visibility =
                    if (it.isAutoRenew) View.VISIBLE else View.GONE
                binding.tvProductDesc.text = it.desc
                if (it.productType == 6) {
                    binding.tvSkuName.text = it.name
                } else {
                    binding.tvSkuName.text =
                        String.format(getString(R.string.limited_time_offer), it.price)
                }
                if (isClickedToLogin) {
                    showPayWindow()
                }
            }
        }
    }

    /**
     * An SVIP user just has the mask removed. Otherwise, if the login came from the confirm
     * button, products are fetched again and the SKU observer then opens the pay window.
     */
    override fun onUserLogin() {
        super.onUserLogin()
        if (UserManager.getInstance().isSvip()) {
            binding.layoutMask.visibility = View.GONE
        } else if (isClickedToLogin) {
            productsViewModel.getProductList(this, 1009)
        }
    }

    /**
     * Calendar data is generated in the view model before the adapter is set. The adapter and
     * indicator are reattached on each weather emission, and the point count comes from the
     * adapter.
     */
    private fun setViewPagerData(weatherList: BrineVoWeather) {
        viewModel.generateBrineVoCalendarData(weatherList)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.indicator.setPointCount(pagerAdapter.count)
        binding.indicator.setupWithViewpager(binding.viewPager)
    }


    /**
     * Does nothing when no product is loaded. Pay callbacks are moved onto the UI thread before
     * they touch the popup.
     */
    private fun showPayWindow() {
        val displayProduct = productsViewModel.displayProductBrineVo.value
        if (displayProduct != null) {
            payPopWindow.show(
                binding.btnConfirm,
                UserManager.getInstance().getUserInfo(),
                displayProduct,
                displayProduct.isAutoRenew,
                "native",
                object : PayListener {
                    override fun onPaySuccess(payResult: PayResultInfo?) {
                        runOnUiThread {
                            payPopWindow.dismiss()
                            paySuccess(payResult)
                        }
                    }

                    // A failure is only reported, and the popup stays open.
                    override fun onPayFailed(payResult: PayResultInfo?) {
                        runOnUiThread {
                            PayResultReporter.report(payResult)
                        }
                    }
                })
        }
    }

    /**
     * Clears the login-to-pay flag and refreshes user and product data. Type 6 products report
     * renewPrice and others report price, and the same value fills both order_price and order_pay.
     * Errors while building the events are caught, so the product restore and the toast still run.
     */
    private fun paySuccess(payResult: PayResultInfo?) {
        runOnUiThread {
            isClickedToLogin = false
            UserRefresher(this).refresh()
            ProductRepository.getInstance().refresh(AppInitializer.getContext())
            try {
                val product = productsViewModel.displayProductBrineVo.value
                if (product != null) {
                    val orderType = product.orderType
                    val orderPrice =
                        if (product.productType == 6) product.renewPrice else product.price
                    val event = JSONObject()
                    event.put("order_price", orderPrice)
                    event.put("order_pay", orderPrice)
                    event.put("order_type", orderType)
                    val payType = payType(payResult)
                    event.put("pay_type", payType)
                    EventTracker.trackJsonEvent("RechargeVIP_Success", event)

                    val events = JSONArray()
                    // Device parameters form the base object, the pay fields are added, and it is
                    // sent inside a one-element array in the background.
                    val invokeMainJson = ApiClient.buildDeviceParams(AppInitializer.getContext())
                    invokeMainJson.put("name", "app_active_pay")
                    invokeMainJson.put("pay_type", payType)
                    invokeMainJson.put("vip_type", "svip")
                    invokeMainJson.put("order_type", orderType)
                    invokeMainJson.put("price", orderPrice)
                    events.put(invokeMainJson)
                    ApiClient.reportInBackground(events.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Puts the backup product back as the displayed product if the two differ.
            val oldProduct = productsViewModel.displayProductBrineVoBackup.value
            if (productsViewModel.displayProductBrineVo.value != oldProduct) {
                productsViewModel.displayProductBrineVo.value = oldProduct
            }
            ToastHelper.show(AppInitializer.getContext(),R.string.recharge_success)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
