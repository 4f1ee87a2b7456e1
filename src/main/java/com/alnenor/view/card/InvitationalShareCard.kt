/*
 * Shows an invite-a-friend card in either a logged-in or a logged-out layout. show() inflates the
 * matching layout inside the view's lifecycle scope, swaps it in as the only child, and calls
 * initView to wire the clicks. A logged-out click starts a login and sets one of two pending
 * flags. onUserLogin uses those flags to open the invitation detail or the link dialog. onResume,
 * when it follows onStop, shows a toast if the user came back still logged out.
 */
package com.alnenor.view.card

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.UrlConfig
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.LoginActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.ShareCardBinding
import com.alnenor.activity.databinding.UnloginShareLayoutBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.network.InvitationService
import com.alnenor.network.ResponseCallback
import com.alnenor.popwindow.InvitationLinkDialog
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LiveEventBus
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import com.alnenor.view.BottomSheet
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import analytics.SvipTracker
import dao.AppStatusDao

/**
 *  功能描述:邀请分享的卡片
 */
class InvitationalShareCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCard(context, attrs, defStyleAttr) {
    private var binding: ShareCardBinding? = null
    private var unLoginBinding: UnloginShareLayoutBinding? = null
    /**
     * Set by onStop and cleared by onResume, so onResume can tell that the user returned from
     * another screen.
     */
    private var isStop: Boolean = false
    /**
     * Pending intent to open the invitation detail once login completes; set by the card and
     * detail clicks.
     */
    private var isToLoginBeforeInput: Boolean = false
    /**
     * Pending intent to show the invitation link dialog once login completes; set only by the
     * invite button.
     */
    private var isToLoginBeforeShare: Boolean = false
    /**
     * Created on first use and then reused for every later showing.
     */
    private var invitationLinkDialog: InvitationLinkDialog? = null
    /**
     * Read only when the action views are wired, so it must be set before show() to affect the
     * close button.
     */
    var canSkip = false

    private fun goInviteRank() {
        val intent = Intent(context, AdWebviewActivity::class.java)
        // The page URL carries the current user's uuid as the user_id query parameter.
        intent.putExtra(
            "targetUrl",
            UrlConfig.INVITE_RANK_PAGE + "?user_id=" + UserManager.getInstance().uuid
        )
        intent.putExtra("title", "邀请好友排名")
        intent.putExtra("openFrom", "")
        intent.putExtra("titleColor", "invite_bar_color")
        context.startActivity(intent)
    }

    /**
     * 初始化View
     */
    private fun initView(isLogin: Boolean) {
        if (isLogin) {
            // Returns silently if the binding for the chosen layout has not been inflated yet.
            binding ?: return
            // 邀请码每三位之间插入一个制表符
            val strUserId = StringBuffer(UserManager.getInstance().getLoginAccount())
            // For "123456789", inserting at 3 gives "123\t456789" and then inserting at 7 gives
            // "123\t456\t789". With exactly six characters, the second insert lands at the end,
            // giving "123\t456\t". Shorter accounts stay unchanged.
            if (strUserId.length >= 6) {
                strUserId.insert(3, "\t")
                strUserId.insert(7, "\t")
            }
            binding!!.tvMyShareCodeTitle.text =
                "我的邀请码  $strUserId"
            val userManager = UserManager.getInstance()
            binding!!.tvInvitationRank.text = "${userManager.loginType}%"
            val tvInvitationCount = binding!!.tvInvitationCount
            // The count view is filled asynchronously by the callback below.
            InvitationService.requestInvitationInfo(InvitationCountCallback(tvInvitationCount))
            binding!!.tvInvitationSucc.setOnClickListener {
                InvitationalCard.start(context)
            }
            tvInvitationCount.setOnClickListener {
                InvitationalCard.start(context)
            }
            binding!!.tvInvitationRanktitle.setOnClickListener {
                goInviteRank()
            }
            binding!!.tvInvitationRankOutstrip.setOnClickListener {
                goInviteRank()
            }
            binding!!.tvInvitationRank.setOnClickListener {
                goInviteRank()
            }
            initActionViews(binding!!.tvActionDetail, binding!!.tvGoInvitation, binding!!.ivClose)
        } else {
            unLoginBinding ?: return
            initActionViews(unLoginBinding!!.tvActionDetail, unLoginBinding!!.tvGoInvitation, unLoginBinding!!.ivClose)
        }
        // The whole-card click is registered for both layouts. When logged out it starts a login
        // that resumes into the detail page; when logged in it opens the detail page directly.
        setOnClickListener(object :OnClickListener {
            override fun onClick(v: View) {
                if (!UserManager.getInstance().isLoggedIn) {
                    MobclickAgent.onEvent(context, "click_invitation_card_login")
                    launchLogin()
                    isToLoginBeforeInput = true
                } else {
                    InvitationalCard.start(context)
                }
            }

        })
    }

    /**
     * Shared by both layouts, so each layout must provide these three views.
     */
    private fun initActionViews(tv_action_detail: TextView, tv_go_invitation: TextView, iv_close: ImageView) {
        tv_action_detail.setOnClickListener {
            SvipTracker.trackShareCardClick("invite_info")
            if (!UserManager.getInstance().isLoggedIn) {
                launchLogin()
                isToLoginBeforeInput = true
            } else {
                InvitationalCard.start(context)
            }
        }
        tv_go_invitation.setOnClickListener {
            SvipTracker.trackShareCardClick("invite")
            if (!UserManager.getInstance().isLoggedIn) {
                // This flag is set only on the share path, just before the login starts.
                UserManager.getInstance().isLoginSynced = true
                launchLogin()
                isToLoginBeforeShare = true
            } else {
                showInvitationLinkDialog()
            }
        }
        iv_close.apply {
            visibility = if (canSkip) View.VISIBLE else View.GONE
            setOnClickListener {
                //标记关闭不在显示了
                BackgroundTaskExecutor.execute {
                    AppStatusDao().save("invite_svip_card_disable", "1")
                }
                LiveEventBus.get().with("EVENT_CLOSE_ACTIVITY_CARD").value = "invite_svip"
                ToastUtils.showToast(context, R.string.close_card_svip_tips)
            }
        }
    }

    /**
     * The count is the length of the invited_users array. A missing or malformed array leaves it
     * at 0, and a failed request also shows 0.
     */
    internal class InvitationCountCallback(private val countView: TextView) : ResponseCallback {
        override fun onSuccess(data: JSONObject) {
            var i = 0
            try {
                val invitedUsers = data.getJSONArray("invited_users")
                i = invitedUsers.length()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            countView.text = "" + i
        }

        override fun onFailure(errMsg: String) {
            countView.text = "" + 0
        }
    }

    private fun launchLogin() {
        // Inside WeatherActivity the bottom-sheet login gets pageName, which is still null if
        // setType was never called. Its result handler only logs an event, because the pending
        // flags are consumed by onUserLogin.
        if (context is WeatherActivity) {
            (context as WeatherActivity).launchBottomLogin(pageName,object : LoginSuccessHandler(){
                override fun onLoginResult(loginSuccess: Boolean) {
                    MobclickAgent.onEvent(context, "weather_phone_token_succ")
                }
            })
        } else {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private fun showInvitationLinkDialog() {
        try {
            if (invitationLinkDialog == null) {
                invitationLinkDialog = InvitationLinkDialog("CardView")
            }
            // The cast throws when the context is not an AppCompatActivity. That exception is
            // caught below and only printed, so no dialog appears.
            invitationLinkDialog?.show((context as AppCompatActivity).supportFragmentManager, "")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun onResume() {
        // Toasts only when all three hold: the card was stopped, a login was pending, and the user
        // is still logged out. The share message wins when both flags are set. Both flags are then
        // cleared so the toast is not repeated.
        if (isStop && (isToLoginBeforeInput || isToLoginBeforeShare)
            && !UserManager.getInstance().isLoggedIn
        ) {
            // 发一条提示
            ToastUtils.showToast(
                context,
                if (isToLoginBeforeShare) R.string.invite_user_login else R.string.look_activity_login
            )
            isToLoginBeforeInput = false
            isToLoginBeforeShare = false
        }
        isStop = false
    }

    override fun getCardLaunchName(): String {
        return "ShareCard"
    }

    fun onUserLogin() {
        // When both flags are set, the detail page wins over the dialog. The flags are cleared
        // only if the user is actually logged in, so a call while still logged out keeps them
        // pending.
        if (UserManager.getInstance().isLoggedIn) {
            if (isToLoginBeforeInput) {
                InvitationalCard.start(context)
            } else {
                if (isToLoginBeforeShare) {
                    showInvitationLinkDialog()
                }
            }
            isToLoginBeforeInput = false
            isToLoginBeforeShare = false
        }
    }


    private var type: Int =0

    var pageName: String? = null

    fun setType(type: Int) {
        this.type = type
        // pageName is the name passed to the bottom-sheet login. Types other than PIC_TYPE and
        // MAP_TYPE map to "other".
        pageName = when (type) {
            BottomSheet.PIC_TYPE-> {
                "pic_Invitesvip_card"
            }
            BottomSheet.MAP_TYPE->{
                "map_Invitesvip_card"
            }else->{
                "other"
            }

        }
    }

    fun show(isLogin: Boolean) {
        visibility = View.VISIBLE
        // With no lifecycle scope the card becomes visible but nothing is inflated. binding is
        // cleared first so a logged-out show leaves no stale logged-in binding, while
        // unLoginBinding is kept.
        getLifecycleScopeOrNull()?.launch {
            binding = null
            if (!isLogin){
                CoroutineLayoutInflater(context).inflate(
                    R.layout.unlogin_share_layout,
                    UnloginShareLayoutBinding::bind,
                    this@InvitationalShareCard
                )?.let {
                    // Old children are removed only after inflation succeeds, so a null result
                    // leaves the previous layout showing.
                    removeAllViews()
                    unLoginBinding = it
                    initView(false)
                    this@InvitationalShareCard.addView(unLoginBinding!!.root)
                }
            }else {
                CoroutineLayoutInflater(context).inflate(
                    R.layout.share_card,
                    ShareCardBinding::bind,
                    this@InvitationalShareCard
                )?.let {
                    removeAllViews()
                    binding = it
                    initView(true)
                    this@InvitationalShareCard.addView(binding!!.root)
                }
            }
        }
    }

    fun onStop() {
        // Pairs with onResume, which decides whether to show the still-not-logged-in toast.
        isStop = true
    }
}
