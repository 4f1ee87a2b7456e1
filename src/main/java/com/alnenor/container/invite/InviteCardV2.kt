/*
 * Renders an invite card that shows a sign-in prompt, a placeholder, or the user's invite campaign
 * stats, and routes its buttons to login, a share dialog, the invite page or dismissal. The public
 * bind methods and setCanSkip each fold their input into the accumulated currentData and pass it
 * to setDataWithQueue. setDataInternal then applies that snapshot to the views inside
 * waitForJobAndExecute, using the inflation job started in init. Login-gated actions go through
 * checkLogin, whose callback reports whether a login has just happened. The card observes the host
 * activity's lifecycle, so returning from the invite page can run resumeCallStatus once.
 */
package com.alnenor.container.invite

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.SvipTracker
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutInviteCardV2Binding
import com.alnenor.bean.invite.NewInviteCodeEntity
import com.alnenor.bean.invite.NewInviteEntity
import com.alnenor.bean.login.LoginInfo
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleAnimated
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.container.invite.viewmodel.InviteViewmodel
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.extension.Density
import com.alnenor.extension.toIntSafe
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.CRouter
import com.alnenor.util.LiveEventBus
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.ToastUtils2
import tracking.ClickTracker
import dao.AppStatusDao
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InviteCardV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AsyncQueueableBaseCard<InviteCardV2Data>(context, attrs), DefaultLifecycleObserver {
    /**
     * Cached share dialog; bindInviteCode clears it so the next inviteUser call rebuilds it with
     * the new code.
     */
    private var invitationLinkDialog: InvitationLinkDialogV2? = null
    /**
     * Null until the coroutine in init has inflated the layout, so every view access below goes
     * through binding?.
     */
    private var binding: LayoutInviteCardV2Binding? = null

    /**
     * Last non-null invite and code entities seen by setDataInternal. A later null never clears
     * them, because they are only assigned inside ?.let blocks.
     */
    private var newInviteEntity: NewInviteEntity? = null
    private var codeEntity: NewInviteCodeEntity? = null
    /**
     * Set by the detail button and the card click before they open the invite page. onResume
     * consumes it so resumeCallStatus runs once per such visit.
     */
    private var needCallStatus = false
    /**
     * Hook supplied by the host; it is invoked from onResume after returning from the invite page.
     */
    var resumeCallStatus: () -> Unit = {}

    /**
     * Forwarded to LoginConfig.withPageName when a login is started from this card.
     */
    var pageName: String = "other"

    private var canSkip: Boolean = true

    /**
     * Running snapshot of everything bound so far. Each bind method copies it and changes only its
     * own fields, so a code bound earlier survives a later bindInviteData.
     */
    private var currentData: InviteCardV2Data = InviteCardV2Data(
        null,
        null,
        null,
        isUnLogin = false,
        isDefault = false,
    )

    init {
        // Stays null when no lifecycle scope is available, in which case nothing is inflated here.
        initJob = getLifecycleScopeOrNull()?.launch {
                // If the binding already exists, inflation is skipped and only completion is
                // signalled.
                if (binding != null) {
                    onInitializationComplete()
                    return@launch
                }
                val inflater = CoroutineLayoutInflater(context)
                // Inflates off the main path and binds with LayoutInviteCardV2Binding::bind. A
                // null result leaves binding null, and initialization is still marked complete
                // below.
                val inflated = inflater.inflate(R.layout.layout_invite_card_v2, LayoutInviteCardV2Binding::bind, this@InviteCardV2)
                inflated?.let {
                    binding = it
                    initView(it)
                    addView(it.root)
                }

                // 标记初始化完成
                onInitializationComplete()
            }
    }

    /**
     * Calls onResult(true) only when the reported login status is 0. Any other status shows the
     * given tip toast and drops the action.
     */
    private class LoginResultCallback(private val onResult: (Boolean) -> Unit, private val tipResId: Int) : LoginCallback {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            if (loginInfo.status == 0) {
                onResult(true)
            } else {
                ToastUtils2.showToast(tipResId)
            }
        }
    }

    /**
     * Already logged in: the callback runs immediately with false. Otherwise a login flow is
     * started, and the callback runs later with true if it succeeds. With no FragmentActivity
     * found, nothing happens at all.
     */
    private fun checkLogin(tipResId: Int, onResult: (Boolean) -> Unit) {
        if (UserManager.getInstance().isLoggedIn) {
            onResult(false)
        } else {
            val activity = findFragmentActivity()
            activity?.let {
                LoginManager.login(
                    it,
                    LoginConfig()
                        .withOnKeyLoginConfig(AuthScene(5))
                        .withOriginLoginConfig(LoginMode(2))
                        .withPageName(pageName)
                        .withLoginCallBack(LoginResultCallback(onResult, tipResId)),
                )
            }
        }
    }

    /**
     * Builds a remaining-time label from a seconds count. For example, 7200 gives hourCount 2 and
     * minutes 0, so the hours-only format is used. 3700 gives 1 hour and 1 minute and uses the
     * hour-and-minute format. 125 gives the minutes format with 2, and 30 gives the
     * under-one-minute string.
     */
    private fun formatTime(seconds: Int): String {
        val hour = TimeUnit.HOURS.toSeconds(1)
        val longSeconds = seconds.toLong()
        val hourCount = longSeconds / hour
        val minutes = (longSeconds % hour) / 60
        // Whole hours also take this branch when leftover seconds are under a minute: 3659 yields
        // hourCount 1 and minutes 0, so only the hour is shown.
        val endTimeString = if (minutes == 0L && hourCount > 0) {
            String.format(ResourceHelper.getString(R.string.activity_end_time_format_hour), hourCount.toString())
        } else if (longSeconds > hour) {
            // 超过1小时
            String.format(
                ResourceHelper.getString(R.string.activity_end_time_format),
                hourCount.toString(),
                minutes.toString(),
            )
        } else { // 1小时内
            if (minutes > 0) { // 1小时内-剩余大于1分钟
                String.format(ResourceHelper.getString(R.string.activity_end_time_format_min), minutes.toString())
            } else { //1小时内-剩余小于1分钟
                ResourceHelper.getString(R.string.activity_end_in_one_min)
            }
        }
        // The chosen fragment is wrapped once more in the outer end-time template.
        return String.format(ResourceHelper.getString(R.string.activity_end_time), endTimeString)
    }

    private fun initView(view: LayoutInviteCardV2Binding) {
        // Registers this card for the host activity's lifecycle callbacks, which is how onResume
        // below gets called.
        view.root.findFragmentActivity()?.lifecycle?.addObserver(this)
        setTitle(view)
        setLoginClickListener(view)
    }

    private fun inviteUser()
    {
        try {
            // The dialog is built with the share text and code known at that moment, and is
            // reused on later clicks until a new code is bound.
            if (invitationLinkDialog == null) {
                // Built with the share text and code known at this moment; missing values become
                // empty strings.
                invitationLinkDialog = InvitationLinkDialogV2.newInstance(
                    codeEntity?.shareText ?: "",
                    codeEntity?.code ?: "",
                )
            }
            // A context that is not an AppCompatActivity makes this cast throw, and the catch
            // below swallows it, so no dialog appears.
            invitationLinkDialog?.show((context as AppCompatActivity).supportFragmentManager, "")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setLoginClickListener(view: LayoutInviteCardV2Binding) {
        view.btnInvite.setOnClickListener {
            ClickTracker.trackClick(it)
            SvipTracker.trackShareCardClick("invite")
            // needInviteCode is true only after a fresh login through this click. In that case a
            // code is fetched before sharing; an already logged-in user shares the cached code
            // directly.
            checkLogin(R.string.invite_user_login) { needInviteCode ->
                if (needInviteCode) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The view model is scoped to the activity's ViewModelStore, so it is
                        // shared with other users of the same activity.
                        val inviteCodeViewModel by it.createViewModelLazy(InviteViewmodel::class, { (ActivityUtils.getActivityFromView(it) as FragmentActivity).viewModelStore }, null)
                        val code = inviteCodeViewModel.getInviteCodeAsync()
                        if (code != null) {
                            // Binding first resets the cached dialog, so inviteUser builds a new
                            // one with the fetched code.
                            bindInviteCode(code)
                            inviteUser()
                        } else {
                            ToastUtils2.showToast(R.string.net_error)
                        }
                    }
                } else {
                    inviteUser()
                }
            }
        }

        view.btnDetail.setOnClickListener {
            ClickTracker.trackClick(it)
            // The flag is set before the login check, so it stays set even if the login is
            // cancelled or fails.
            needCallStatus = true
            if (newInviteEntity?.isCanBeInvited == true) {
                SvipTracker.trackShareCardClick("invite_code")
            } else {
                SvipTracker.trackShareCardClick("invite_info")
            }
            // The boolean is ignored, so the invite page opens both for users already logged in
            // and right after a successful login.
            checkLogin(R.string.look_activity_login) {
                CRouter.openUrl("page_invite_v2", context)
            }
        }

        view.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            // Persists the dismissal flag on a background thread while the close event and toast
            // go out immediately.
            BackgroundTaskExecutor.execute {
                val appStatusDao = AppStatusDao()
                appStatusDao.save("invite_svip_card_disable", "1")
            }
            // 关闭自己
            LiveEventBus.get().with("EVENT_CLOSE_ACTIVITY_CARD").setValue("invite_svip")
            ToastUtils2.showToast(R.string.close_card_svip_tips)
            SvipTracker.trackShareCardClick("invite_close")
        }

        view.root.setOnClickListener {
            ClickTracker.trackClick(it)
            needCallStatus = true
            SvipTracker.trackShareCardClick("card")
            checkLogin(R.string.look_activity_login) {
                CRouter.openUrl("page_invite_v2", context)
            }
        }
    }

    private fun setTitle(view: LayoutInviteCardV2Binding) {
        try {
            val titleString = ResourceHelper.getString(R.string.invite_card_v2_content)
            val spannableString = SpannableString(titleString)

            // Only one character is coloured from the first match. If either substring is absent,
            // indexOf returns -1, setSpan throws, and the catch leaves the title uncoloured.
            val highlight1Start = titleString.indexOf(ResourceHelper.getString(R.string.invite_card_v2_content_1))
            spannableString.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.svip_money)),
                highlight1Start,
                highlight1Start + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            val refStr = ResourceHelper.getString(R.string.invite_card_v2_content_2)
            val highlight2Start = titleString.indexOf(refStr)
            spannableString.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.svip_money)),
                highlight2Start,
                highlight2Start + refStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            view.tvUnLoginDesc.setText(spannableString)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun bindDefault() {
        setVisible()
        // Default and unlogged states are exclusive; each bind sets one flag and clears the other.
        currentData = currentData.copy(isUnLogin = false, isDefault = true)
        setDataWithQueue(currentData)
    }

    fun bindInviteCode(codeEntity: NewInviteCodeEntity?) {
        setVisible()
        this.codeEntity = codeEntity
        // Dropping the cached dialog forces the next share to use this new code.
        invitationLinkDialog = null
        currentData = currentData.copy(codeEntity = codeEntity)
        setDataWithQueue(currentData)
    }

    fun bindInviteData(entity: NewInviteEntity?) {
        setVisible()
        currentData =
            if (UserManager.getInstance().isLoggedIn) {
                currentData.copy(inviteEntity = entity, isUnLogin = false, isDefault = true)
            } else {
                currentData.copy(inviteEntity = entity, isUnLogin = true, isDefault = false)
            }
        setDataWithQueue(currentData)
    }

    fun bindUnLogin() {
        setVisible()
        currentData = currentData.copy(isUnLogin = true, isDefault = false)
        setDataWithQueue(currentData)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The flag is cleared before the callback runs, so a second resume does not call it again.
        if (needCallStatus) {
            needCallStatus = false
            resumeCallStatus()
        }
    }

    /**
     * 设置是否可以跳过（控制关闭按钮的显示）
     *
     * @param canSkip true-可以跳过，false-不可跳过
     */
    fun setCanSkip(canSkip: Boolean) {
        // Only canSkip changes; the rest of the accumulated snapshot is re-rendered along with it.
        currentData = currentData.copy(canSkip = canSkip)
        setDataWithQueue(currentData)
    }

    override fun setDataInternal(data: InviteCardV2Data?) {
        waitForJobAndExecute {
            data?.let {
                it.codeEntity?.let { code ->
                    codeEntity = code
                }
                it.inviteEntity?.let { invite ->
                    newInviteEntity = invite
                }
                // 设置是否可以跳过
                it.canSkip?.let { canSkipValue ->
                    canSkip = canSkipValue
                    // A null canSkip in the data leaves the close button's visibility untouched.
                    binding?.ivClose?.setVisibility(
                        if (canSkipValue) View.VISIBLE else View.GONE,
                    )
                }
                binding?.let { v ->
                    // v2 未登录用户
                    if (it.isUnLogin) {
                        v.tvUnLoginDesc.setVisible()

                        v.tvAwardLeft.setGone()
                        v.tvAwardRight.setGone()
                        v.tvActivityTime.setGone()
                        v.tvActivityEnd.setGone()
                        v.llRank.setVisibleAnimated(
                            false,
                        )
                        (v.llRank.layoutParams as? MarginLayoutParams)?.apply {
                            // Collapses the hidden rank row to a 50dp height in the unlogged
                            // layout.
                            height = Density.dipToPxInt(50, context).toInt()
                            v.llRank.layoutParams = this
                        }
                    } else if (it.isDefault) { // v2 登陆的默认用户
                        v.tvUnLoginDesc.setGone()
                        v.tvAwardLeft.setGone()
                        v.tvAwardRight.setGone()
                        v.tvActivityTime.setGone()
                        v.tvActivityEnd.setGone()
                        (v.llRank.layoutParams as? MarginLayoutParams)?.apply {
                            this.bottomMargin = Density.dpToPxInt(16).toInt()
                            height = Density.dipToPxInt(60, context).toInt()
                            v.llRank.layoutParams = this
                        }
                        v.llRank.setVisibleAnimated(
                            true,
                        )
                        // Placeholders until invite data arrives and overwrites them below.
                        v.tvSvipDaysNum.text = "-"
                        v.tvPersonalNumber.text = "-"
                    }
                    // v2 登陆的用户
                    it.inviteEntity?.apply {
                        (v.llRank.layoutParams as? MarginLayoutParams)?.apply {
                            // Replaces the 16dp bottom margin that the default branch may have
                            // set.
                            bottomMargin = Density.dpToPxInt(6).toInt()
                            v.llRank.layoutParams = this
                        }
                        // Invisible rather than gone, so the description keeps its space in the
                        // layout.
                        v.tvUnLoginDesc.setInvisible()
                        val topCampaign = this.currentCampaign
                        val getNumber = topCampaign?.invitedCount?.toString()
                        // 没有活动数据时显示占位符
                        if (getNumber == null) {
                            v.tvPersonalNumber.text = "-"
                        } else {
                            v.tvPersonalNumber.text = getNumber
                        }
                        v.llRank.setVisible()
                        // The rank label has three outcomes. An ended campaign with a positive
                        // rank shows the final rank. A positive rank in a running campaign shows
                        // the current rank. A rank that is not positive shows total reward days,
                        // so an ended campaign with rank 0 still falls through to reward days.
                        if (topCampaign?.isEnded == true && topCampaign.rank.toIntSafe() > 0) {
                            v.tvSvipDaysNumDes.text = ResourceHelper.getString(R.string.final_rank)
                            v.tvSvipDaysNum.text = topCampaign.rank.toString()
                        } else {
                            if (topCampaign?.rank.toIntSafe() > 0) {
                                v.tvSvipDaysNumDes.text = ResourceHelper.getString(R.string.current_rank)
                                v.tvSvipDaysNum.text = topCampaign?.rank?.toString() ?: "-"
                            } else {
                                v.tvSvipDaysNumDes.text = ResourceHelper.getString(R.string.activity_invite_svip_num_des)
                                v.tvSvipDaysNum.text = totalSvipRewardDays.toString()
                            }
                        }
                        // Ended campaigns show the end notice in place of the award texts; running
                        // ones show the top prize name, or "-" when there is none.
                        if (topCampaign?.isEnded == true) {
                            v.tvActivityEnd.setVisible()

                            v.tvAwardLeft.setGone()
                            v.tvAwardRight.setGone()
                        } else {
                            v.tvActivityEnd.setGone()

                            // 获取最高奖励
                            val topPrize = topCampaign?.topPrize
                            v.tvAwardLeft.setVisible()
                            v.tvAwardRight.setVisible()
                            v.tvAwardRight.text = topPrize?.name ?: "-"
                        }
                        // Users who can still be invited get the enter-code label and a countdown
                        // built by formatTime from invitedExpiresIn.
                        if (this.isCanBeInvited) {
                            v.btnDetail.text = ResourceHelper.getString(R.string.activity_input_code)

                            v.tvActivityTime.setVisible()
                            v.tvActivityTime.text = formatTime(
                                this.invitedExpiresIn.toIntSafe(),
                            )
                        } else {
                            v.btnDetail.text = ResourceHelper.getString(R.string.invite_card_btn_detail)
                            v.tvActivityTime.setGone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Name this card reports to the base card class.
     */
    override fun getCardLaunchName(): String = "ShareCard"
}
