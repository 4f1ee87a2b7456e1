/*
 * Lets the user choose a place to light, taking the already-lit places from the caller and
 * reporting back through the activity result. launchForResult copies the list into a parcelable
 * ArrayList extra and starts the screen for a result, and init reads it back for
 * LightenSearchPresenter. lightenResponseInfo decides the outcome: ok shows a success toast and
 * finishes with RESULT_OK, isLimited shows a limit toast and keeps the screen open, and anything
 * else shows a failure toast. The back paths finish with RESULT_CANCELED.
 */
package com.alnenor.container.lightenhometown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.alnenor.activity.BaseMainActivity
import com.alnenor.activity.databinding.LightenSearchBinding
import com.alnenor.container.lightenhometown.presenter.LightenSearchPresenter
import com.alnenor.container.lightenhometown.viewmodel.LightenSearchViewModel
import com.alnenor.entity.LightenLocationsItem
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.huawei.R

/**
 * 点亮搜索界面
 */
class LightenSearchActivity : BaseMainActivity() {

    companion object {
        const val TAG = "LightenSearchActivity"

        const val ALREADY_LIGHTEN_PLACE_LIST = "already_lighten_place_list"

        const val REQUEST_CODE_LIGHTEN = 1006

        /**
         * context must be an Activity, since the cast throws ClassCastException otherwise; a null
         * placeList puts a null extra, while the default puts an empty list.
         */
        fun launchForResult(
            context: Context,
            requestCode: Int,
            placeList: List<LightenLocationsItem>? = emptyList()
        ) {
            val intent = Intent(context, LightenSearchActivity::class.java)
            intent.putParcelableArrayListExtra(
                ALREADY_LIGHTEN_PLACE_LIST,
                placeList?.let { ArrayList(it) }
            )
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Starts empty but is overwritten in init with the extra, which is null when the intent lacks
     * it.
     */
    private var locations: ArrayList<LightenLocationsItem>? = ArrayList()

    private lateinit var binding: LightenSearchBinding

    private var viewModel: LightenSearchViewModel? = null

    private val mPresenter: LightenSearchPresenter by lazy {
        LightenSearchPresenter(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LightenSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.applyStatusBarColor(this, R.color.lighten_activity_bg)

        // init must run first, because initPresenter reads locations and initObserver needs
        // viewModel.
        init()
        onViewInflater()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.dismissDialog()
    }

    private fun init() {
        intent?.let {
            locations = it.getParcelableArrayListExtra(ALREADY_LIGHTEN_PLACE_LIST)
        }
        viewModel = ViewModelProvider(this)[LightenSearchViewModel::class.java]
    }

    /**
     * 初始化视图
     */
    private fun onViewInflater() {
        initPresenter()
        initObserver()
    }

    private fun initObserver() {
        // Any emission finishes the screen; the emitted value is never inspected.
        viewModel?.clickBack?.observe(this) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        viewModel?.lightenResponseInfo?.observe(this) {
            // ok is checked first, so a response that is both ok and limited counts as a success;
            // a null response reaches the failure toast.
            when {
                it?.ok == true -> {
                    ToastUtils.showToast(
                        ResourceUtil.getString(R.string.lighten_success_tips),
                        this,
                        gravity = Gravity.CENTER
                    )
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // The screen does not finish here, so the user can pick another place.
                it?.isLimited == true -> {
                    ToastUtils.showToast(
                        ResourceUtil.getString(R.string.lighten_limit_tips),
                        this,
                        gravity = Gravity.CENTER
                    )
                }
                else -> {
                    ToastUtils.showToast(
                        ResourceUtil.getString(R.string.lighten_failed_tips),
                        this,
                        gravity = Gravity.CENTER
                    )
                }
            }

        }
    }

    private fun initPresenter() {
        mPresenter.init(locations)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here and never reaches onBackPressed; the result is set before
        // finish, and the slide-out animation replaces the default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            overridePendingTransition(
                R.anim.slide_vacant,
                R.anim.slide_out_to_right
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
