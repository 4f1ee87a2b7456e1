/*
 * Shows a fixed set of interest tags in four groups and returns the ones the user checks to the
 * calling activity. A caller starts it through startForResult with tag names. onCreate builds the
 * four InterestInfo lists, marks names found in that extra as checked, and then renders each list
 * into its FlexboxLayout as chips. Tapping a chip flips its isChecked flag and redraws only that
 * group from its list, so the lists hold the selection, not the views. Save gathers the checked
 * items into a parcelable result, while the left title icon cancels.
 */
package com.alnenor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.alnenor.activity.databinding.ActivityEditInterestBinding
import com.alnenor.entity.InterestInfo
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import tracking.ClickTracker

/**
 *
 * Description: 编辑兴趣页面
 *
 */
class EdItInterestActivity : BaseActivity(), View.OnClickListener {

    /**
     * Extra keys, plus group codes that are stored as the second InterestInfo argument so each
     * item records which group it belongs to.
     */
    companion object {
        const val INTEREST_ATTENTION_LIST = "interest_attention_list"
        const val RESULT_LIST = "result_list"
        const val INTEREST_TYPE_HEALTHY = 0
        const val INTEREST_TYPE_SPORT = 1
        const val INTEREST_TYPE_WORK = 2
        const val INTEREST_TYPE_INTEREST = 3

        /**
         *  启动activity
         */
        fun startForResult(context: Activity, requestCode: Int, list: ArrayList<String>?) {
            // A null list is still put as an extra, so dealWithData reads null and leaves every
            // tag unchecked.
            val intent = Intent(context, EdItInterestActivity::class.java)
            intent.putStringArrayListExtra(INTEREST_ATTENTION_LIST, list)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityEditInterestBinding

    /**
     * Each container is paired with one of the lists below. The same container and list must be
     * passed together to addChildToFlexboxLayout so that a redraw shows the right items.
     */
    private var flexboxLayoutLifeHealthy: FlexboxLayout? = null
    private var flexboxLayoutSport: FlexboxLayout? = null
    private var flexboxLayoutWork: FlexboxLayout? = null
    private var flexboxLayoutInterest: FlexboxLayout? = null
    /**
     * The isChecked flags in these per-group models are the page's selection state, and they
     * outlive the chip views, which are recreated on every redraw.
     */
    private var mListLifeHealthy = arrayListOf<InterestInfo>()
    private var mListSport = arrayListOf<InterestInfo>()
    private var mListWork = arrayListOf<InterestInfo>()
    private var mListInterest = arrayListOf<InterestInfo>()
    /**
     * Filled only by the save handler, in group order: healthy, sport, work, interest.
     */
    private var mListCheckResult = arrayListOf<InterestInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditInterestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setStatusBarColor(this, R.color.bg_edit_user_info)

        flexboxLayoutLifeHealthy = binding.flexboxLayoutLifeHealthy
        flexboxLayoutSport = binding.flexboxLayoutSport
        flexboxLayoutWork = binding.flexboxLayoutWork
        flexboxLayoutInterest = binding.flexboxLayoutInterest
        setTitleBarUI()
        // dealWithData must run before setupView, because each chip takes its checked look from
        // isChecked at the moment it is inflated.
        dealWithData()
        setupView()
    }

    /**
     * 向FlexboxLayout动态添加子View
     */
    private fun addChildToFlexboxLayout(
        parentFlexboxLayout: FlexboxLayout?,
        info: InterestInfo,
        list: List<InterestInfo>
    ) {
        // Inflated with no parent, so the view has no layout params until addView below gives it
        // the container's defaults.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_edit_interest, null) as View
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = info.name
        // isChecked must be non-null here. dealWithData only creates items with false and later
        // sets some to true, so this holds for the built-in lists.
        val isChecked = info.isChecked!!
        if (isChecked) {
            tvContent.setTextColor(ContextCompat.getColor(this, R.color.edit_interest_item_text))
            tvContent.setBackgroundResource(R.drawable.bg_interest_r20_checked)

        } else {
            tvContent.setTextColor(ContextCompat.getColor(this, R.color.text33))
            tvContent.setBackgroundResource(R.drawable.bg_interest_r20_normal)
        }
        // The listener captures info and list. A tap flips the model flag and rebuilds the whole
        // group. For example, tapping an unchecked 跑步 sets it to true and redraws all seven sport
        // chips, with that one styled as checked.
        tvContent.setOnClickListener { clickedView ->
            ClickTracker.trackClick(clickedView)
            val checked = info.isChecked!!
            info.isChecked = !checked
            checkFlexBox(parentFlexboxLayout, list)
        }
        parentFlexboxLayout?.addView(view)

        // Margins are set here, after addView, because only then does the view carry
        // FlexboxLayout.LayoutParams. The result is 8dp left and right, 12dp bottom, and none on
        // top.
        val params = view.layoutParams
        val bottomMargin = ResourceUtil.getDimensionPixelSize(R.dimen.dp_12)
        val margin = ResourceUtil.getDimensionPixelSize(R.dimen.dp_8)
        if (params is FlexboxLayout.LayoutParams) {
            params.setMargins(margin, 0, margin, bottomMargin)
        }
    }


    /**
     * 检查兴趣View状态
     */
    private fun checkFlexBox(parentFlexboxLayout: FlexboxLayout?, list: List<InterestInfo>) {
        // Clears before re-adding so each item appears once, and passing the same list along keeps
        // later taps wired to this group.
        parentFlexboxLayout?.removeAllViews()
        list.forEach {
            addChildToFlexboxLayout(parentFlexboxLayout, it, list)
        }
    }

    /**
     * 处理数据
     */
    private fun dealWithData() {
        //生活健康类
        mListLifeHealthy.add(InterestInfo("穿衣指南", INTEREST_TYPE_HEALTHY, false))
        mListLifeHealthy.add(InterestInfo("空气质量", INTEREST_TYPE_HEALTHY, false))
        mListLifeHealthy.add(InterestInfo("防过敏", INTEREST_TYPE_HEALTHY, false))
        mListLifeHealthy.add(InterestInfo("健康养生", INTEREST_TYPE_HEALTHY, false))

        //运动出行 类
        mListSport.add(InterestInfo("跑步", INTEREST_TYPE_SPORT, false))
        mListSport.add(InterestInfo("登山", INTEREST_TYPE_SPORT, false))
        mListSport.add(InterestInfo("徒步", INTEREST_TYPE_SPORT, false))
        mListSport.add(InterestInfo("露营", INTEREST_TYPE_SPORT, false))
        mListSport.add(InterestInfo("钓鱼", INTEREST_TYPE_SPORT, false))
        mListSport.add(InterestInfo("滑雪", INTEREST_TYPE_SPORT, false))
        mListSport.add(InterestInfo("长途旅行", INTEREST_TYPE_SPORT, false))

        //从事工作类 类
        mListWork.add(InterestInfo("农业", INTEREST_TYPE_WORK, false))
        mListWork.add(InterestInfo("园艺", INTEREST_TYPE_WORK, false))
        mListWork.add(InterestInfo("航空", INTEREST_TYPE_WORK, false))
        mListWork.add(InterestInfo("海洋", INTEREST_TYPE_WORK, false))

        //兴趣爱好 类
        mListInterest.add(InterestInfo("自然科学", INTEREST_TYPE_INTEREST, false))
        mListInterest.add(InterestInfo("摄影", INTEREST_TYPE_INTEREST, false))
        mListInterest.add(InterestInfo("天文地理", INTEREST_TYPE_INTEREST, false))
        mListInterest.add(InterestInfo("气象景观", INTEREST_TYPE_INTEREST, false))

        //获取传进来用户关注标签列表，根据标签列表 初始化界面
        val tagList: ArrayList<String>? = intent.getStringArrayListExtra(INTEREST_ATTENTION_LIST)
        tagList?.let {
            it.forEach { name ->
                mListLifeHealthy.forEach { info ->
                    if (info.name.equals(name)) {
                        info.isChecked = true
                    }
                }

                mListSport.forEach { info ->
                    if (info.name.equals(name)) {
                        info.isChecked = true
                    }
                }

                mListWork.forEach { info ->
                    if (info.name.equals(name)) {
                        info.isChecked = true
                    }
                }

                mListInterest.forEach { info ->
                    if (info.name.equals(name)) {
                        info.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * 设置TitleBar
     */
    private fun setTitleBarUI() {
        binding.commonTitleBar.tvCommonTitle.visibility = View.VISIBLE
        binding.commonTitleBar.tvCommonTitle.text = resources.getString(R.string.interest_title)
        binding.commonTitleBar.tvCommonTitle.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text33
            )
        )
        binding.commonTitleBar.tvCommonTitle.textSize = 17f
        binding.commonTitleBar.tvCommonTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // Both title-bar buttons route to onClick, which tells them apart by view id.
        binding.commonTitleBar.ivCommonTitleBarLeft.setOnClickListener(this)
        binding.commonTitleBar.tvCommonTitleBarRightTv.setOnClickListener(this)
        binding.commonTitleBar.tvCommonTitleBarRightTv.visibility = View.VISIBLE
        binding.commonTitleBar.tvCommonTitleBarRightTv.text =
            resources.getString(R.string.interest_title_right_content)
        binding.commonTitleBar.tvCommonTitleBarRightTv.setTextColor(
            ContextCompat.getColor(this, R.color.edit_title_right_content_text)
        )
        binding.commonTitleBar.tvCommonTitleBarRightTv.textSize = 16f
        binding.commonTitleBar.tvCommonTitleBarRightTv.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * 设置View控件
     */
    private fun setupView() {
        // Each group is cleared before it is filled, so calling this again does not duplicate
        // chips.
        flexboxLayoutLifeHealthy?.removeAllViews()
        mListLifeHealthy.forEach {
            addChildToFlexboxLayout(flexboxLayoutLifeHealthy, it, mListLifeHealthy)
        }
        flexboxLayoutSport?.removeAllViews()
        mListSport.forEach {
            addChildToFlexboxLayout(flexboxLayoutSport, it, mListSport)
        }
        flexboxLayoutWork?.removeAllViews()
        mListWork.forEach {
            addChildToFlexboxLayout(flexboxLayoutWork, it, mListWork)
        }
        flexboxLayoutInterest?.removeAllViews()
        mListInterest.forEach {
            addChildToFlexboxLayout(flexboxLayoutInterest, it, mListInterest)
        }
    }

    /**
     *  返回事件
     */
    override fun onBackPressed() {
        super.onBackPressed()

        // Back press reports RESULT_CANCELED with no intent data.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            // Cancel returns only RESULT_CANCELED and no data, and the tap states in the lists are
            // dropped with the activity.
            R.id.iv_common_title_bar_left -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            R.id.tv_common_title_bar_right_tv -> {
                //点击右上角保存，需要组装标签返回上层页面
                mListLifeHealthy.forEach {
                    if (it.isChecked!!) {
                        mListCheckResult.add(it)
                    }
                }

                mListSport.forEach {
                    if (it.isChecked!!) {
                        mListCheckResult.add(it)
                    }
                }

                mListWork.forEach {
                    if (it.isChecked!!) {
                        mListCheckResult.add(it)
                    }
                }

                mListInterest.forEach {
                    if (it.isChecked!!) {
                        mListCheckResult.add(it)
                    }
                }
                //如果当前没有选择感兴趣的标签，弹土司提示
                if (mListCheckResult.isEmpty()) {
                    ToastUtils.showToast("当前没有选择兴趣哦", this)
                } else {
                    // putParcelableArrayListExtra requires InterestInfo to be Parcelable. The
                    // caller reads the list under RESULT_LIST together with RESULT_OK.
                    val intent = Intent().apply {
                        putParcelableArrayListExtra(RESULT_LIST, mListCheckResult)
                    }

                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
