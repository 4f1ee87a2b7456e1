/*
 * Shows a resubscription offer for a Product passed in the intent, reports it through the view
 * model, and on close forwards the user to a screen named by the "goNext" extra. onCreate gets the
 * ResubscribeViewModel, wires the presenter's listeners, copies the id, goNext and splash type
 * from the intent into the view model, then calls setData. The presenter reports user actions
 * through BackCallback: BACK_ACTION_CLOSE runs the forward jump before finishing, and any other
 * action only finishes. onStop finishes the screen unless a pay action is running or the agreement
 * text was just clicked.
 */
package com.alnenor.container.resubscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alnenor.activity.BaseMainActivity
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.ThemeActivity
import com.alnenor.activity.databinding.ActivityResubscribeBinding
import com.alnenor.container.resubscribe.presenter.ResubscribePresenter
import com.alnenor.container.resubscribe.viewmodel.ResubscribeViewModel
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.Product
import com.alnenor.entity.ResubscribePayParams
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.AppLog

class ResubscribeActivity : BaseMainActivity() {

    private lateinit var binding: ActivityResubscribeBinding
    private var mResubscribeViewModel: ResubscribeViewModel? = null
    /**
     * Lazy, so it is first built in initPresenter after onCreate has assigned the lateinit
     * binding; it also reads actionListener only then, after that field is initialized.
     */
    private val mPresenter: ResubscribePresenter by lazy {
        ResubscribePresenter(binding, actionListener)
    }

    private val actionListener = object : ResubscribePresenter.BackCallback {
        override fun onBackAction(action: String) {
            afterAction(action)
        }
    }

    private fun afterAction(action: String) {
        // jumpAction may already have called finish, so realFinish checks isFinishing before
        // finishing again.
        if (action == BACK_ACTION_CLOSE) {
            // A missing view model gives a null goNextStr, which falls to the else branch, and
            // splash type -1.
            jumpAction(mResubscribeViewModel?.goNextStr, mResubscribeViewModel?.splashType ?: -1)
            realFinish()
        } else {
            // Not Back
            realFinish()
        }
    }

    private fun goToWeatherActivity(splashType: Int) {
        goToWeatherActivity(splashType, -1)
    }

    private fun jumpAction(goNextStr: String?, splashType: Int) {
        // Density is adjusted before any next screen starts; unknown or empty names open the main
        // activity with select_tab -1, and "appcenter" with 3.
        PixelUtils.adjustDensity(this, applicationContext.resources)
        when (goNextStr) {
            "PushDetailsActivity" -> {
                val detailIntent = Intent(this, PushDetailsActivity::class.java)
                startActivity(detailIntent)
                finish()
            }

            "SVIPComparisonActivity" -> {
                VipCenterHelper.openComparisonActivity(this, "push")
                finish()
            }

            "VipCenterActivity" -> {
                VipCenterHelper.startVipCenter(this, "", "push", false, 0)
                finish()
            }

            "ThemeActivity" -> {
                val themeIntent = Intent(this, ThemeActivity::class.java)
                themeIntent.putExtra("openFrom", "push")
                startActivity(themeIntent)
                finish()
            }

            "appcenter" -> {
                goToWeatherActivity(splashType, 3)
            }

            else -> {
                goToWeatherActivity(splashType)
            }
        }
    }

    private fun realFinish() {
        if (!isFinishing) {
            finish()
        }
    }

    private fun setData(product: Product?) {
        // Success needs both a product and a view model; otherwise the offer is skipped and the
        // close path jumps straight on.
        var success = false
        if (product != null) {
            mPresenter.updateUI(product)
            mResubscribeViewModel?.apply {
                val cache = cacheResubscribeID
                // Epoch seconds by integer division, e.g. 1234567 ms becomes 1234.
                val currentTime = System.currentTimeMillis() / 1000
                uploadResubscribe(ResubscribePayParams(cache, currentTime))
                success = true
            }
        }
        if (!success) {
            afterAction(BACK_ACTION_CLOSE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        init()
        onViewInflater()
        mResubscribeViewModel?.apply {
            // -1 when the intent carries no id.
            cacheResubscribeID = intent.getIntExtra(RESUBSCRIBE_ID, -1)
            goNextStr = intent?.getStringExtra("goNext") ?: ""
            splashType = intent?.getIntExtra("splash_type", -1) ?: -1
        }
        AppLog.logDebug(
            "ResubscribeViewModel",
            "cacheResubscribeID=${mResubscribeViewModel?.cacheResubscribeID}"
        )
        // Null when the extra is absent, which sends setData down the close path.
        val product: Product? = intent.getParcelableExtra(RESUBSCRIBE_PRODUCT)
        setData(product)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.cancelPayAnimation()
    }

    override fun onStop() {
        super.onStop()
        // A null isPayAction counts as not paying, but a null view model fails the
        // isClickAgreement == false test, so nothing finishes then.
        if (mResubscribeViewModel?.isPayAction != true && mResubscribeViewModel?.isClickAgreement == false) {
            // 除了点击“自动续费协议文本”了，其他都finish；
            realFinish()
        }
        // Clear the flag so that only the stop caused by opening the agreement is skipped; the
        // next stop finishes.
        mResubscribeViewModel?.isClickAgreement = false
    }

    private fun goToWeatherActivity(splashType: Int, selectTab: Int) {
        try {
            val intent = Intent(this, AppUtils.getMainActivityClass(this, null))
            intent.putExtra("splash_type", splashType)
            intent.putExtra("select_tab", selectTab)
            startActivity(intent)
            finish()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun init() {
        mResubscribeViewModel = ViewModelProvider(this).get(ResubscribeViewModel::class.java)
    }

    private fun initPresenter() {
        mPresenter.initListeners()
    }

    private fun onViewInflater() {
        initPresenter()
    }

    companion object {

        const val RESUBSCRIBE_ID = "resubscribe_id"
        const val RESUBSCRIBE_PRODUCT = "resubscribe_product"
        const val BACK_ACTION_CLOSE = "back_action_close"

        /**
         * With the defaults, an empty goNext leads to the main activity, and splashType is 2.
         */
        fun start(context: Context, product: Product, resubscribeId: Int, goNext: String? = "", splashType: Int? = 2) {
            val intent = Intent(context, ResubscribeActivity::class.java)
            intent.putExtra(RESUBSCRIBE_PRODUCT, product)
            intent.putExtra(RESUBSCRIBE_ID, resubscribeId)
            intent.putExtra("goNext", goNext)
            intent.putExtra("splash_type", splashType)
            context.startActivity(intent)
        }
    }
}
