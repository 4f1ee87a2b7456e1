/*
 * Runs a chat screen where the user sends text to an assistant and watches the streamed reply
 * build up in a list whose index 0 is the newest entry. The view model's event source delivers
 * events that are moved to the UI thread with runOnUiThread and filtered by the id of the opening
 * chat event. Text fragments accumulate until a done or error event turns them into one bubble.
 * Older history is fetched in pages of 20 by last id and appended at the end of the list. Shared
 * flags, chiefly isAnswering, isAssistantAnswering and isSendMessagePASS, gate sending, Back
 * handling and error handling.
 */
package com.alnenor.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ClickTracker
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.activity.databinding.ActivityAssistantBinding
import com.alnenor.adapter.AssistantDialogueAdapter
import com.alnenor.adapter.CustomControlLayoutManager
import com.alnenor.adapter.DialoguePromptsAdapter
import com.alnenor.bean.MessageEvent
import com.alnenor.bean.MessageEventData
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.dialog.AssistantDeleteDialog
import com.alnenor.dialog.AssistantExitDialogs
import com.alnenor.dialog.AssistantFeedBackDialog
import com.alnenor.dialog.AssistantRechargeQuotaDialog
import com.alnenor.dialog.AssistantRechargeVipDialog
import com.alnenor.dialog.AssistantSunLightValueSheetDialog
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.AssistantDefaultPromptsInfo
import com.alnenor.entity.AssistantDefaultPromptsItem
import com.alnenor.entity.DialogueItem
import com.alnenor.entity.TaskParamBean
import com.alnenor.popwindow.AssistantItemActionWindow
import com.alnenor.util.AppUtils
import com.alnenor.util.GsonUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.NetworkUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ClickThrottle
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.AssistantGuidanceView
import com.alnenor.viewmodel.AssistantViewModel
import com.alnenor.viewmodel.UserFragmentViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import analytics.ChatEvents
import analytics.PaymentTracker

/**
 * Handles clicks on the quota pill through onClick; every other view gets its own lambda in
 * setListener.
 */
class AssistantActivity : BaseMainActivity(), View.OnClickListener {

    /**
     * Event and action names compared against MessageEvent.event in getAnswerContent; an event
     * whose name matches no branch there is ignored.
     */
    companion object {

        //小助手回复完毕
        const val EVENT_TYPE_DONE = "done"

        /**
         * Opens a reply. It is accepted only while currentEvent is null, and its id then filters
         * every later event until the reply is closed.
         */
        const val EVENT_TYPE_CHAT = "chat"

        //小助手回复的建议
        const val EVENT_TYPE_SUGGESTION = "suggestion"

        /**
         * Carries a text fragment whose msg is appended to contentAll.
         */
        const val EVENT_TYPE_MSG = "msg"

        /**
         * Carries the remaining and total quota figures that are copied into the view model's
         * quota object.
         */
        const val EVENT_TYPE_QUOTA = "quota"

        //小助手错误
        const val EVENT_TYPE_ERR = "err"

        const val EVENT_TYPE_RISK = "risk"

        //卡片类型
        const val ACTION_TYPE_CARD = "card"

        //点击文字建议的类型
        const val ACTION_TYPE_SUGGESTION = "action_type_suggestion"

        //点击返回链接的类型
        const val ACTION_TYPE_URL = "action_type_url"

        //安全检验不通过
        const val MODERATION_REJECT = "moderation_reject"

        //安全检验通过
        const val MODERATION_PASS = "moderation_pass"

        //消息额度已用完
        const val QUOTA_EXCEEDED = "quota_exceeded"

        /**
         * Page size for history requests; a page with fewer messages than this sets hasMore to
         * false.
         */
        const val PAGE_SIZE = 20

        /**
         * The extras written here are read back in onCreate under the same keys; the task bean is
         * read with getParcelableExtra, so it has to be Parcelable.
         */
        fun start(context: Activity, isTask: Boolean = false, taskParamBean: TaskParamBean? = null) {
            context.startActivity(
                Intent(
                    context,
                    AssistantActivity::class.java
                ).apply {
                    putExtra("common_activities_task", isTask)
                    putExtra("common_activities_task_info", taskParamBean)
                })
        }
    }

    private var mAssistantViewModel: AssistantViewModel? = null

    lateinit var binding: ActivityAssistantBinding

    /**
     * Stays true until the first onPause, so onResume refetches user info only on later returns
     * and not right after onCreate has already fetched it.
     */
    private var isFirstLoading = true

    /**
     * Holds the chat newest first: new items go in at index 0 and history pages are appended at
     * the end. The adapter is built over this same list, so each change here must be followed by a
     * matching notify call.
     */
    var dialogueList: MutableList<DialogueItem> = ArrayList()
    /**
     * Filled from the cached or fetched default prompts and handed to both prompt adapters; it is
     * cleared before each refill.
     */
    private var promptsList: MutableList<AssistantDefaultPromptsItem> = mutableListOf<AssistantDefaultPromptsItem>()

    /**
     * True from sendMessage until the reply finishes or fails; while it is set, tapping the send
     * loader only shows a wait toast.
     */
    var isAnswering = false
    /**
     * True once the server passes the message or a local notice is being shown. It blocks new
     * sends, turns Back into an exit prompt, and is cleared by insertSpanString, a rejection, or
     * the error paths without a pass.
     */
    private var isAssistantAnswering = false

    /**
     * The chat event that opened the current reply; null means that the next accepted event must
     * be a chat event.
     */
    private var currentEvent: MessageEvent? = null
    /**
     * Reply text built from msg fragments; it is reset to empty after each finished or failed
     * reply.
     */
    private var contentAll = ""
    /**
     * Card carried by the current reply; it outlives the done event so that insertCardItem can add
     * it after the answer.
     */
    private var cardInfo: MessageEventData? = null

    /**
     * Text of the last sent message; it becomes the user's bubble only when moderation passes.
     */
    private var lastMessage: String? = ""

    /**
     * Suggestions gathered for the current reply; cleared when a new chat event opens a reply or
     * an event with a foreign id arrives.
     */
    private var suggestionList: MutableList<String> = ArrayList()

    /**
     * Set when the server passes the user's message; the done and error handlers use it to choose
     * between replacing the pending bubble and showing a toast.
     */
    private var isSendMessagePASS = false

    /**
     * Last event received, of any kind. The error handler and insertSpanString check it for
     * quota_exceeded and skip their normal work after a quota notice.
     */
    private var singleEvent: MessageEvent? = null

    var mAssistantItemActionWindow: AssistantItemActionWindow? = null

    private var mAssistantRechargeDosingDialog: CommonDialog? = null

    private var mAssistantRechargeVipDialog: CommonDialog? = null

    private var mAssistantItemDeleteDialog: CommonDialog? = null

    var mAssistantFeedBackDialog: CommonDialog? = null

    private var mAssistantExitDialog: CommonDialog? = null

    private var mAssistantSunLightValueSheetDialog: AssistantSunLightValueSheetDialog? = null

    /**
     * Animation view for the first-open loading animation; it stays null on later opens, so the
     * start and stop calls then do nothing.
     */
    private var lvLoading: LottieAnimationView? = null

    /**
     * Set when the user leaves for a recharge or VIP page; onResume then refetches quotas once and
     * clears it.
     */
    var isNeedsRefresh = false

    /**
     * Overlay shown to logged-out users; onUserLogin hides it again.
     */
    var guidanceView: AssistantGuidanceView? = null

    //记录移动的最后一个item
    private var topsideVisibleItem = 0

    /**
     * Built with true as its third argument; position 0, the newest item, is what
     * toRecyclerViewEnd scrolls to.
     */
    private var mLayoutManager = CustomControlLayoutManager(this, RecyclerView.VERTICAL, true)

    /**
     * Lets the layout listener act only when the keyboard state changes, not on every layout pass.
     */
    var isKeyboardShow = false

    /**
     * screenHeight is set in onCreate and keyHeight to a third of it; the layout listener treats a
     * root bottom more than keyHeight above the screen bottom as an open keyboard.
     */
    var screenHeight = 0
    var keyHeight = 0

    private var mUserFragmentViewMode: UserFragmentViewModel? = null

    private var commonActivitiesHelper: CommonActivitiesHelper? = null

    /**
     * Built lazily on first use, when dialogueList already exists, and shares that list by
     * reference.
     */
    val assistantDialogueAdapter: AssistantDialogueAdapter by lazy {
        AssistantDialogueAdapter(this, dialogueList, AssistantDialogueListener(this))
    }


    /**
     * True when the last history page was full; the scroll listener pages on only while it is set.
     */
    private var hasMore = false
    /**
     * Paging cursor: the id of the oldest message loaded so far, sent as lastId with the next
     * history request.
     */
    private var mLastId: Long = 0

    /**
     * Sets up views and view models and starts the config, addition chat and user info requests.
     * It then loads the first history page, either directly or behind the first-open animation,
     * reads the task extras, and finally registers the stream callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssistantBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setLightStatusBar(this)
        if (!AppUtils.isDarkMode(this)) {
            StatusBarUtil.setDarkIconAuto(this)
        }

        mAssistantViewModel = ViewModelProvider(this).get(AssistantViewModel::class.java)
        mUserFragmentViewMode = ViewModelProvider(this).get(UserFragmentViewModel::class.java)

        // Fetches the streaming timeout config that sendMessage reads; until it arrives
        // sendMessage uses 60 seconds.
        mAssistantViewModel?.getSmartTimeoutConfig()

        window.setBackgroundDrawableResource(R.color.white)

        // Always true for a new instance, so user info is fetched here and onResume skips the
        // duplicate fetch.
        if (isFirstLoading) {
            mUserFragmentViewMode?.getUserInfo()
        }

        screenHeight = ScreenUtils.getScreenHeight(this)
        // Example: a 2400 px screen gives keyHeight 800, which is how far the root bottom must
        // rise before the keyboard counts as open.
        keyHeight = screenHeight / 3

        mLayoutManager.stackFromEnd = true
        binding.dialogueRecyclerview.layoutManager = mLayoutManager
        binding.dialogueRecyclerview.adapter = assistantDialogueAdapter
        // Keeps up to 100 off-screen item views cached instead of rebinding them.
        binding.dialogueRecyclerview.setItemViewCacheSize(100)


        if (!AppUtils.isDarkMode(this)) {
            binding.assistantRoot.setBackgroundResource(R.drawable.assistant_window_bg)
        } else {
            binding.assistantRoot.setBackgroundResource(R.color.white)
        }

        setListener(binding)

        mAssistantViewModel?.getSmartAdditionChat()

        // Only the first open plays the loading animation. The stored flag is cleared before it
        // starts, and initLoadingView itself starts the first history load; otherwise the load
        // starts at once. Both routes pass true, so the guide and prompt check runs after the
        // load.
        val insertAnimation = PreferenceStore.getInstance().get("assistant_loading_animation", true)
        if (insertAnimation) {
            PreferenceStore.getInstance().put("assistant_loading_animation", false)
            initLoadingView()
            startLoadingAnimation()
        } else {
            loadMoreData(true)
        }

        // Logged-out users do not see the quota pill; onUserLogin shows it again.
        if (!UserManager.getInstance().isLoggedIn) {
            binding.clDosingNum.visibility = View.GONE
        }

        // The task extras must be in the view model before initActivities reads them.
        mAssistantViewModel?.taskParamBean =
            intent?.getParcelableExtra("common_activities_task_info")
        mAssistantViewModel?.isBelongToActivitiesTask = (
            intent?.getBooleanExtra(
                "common_activities_task",
                false
            ) ?: false
        )

        initActivities()
        // The stream callbacks are registered last, after the list, adapter and flags they touch
        // are ready.
        initSSE()
    }

    /**
     * Only in task mode does this build the helper on the activities container and load its task
     * list with 6 and the task id as arguments. Otherwise commonActivitiesHelper stays null, and
     * reportActivitiesTask and onDestroy skip it.
     */
    private fun initActivities() {
        if (mAssistantViewModel?.isBelongToActivitiesTask == true) {
            commonActivitiesHelper = CommonActivitiesHelper(
                this,
                binding.activities,
                mAssistantViewModel?.taskParamBean,
                mAssistantViewModel?.isBelongToActivitiesTask
            )
            commonActivitiesHelper?.loadTaskList(
                6,
                mAssistantViewModel?.taskParamBean?.taskId
            )
        }
    }

    /**
     * 发送消息事件监听
     */
    private inner class AssistantInputWatcher(
        private val binding: ActivityAssistantBinding,
        private val assistantActivity: AssistantActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Reads the whole field text instead of s. While a reply runs, any typed text shows the
         * loader instead of enabling send; otherwise send is selected exactly when the field is
         * non-empty, and the send click treats selected as enabled.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val send: String = binding.edittext.text.toString()
            if (send.isNotEmpty() && assistantActivity.isAssistantAnswering) {
                controlSendLoading(true)
            } else {
                binding.sendTv.isSelected = send.isNotEmpty()
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * 监听虚拟键盘弹出
     */
    private inner class AssistantLayoutChangeListener(
        private val binding: ActivityAssistantBinding,
        private val assistantActivity: AssistantActivity
    ) : View.OnLayoutChangeListener {
        /**
         * Runs on every layout of the root view; each branch runs only when isKeyboardShow
         * changes.
         */
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            try {
                // Example with a 2400 px screen and keyHeight 800: a root bottom of 1500 gives
                // 2400 > 2300, so the keyboard counts as open; a bottom of 1700 gives 2400 <=
                // 2500, so it counts as closed.
                if (!assistantActivity.isKeyboardShow && assistantActivity.screenHeight > bottom + assistantActivity.keyHeight) {
                    assistantActivity.isKeyboardShow = true
                    // If the horizontal prompt row was showing, the grid prompts replace it above
                    // the keyboard and the list is anchored to the prompt icon. Otherwise all
                    // prompts hide and the list sits directly above the input.
                    if (binding.dialoguePromptRecyclerview2.visibility == View.VISIBLE) {
                        binding.dialoguePromptRecyclerview2.visibility = View.GONE
                        binding.dialoguePromptIv.visibility = View.VISIBLE
                        binding.dialoguePromptRecyclerview.visibility = View.VISIBLE
                        val lp = binding.dialogueRecyclerview.layoutParams as ConstraintLayout.LayoutParams
                        lp.bottomToTop = R.id.dialogue_prompt_iv
                        // -1 clears the bottom-to-bottom constraint, so only bottomToTop positions
                        // the list.
                        lp.bottomToBottom = -1
                        binding.dialogueRecyclerview.layoutParams = lp
                    } else {
                        binding.dialoguePromptIv.visibility = View.GONE
                        binding.dialoguePromptRecyclerview.visibility = View.GONE
                        val lp = binding.dialogueRecyclerview.layoutParams as ConstraintLayout.LayoutParams
                        lp.bottomToTop = R.id.edittext
                        lp.bottomToBottom = -1
                        binding.dialogueRecyclerview.layoutParams = lp
                    }
                    // For a non-empty list, -1 can never equal itemCount - 1, so this resize
                    // cannot start a history load when scrolling settles.
                    assistantActivity.topsideVisibleItem = -1
                } else if (assistantActivity.isKeyboardShow && assistantActivity.screenHeight <= bottom + assistantActivity.keyHeight) {
                    binding.dialoguePromptRecyclerview2.visibility = View.GONE
                    assistantActivity.isKeyboardShow = false
                    binding.dialoguePromptIv.visibility = View.GONE
                    binding.dialoguePromptRecyclerview.visibility = View.GONE
                    val lp = binding.dialogueRecyclerview.layoutParams as ConstraintLayout.LayoutParams
                    lp.bottomToTop = R.id.edittext
                    lp.bottomToBottom = -1
                    binding.dialogueRecyclerview.layoutParams = lp
                    assistantActivity.toRecyclerViewEnd()
                    showDialogueView()
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Consumes Back. During a reply it asks for confirmation through the exit dialog; otherwise it
     * dismisses the action window and finishes. The on-screen back button also comes here, with a
     * null event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAssistantAnswering) {
                showAssistantExitDialog()
            } else {
                // The check is true when the popup is showing and also when the window or its
                // popup is null; in the null case dismiss is reached through ?. and does nothing.
                if (mAssistantItemActionWindow?.popupWindow?.isShowing != false) {
                    mAssistantItemActionWindow?.dismiss()
                }
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wires input, send, scrolling, keyboard and LiveData observers; onCreate calls it before the
     * first history load and before initSSE.
     */
    private fun setListener(binding: ActivityAssistantBinding) {
        binding.clDosingNum.setOnClickListener(this)
        binding.edittext.addTextChangedListener(AssistantInputWatcher(binding, this))
        // Sending is refused with a toast during a reply. Otherwise the selected state set by the
        // text watcher decides whether the trimmed text is sent.
        binding.sendTv.setOnClickListener {
            ClickTracker.onClick(it)
            if (this.isAssistantAnswering) {
                ToastUtils.show(
                    "小助手正在进行对话，\n暂时不能发送新内容",
                    this,
                    0,
                    17
                )
            } else {
                if (binding.sendTv.isSelected) {
                    this.sendMessage(binding.edittext.text.toString().trim())
                }
            }
            ChatEvents.logSendMessageClick()
        }

        // The loader covers the send button while a request runs; tapping it only explains the
        // wait and never sends.
        binding.lvSendLoading.setOnClickListener {
            ClickTracker.onClick(it)
            if (binding.lvSendLoading.visibility == View.VISIBLE) {
                if (this.isAnswering) {
                    ToastUtils.show(
                        "发送中，请稍等",
                        this,
                        0,
                        17
                    )
                }
            }
        }
        binding.dialogueRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                AppLog.logDebug(TAG, "onScrollStateChanged=$newState")
                when (newState) {
                    // Starting a drag hides the keyboard.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        SystemUtil.hideKeyboard(this@AssistantActivity)
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {

                        // findLastVisibleItemPosition gives the highest index on screen, which in
                        // this newest-first list is the oldest item. When that is the last item
                        // and the previous page was full, the next page loads, at most once per
                        // 500 ms.
                        if (topsideVisibleItem == mLayoutManager.itemCount - 1) {
                            if (hasMore) {
                                if (!ClickThrottle.isFastClickWithin(500)) {
                                    loadMoreData()
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Stored in topsideVisibleItem so the idle check can compare it with the item
                // count.
                topsideVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                AppLog.logDebug(
                    TAG,
                    "topsideVisibleItem=$topsideVisibleItem"
                )
                AppLog.logDebug(
                    TAG,
                    "mLayoutManager.itemCount=${mLayoutManager.itemCount}"
                )
                AppLog.logDebug(
                    TAG,
                    "onScrolled isSlideToBottom=${isSlideToBottom(binding.dialogueRecyclerview)}"
                )
            }
        })

        //虚拟键盘监听
        binding.assistantRoot.addOnLayoutChangeListener(AssistantLayoutChangeListener(binding, this))
        // Stops the first-open animation and removes its runnable, then hands off to the same Back
        // logic as the hardware key.
        binding.backButton.setOnClickListener {
            ClickTracker.onClick(it)
            stopLoadingAnimation()
            HandlerUtils.getMainHandler().removeCallbacks(loadingViewRunnable)
            onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }

        // Only logs the value. The user info itself is read later, in getAnswerContent,
        // insertSpanString and history loading.
        mUserFragmentViewMode?.mEditUserInfo?.observe(this) { editUserInfo ->
            AppLog.logDebug(TAG, "observe editUserInfo=$editUserInfo")
        }

        // Every new quota value is passed to a single QuotaCountBinder created over this binding.
        mAssistantViewModel?.mAssistantQuotasInfo?.let { quotasInfoLiveData ->
            val quotaCountBinder = QuotaCountBinder(binding)
            quotasInfoLiveData.observe(this) { quotaCountBinder(it) }
        }

    }

    /**
     * Opens the quota sheet only once quota info has loaded; the click is logged either way, with
     * a null remain if nothing has loaded.
     */
    override fun onClick(v: View?) {
        ClickTracker.onClick(v)
        if (v?.id == R.id.cl_dosing_num) {
            val quotasInfo = mAssistantViewModel?.mAssistantQuotasInfo?.value
            if (quotasInfo != null) {
                val privilegesInfo = mAssistantViewModel?.mAssistantPrivilegesInfo?.value
                mAssistantSunLightValueSheetDialog =
                    AssistantSunLightValueSheetDialog(this, privilegesInfo, quotasInfo, object :
                        AssistantSunLightValueSheetDialog.OnChargeClickListener {
                        // SVIP users go to the top-up screen and others to the VIP center; either
                        // way isNeedsRefresh makes onResume refetch quotas on return.
                        override fun onChargeClick() {
                            if (UserManager.getInstance().isSvip) {
                                AddSunLightValueActivity.start(this@AssistantActivity)
                            } else {
                                VipCenterHelper.startVipCenter(
                                    this@AssistantActivity,
                                    fromPage = "chat_page_chat_num_popup",
                                    vpPage = 3
                                )
                            }
                            isNeedsRefresh = true
                            ChatEvents.logChatNumPopupBottomClick(quotasInfo.remain)
                            PaymentTracker.trackPaymentClick("chat_page_chat_num_popup", null, false)
                        }
                    })
                mAssistantSunLightValueSheetDialog?.show()
            }
            ChatEvents.logChatNum(quotasInfo?.remain)
        }
    }

    /**
     * 加载状态修改
     */
    fun controlLoading(isAnimator: Boolean) {
        // Unlike controlSendLoading, this marks send as selected when showing the loader and
        // deselects it when hiding it, whatever the input holds.
        if (isAnimator) {
            binding.lvSendLoading.visibility = View.VISIBLE
            binding.sendTv.text = ""
        } else {
            binding.sendTv.text = ResourceUtil.getString(R.string.smart_assistant_send)
            binding.lvSendLoading.visibility = View.GONE
        }
        binding.sendTv.isSelected = isAnimator
    }

    /**
     * 发送按钮
     */
    fun controlSendLoading(isAnimator: Boolean) {
        // Showing the loader deselects send. Hiding it restores the label and selects send only if
        // the trimmed input is non-empty, so an empty field stays disabled.
        if (isAnimator) {
            binding.sendTv.isSelected = !isAnimator
            binding.lvSendLoading.visibility = View.VISIBLE
            binding.sendTv.text = ""
        } else {
            binding.sendTv.text = ResourceUtil.getString(R.string.smart_assistant_send)
            binding.lvSendLoading.visibility = View.GONE
            if (TextUtils.isEmpty(binding.edittext.text.toString().trim())) {
                binding.sendTv.isSelected = isAnimator
            } else {
                binding.sendTv.isSelected = !isAnimator
            }
        }
    }

    /**
     * 小助手只用于发送消息
     *
     * */

    fun sendMessage(text: String) {
        // Cleared first, so that an earlier pass cannot steer the error handling of this message.
        isSendMessagePASS = false
        // Without a network only the toast appears; the input keeps its text and no flag changes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("当前网络状态不佳，请稍后重试吧～", this, 0, 17)
            return
        }
        // Dropping singleEvent forgets an earlier quota_exceeded, so this send's errors are
        // handled normally.
        singleEvent = null
        // Kept until moderation_pass, when it becomes the user's bubble; a rejected message never
        // enters the list.
        lastMessage = text
        this.isAnswering = true
        controlSendLoading(true)
        val messageParams = JSONObject().apply {
            put("message", text)
        }
        // Latitude and longitude each fall back to fixed values when unknown or exactly 0.0, so
        // the request always carries coordinates.
        val latLngObj = JSONObject().apply {
            var latitude = LocationClient.getInstance().currentLocation?.latLng?.latitude
            var longitude = LocationClient.getInstance().currentLocation?.latLng?.longitude
            if (latitude == null || latitude == 0.0) {
                latitude = 39.918067   //默认天安门经纬度
            }
            if (longitude == null || longitude == 0.0) {
                longitude = 116.396710    //默认天安门经纬度
            }
            put("latitude", latitude)
            put("longitude", longitude)
        }
        messageParams.put("latlng", latLngObj)
        // Only a null address takes the fixed value; an empty string is sent as it is.
        var address = LocationClient.getInstance().currentLocation?.address
        if (address == null) {
            address = "北京故宫"  //默认地址
        }
        messageParams.put("current_location", address)
        AppLog.logDebug(
            TAG,
            mAssistantViewModel?.mAssistantTimeOutConfigInfo?.value?.streaming_timeout?.seconds.toString()
        )
        ChatEvents.logStartClick()
        mAssistantViewModel?.apply {
            // The timeout is the configured streaming_timeout in seconds, or 60 when the config
            // has not loaded.
            val timeOutSecond = mAssistantTimeOutConfigInfo?.value?.streaming_timeout?.seconds
            val timeOut = timeOutSecond ?: 60
            // The message text reaches the list only later, on moderation_pass; until then it
            // stays in the input.
            eventSource?.start(messageParams.toString(), timeOut)
        }
    }

    /**
     * 停止加载动画
     */
    private var loadingViewRunnable = Runnable {
        stopLoadingAnimation()
    }

    /**
     * InitSSE
     * 聊天数据返回数据
     */
    private fun initSSE() {
        // Registers the three stream callbacks once. The message and error callbacks switch to the
        // UI thread because they change views and the shared reply state.
        mAssistantViewModel?.initSSE(
            onOpen = {
                AppLog.logDebug(TAG, "onOpen")
            },
            onMessage = {
                AppLog.logDebug(TAG, "onMessage=$it")
                runOnUiThread {
                    // Each event is applied to the reply state first and then, in task mode,
                    // reported.
                    getAnswerContent(it)
                    reportActivitiesTask()
                }
            },
            onError = {
                AppLog.logDebug(
                    TAG,
                    "onError=${it?.message}+contentAll=$contentAll"
                )
                runOnUiThread {
                    // After a quota notice only the reply state is reset, with no toast and no
                    // bubble.
                    if (singleEvent?.event == QUOTA_EXCEEDED) {
                        currentEvent = null
                        contentAll = ""
                        cardInfo = null
                        return@runOnUiThread
                    }
                    // After a pass, index 0 holds the pending item added on moderation_pass. A
                    // partial answer replaces it; otherwise a fixed error bubble does.
                    if (isSendMessagePASS) {
                        if (!TextUtils.isEmpty(contentAll)) {
                            val dialogueItem = DialogueItem.create(
                                contentAll,
                                state = 0,
                                type = 2,
                                chatId = currentEvent?.id,
                                isUseFadeText = true,
                                timestamp = System.currentTimeMillis(),
                                role = 2,
                            )
                            dialogueList.removeAt(0)
                            dialogueList.add(0, dialogueItem)
                            assistantDialogueAdapter.notifyItemChanged(0)
                        } else {
                            val dialogueItem = DialogueItem.create(
                                "开小差了😭，换个问题试试",
                                state = 0,
                                type = 2,
                                chatId = currentEvent?.id,
                                isUseFadeText = true,
                                timestamp = System.currentTimeMillis(),
                                role = 2,
                            )
                            ChatEvents.logChatAiTimeout()
                            // In the empty case the pending item is removed only if index 0 really
                            // is one, then the error bubble goes in at 0.
                            if (dialogueList.size > 0 && dialogueList[0].type == 0) {
                                dialogueList.removeAt(0)
                            }
                            dialogueList.add(0, dialogueItem)
                            assistantDialogueAdapter.notifyItemChanged(0)
                        }
                        isAnswering = false
                        // isAssistantAnswering stays true while the error bubble is shown, keeping
                        // sends blocked; in this file insertSpanString is what clears it on this
                        // path.
                        isAssistantAnswering = true
                        controlSendLoading(isAnswering)
                        currentEvent = null
                        contentAll = ""
                        cardInfo = null
                    } else {
                        // Without a pass the message never reached the list, so the flags are
                        // reset and only a toast appears.
                        isAnswering = false
                        isAssistantAnswering = false
                        controlSendLoading(isAnswering)
                        currentEvent = null
                        contentAll = ""
                        cardInfo = null
                        ToastUtils.show(
                            "开小差了😭，换个问题试试",
                            this,
                            0,
                            17
                        )
                        ChatEvents.logChatAiTimeout()
                    }
                }
            }
        )
    }


    /**
     * 模块化方法 getAnswerContent
     * 返回内容
     */

    private fun getAnswerContent(messageEvent: MessageEvent) {
        // Every event is remembered, even one ignored below, so singleEvent always names the
        // latest event.
        singleEvent = messageEvent
        val current = currentEvent
        // While a reply is open only events with its id are handled; with none open only a chat
        // event is taken.
        if (current != null) {
            if (current.id.equals(messageEvent.id, ignoreCase = false)) {
                when (messageEvent.event) {

                    EVENT_TYPE_MSG -> {
                        // Example: the fragments "He" and then "llo" leave contentAll as "Hello".
                        contentAll += getDataMessage(messageEvent)
                    }
                    EVENT_TYPE_SUGGESTION -> {
                        // Called for its side effect of adding the suggestion to suggestionList;
                        // the returned msg is dropped.
                        getDataMessage(messageEvent)
                    }
                    ACTION_TYPE_CARD -> {
                        AppLog.logDebug(TAG, "$ACTION_TYPE_CARD=${messageEvent.data}")
                        // The parsed card is tagged with the event id, which insertCardItem later
                        // uses as the card's chat id.
                        cardInfo = getMessageEventData(messageEvent)
                    }
                    MODERATION_REJECT -> {
                        getMessageEventData(messageEvent)?.let {
                            // Only a rejection of the user's own message, role 1, resets state: it
                            // shows the toast text from the event, clears the input and drops the
                            // reply.
                            if (it.role == 1) {
                                ToastUtils.show(it.toast, this, 0, 17)
                                binding.edittext.setText("")
                                isAnswering = false
                                isAssistantAnswering = false
                                controlSendLoading(isAnswering)
                                isSendMessagePASS = false
                                currentEvent = null
                                contentAll = ""
                                cardInfo = null
                            }
                        }
                    }
                    MODERATION_PASS -> {
                        val messageEventData = getMessageEventData(messageEvent)

                        // On a pass for role 1 the user's text enters the list: an optional time
                        // divider, then the user bubble, then a type 0 pending item at index 0
                        // that the done or error handler later replaces.
                        if (messageEventData != null && messageEventData.role == 1) {
                            isSendMessagePASS = true
                            controlLoading(false)
                            setShowBottomPrompts()
                            // insterLocalTimeType may add a divider and returns 2 if it did, 1 if
                            // not; once the user bubble is added that count is exactly the number
                            // of new items at the top.
                            val insterLocalTime = insterLocalTimeType()
                            // The bubble takes its id from the server message_id, and a non-zero
                            // id lets loadMoreData use it as a paging cursor. customLocalTextType
                            // is 0 only when the user info has show_completed_award set.
                            val dialogueItemRemovePass = DialogueItem.create(
                                lastMessage,
                                0,
                                messageEvent.id,
                                timestamp = System.currentTimeMillis(),
                                type = 1,
                                id = messageEventData.message_id.toLong(),
                                customLocalTextType = if (mUserFragmentViewMode?.mEditUserInfo?.value?.show_completed_award == true) 0
                                    else -1,
                                role = 1

                            )
                            dialogueList.add(0, dialogueItemRemovePass)

                            assistantDialogueAdapter.notifyItemRangeInserted(
                                0,
                                insterLocalTime
                            )

                            val dialogueSend = DialogueItem.create(
                                type = 0,
                            )
                            // This pending item at index 0 is what the done and error handlers
                            // remove or replace.
                            dialogueList.add(0, dialogueSend)


                            assistantDialogueAdapter.notifyItemInserted(0)

                            isAssistantAnswering = true

                            // Clearing the input also triggers the text watcher, which deselects
                            // send because a reply is now running.
                            binding.edittext.setText("")

                            toRecyclerViewEnd()
                        }
                    }


                    // Closes the reply. After a pass, index 0, the pending item, is replaced by
                    // either the error bubble or the collected answer with its suggestions.
                    EVENT_TYPE_DONE -> {
                        if (isSendMessagePASS) {
                            if (TextUtils.isEmpty(contentAll)) {

                                val dialogueItem = DialogueItem.create(
                                    "开小差了😭，换个问题试试",
                                    state = 0,
                                    type = 2,
                                    chatId = messageEvent.id,
                                    isUseFadeText = true,
                                    timestamp = System.currentTimeMillis(),
                                    role = 2,
                                )
                                dialogueList.removeAt(0)
                                dialogueList.add(0, dialogueItem)
                                assistantDialogueAdapter.notifyItemChanged(0)

                                isAnswering = false
                                // Sends stay blocked after the error bubble as well;
                                // insertSpanString clears the flag.
                                isAssistantAnswering = true
                                controlSendLoading(isAnswering)
                                currentEvent = null
                                contentAll = ""
                                cardInfo = null

                                ChatEvents.logChatAiTimeout()
                                toRecyclerViewEnd()
                            } else {
                                val dialogueItem = DialogueItem.create(
                                    contentAll,
                                    state = 0,
                                    type = 2,
                                    chatId = messageEvent.id,
                                    isUseFadeText = true,
                                    timestamp = System.currentTimeMillis(),
                                    role = 2,
                                    suggestionList = suggestionList
                                )
                                ChatEvents.logFollowupQuestionsGenerate(suggestionList.size)
                                dialogueList.removeAt(0)
                                dialogueList.add(0, dialogueItem)

                                // isAnswering and cardInfo are left as they are here;
                                // insertSpanString clears the flags, and insertCardItem adds and
                                // clears the card.
                                isAssistantAnswering = true
                                assistantDialogueAdapter.notifyItemChanged(0)

                                currentEvent = null
                                contentAll = ""
                            }
                        } else {
                            // Without moderation pass, only an empty answer is handled. It drops
                            // a placeholder at index 0, if any, and shows a toast instead of a fallback bubble.
                            if (TextUtils.isEmpty(contentAll)) {

                                if (dialogueList.size > 0 && dialogueList[0].type == 0) {
                                    dialogueList.removeAt(0)
                                    assistantDialogueAdapter.notifyItemRemoved(0)
                                }
                                isAnswering = false
                                isAssistantAnswering = false
                                controlSendLoading(isAnswering)

                                ToastUtils.show(
                                    "开小差了😭，换个问题试试",
                                    this,
                                    0,
                                    17
                                )
                                ChatEvents.logChatAiTimeout()
                                currentEvent = null
                                contentAll = ""
                            }
                        }
                    }

                    // currentEvent is cleared, so the remaining events of this reply are ignored
                    // until a new chat event; isSendMessagePASS is cleared, and singleEvent stays
                    // at this event for the error handler.
                    QUOTA_EXCEEDED -> {
                        setShowBottomPrompts()
                        isSendMessagePASS = false
                        // The notice text goes through contentAll only to build the bubble and is
                        // reset a few lines below.
                        contentAll = "嗨，您已经使用完了小助手的消息额度，如果想继续和我聊天，可以去升级聊天权益>>"

                        val dialogueItem = DialogueItem.create(
                            contentAll,
                            state = 0,
                            type = 6,
                            chatId = messageEvent.id,
                            isUseFadeText = true,
                            timestamp = System.currentTimeMillis(),
                            avatarStatus = 1,
                            role = 2,
                            suggestionList = suggestionList
                        )
                        ChatEvents.logFollowupQuestionsGenerate(suggestionList.size)
                        dialogueList.add(0, dialogueItem)

                        // The notice is added at 0 without touching any pending item, and the
                        // whole list is redrawn.
                        assistantDialogueAdapter.notifyDataSetChanged()
                        isAssistantAnswering = true

                        currentEvent = null
                        contentAll = ""
                        cardInfo = null
                    }
                    // The fields are copied into the object the LiveData currently holds, which is
                    // then passed back to setQuota; if nothing is loaded yet, setQuota receives
                    // null.
                    EVENT_TYPE_QUOTA -> {
                        getMessageEventData(messageEvent)?.also { messageEventData ->
                            val remain = messageEventData.remain
                            val assistantQuotasInfo =
                                mAssistantViewModel?.mAssistantQuotasInfo?.value
                            assistantQuotasInfo?.remain = remain
                            assistantQuotasInfo?.apply {
                                free_remain = messageEventData.free_remain
                                free_quota = messageEventData.free_quota
                                subscription_remain = messageEventData.subscription_remain
                                subscription_quota = messageEventData.subscription_quota
                                subscription_quota_end_time =
                                    messageEventData.subscription_quota_end_time
                                addition_remain = messageEventData.addition_remain
                            }

                            mAssistantViewModel?.setQuota(assistantQuotasInfo)
                        }
                    }
                    EVENT_TYPE_ERR -> {
                    }
                }
            } else {
                // An event for another chat id only clears suggestions; its content is dropped.
                suggestionList.clear()
                AppLog.logDebug(TAG, "id 不等")
            }
        } else {
            // With no reply open, only a chat event counts; it starts a fresh suggestion list and
            // becomes currentEvent.
            when (messageEvent.event) {
                EVENT_TYPE_CHAT -> {
                    suggestionList.clear()
                    currentEvent = messageEvent
                }
                EVENT_TYPE_ERR -> {
                }
            }
        }

    }

    /**
     * Parses the event data as MessageEventData and returns its msg; a null event or empty data
     * gives an empty string. For suggestion events a non-empty suggestion is also appended to
     * suggestionList, a side effect beyond the return value.
     */
    private fun getDataMessage(messageEvent: MessageEvent?): String {
        messageEvent?.let { messageEvent1 ->
            if (!TextUtils.isEmpty(messageEvent1.data)) {
                val messageEventData =
                    GsonUtils.fromJson(messageEvent1.data, MessageEventData::class.java)

                if (messageEvent1.event == EVENT_TYPE_SUGGESTION) {
                    val suggestion = messageEventData.suggestion
                    if (!suggestion.isNullOrEmpty()) {
                        AppLog.logDebug(
                            TAG,
                            "$EVENT_TYPE_SUGGESTION contentAll=$contentAll"
                        )
                        suggestionList.add(suggestion)
                    }
                }
                return messageEventData.msg
            }
        }
        return ""
    }

    /**
     * Runs after the first history load: logged-in users get prompts and a quota check, everyone
     * else the guidance overlay.
     */
    private fun judgeIsShowGuideAction() {
        if (UserManager.getInstance().isLoggedIn) {
            getDefaultPrompt()
            getSmartQuotas()
        } else {
            showGuidanceView()
        }
    }


    /**
     * 首次进来显示默认问题
     * 有缓存就显示缓存 没有的话就请求默认问题
     * */
    fun getDefaultPrompt() {
        //默认缓存
        val assistantDefaultPromptCache =
            PreferenceStore.getInstance().get("assistant_default_prompt", "")
        AppLog.logDebug(TAG, "assistantDefaultPromptCache=$assistantDefaultPromptCache")
        // A non-empty cache is used without any request. Only a successful, non-empty response is
        // written to the cache, so an empty or failed response leads to a new request on the next
        // call.
        if (!TextUtils.isEmpty(assistantDefaultPromptCache)) {
            val assistantDefaultPromptsInfoFromCache = GsonUtils.fromJson(
                assistantDefaultPromptCache,
                AssistantDefaultPromptsInfo::class.java
            )
            // Cleared before each fill, so repeated calls do not duplicate prompts.
            if (promptsList.size > 0) {
                promptsList.clear()
            }
            promptsList.addAll(assistantDefaultPromptsInfoFromCache.data)
            showDialogueView()
        } else {
            mAssistantViewModel?.getDefaultPrompts(
                {
                    if (it.data.isNotEmpty()) {
                        if (promptsList.size > 0) {
                            promptsList.clear()
                        }
                        promptsList.addAll(it.data)
                        showDialogueView()
                        AppLog.logDebug(TAG, "getDefaultPrompts onSuccess=${GsonUtils.toJson(it)}")
                        PreferenceStore.getInstance()
                            .put("assistant_default_prompt", GsonUtils.toJson(it))
                    } else {
                        // Even with no prompts, the list and input are shown through
                        // showDialogueView.
                        showDialogueView()
                    }
                },
                {
                    showDialogueView()
                    AppLog.logDebug(TAG, "getDefaultPrompt onError=$it")
                }
            )
        }
    }


    /**
     * Like getDataMessage it parses the data field, but returns the whole object with chatId set
     * to the event's id; it returns null for a null event or empty data.
     */
    private fun getMessageEventData(messageEvent: MessageEvent?): MessageEventData? {
        messageEvent?.let { messageEvent1 ->
            if (!TextUtils.isEmpty(messageEvent1.data)) {
                return GsonUtils.fromJson(messageEvent1.data, MessageEventData::class.java)?.apply {
                    chatId = messageEvent1.id
                }
            }
        }
        return null
    }


    /**
     * Makes the list and input visible and picks a prompt layout: with chat items the horizontal
     * row at the bottom, with an empty chat but prompts a two-column grid, otherwise no prompts.
     * Each call builds a new adapter.
     */
    private fun showDialogueView() {


        binding.dialogueRecyclerview.visibility = View.VISIBLE

        ChatEvents.logIntroPageShow()


        binding.edittext.visibility = View.VISIBLE
        binding.sendTv.visibility = View.VISIBLE

        if (dialogueList.size > 0) {
            showBottomPrompts()
        } else if (promptsList.size > 0) {

            binding.dialoguePromptRecyclerview2.visibility = View.GONE

            binding.dialoguePromptIv.visibility = View.VISIBLE
            binding.dialoguePromptRecyclerview.visibility = View.VISIBLE
            binding.dialoguePromptRecyclerview.layoutManager = GridLayoutManager(this, 2)
            binding.dialoguePromptRecyclerview.adapter = DialoguePromptsAdapter(
                this,
                R.layout.dialogue_prompts_top_item,
                promptsList,
                object : DialoguePromptsAdapter.OnItemClickListener {
                    // A tapped prompt is acted on and then logged with its index, hint and type,
                    // defaulting to an empty hint and type 1.
                    override fun onItemClick(v: AssistantDefaultPromptsItem?, index: Int?) {

                        v?.let {
                            dealWithPromptsItem(v, index)
                        }
                        ChatEvents.logHintTopClick(
                            index, v?.hint ?: "", v?.type ?: 1
                        )
                    }
                }
            )
        } else {
            binding.dialoguePromptIv.visibility = View.GONE
            binding.dialoguePromptRecyclerview.visibility = View.GONE
        }


    }

    /**
     * Hides the grid and its icon, then shows the same prompts as a horizontal row, or hides the
     * row when there are none.
     */
    private fun showBottomPrompts() {
        binding.dialoguePromptIv.visibility = View.GONE
        binding.dialoguePromptRecyclerview.visibility = View.GONE
        if (promptsList.size > 0) {
            binding.dialoguePromptRecyclerview2.visibility = View.VISIBLE

            binding.dialoguePromptRecyclerview2.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.dialoguePromptRecyclerview2.adapter = DialoguePromptsAdapter(
                this,
                R.layout.dialogue_prompts_bot_item,
                promptsList,
                object : DialoguePromptsAdapter.OnItemClickListener {
                    override fun onItemClick(v: AssistantDefaultPromptsItem?, index: Int?) {

                        v?.let {
                            dealWithPromptsItem(v, index)
                        }
                        ChatEvents.logHintDownClick(
                            index,
                            v?.hint ?: "",
                            v?.type ?: 1
                        )
                    }
                }
            )
        } else {
            binding.dialoguePromptRecyclerview2.visibility =
                View.GONE
        }
    }

    /**
     * Switches from grid to row only while the grid icon is visible, which happens when the first
     * message arrives in an empty chat.
     */
    private fun setShowBottomPrompts() {
        if (binding.dialoguePromptIv.visibility == View.VISIBLE) {
            showBottomPrompts()
        }
    }

    /**
     * Type 1 prompts only fill the input, so the user still has to send. Other types add a local
     * notice built from the promotion texts, with no server call, and block sending the way a
     * reply does.
     */
    private fun dealWithPromptsItem(v: AssistantDefaultPromptsItem, index: Int?) {
        SystemUtil.hideKeyboardForView(this, binding.edittext)
        if (v.type == 1) {
            val alertText: String = v.default_question_metadata?.text ?: ""
            setSendMessage(alertText)
        } else {
            if (isAssistantAnswering) {
                ToastUtils.show(
                    "小助手正在进行对话，\n暂时不能发送新内容",
                    this,
                    0,
                    17
                )
            } else {
                val promotion = v.promotion_metadata
                val list = promotion?.texts
                // A promotion without texts does nothing.
                if (list.isNullOrEmpty()) return
                // Example: texts A, B and C give the notice text "AB"; the third entry is not
                // used.
                val alertText = when {
                    list.size == 1 -> {
                        list[0].text ?: ""
                    }
                    list.size >= 2 -> {
                        (list[0].text ?: "") + (list[1].text ?: "")
                    }
                    else -> {
                        ""
                    }
                }

                setShowBottomPrompts()
                // A divider may be added before the notice; with a divider two items are new and a
                // range insert covers them, otherwise the whole list is redrawn.
                val insterLocalTime = insterLocalTimeType()
                val dialogueItem = DialogueItem.create(
                    alertText,
                    0,
                    isUseFadeText = true,
                    type = 6,
                    timestamp = System.currentTimeMillis(),
                    avatarStatus = 2,
                    role = 2,
                    texts = list
                )

                dialogueList.add(0, dialogueItem)

                // Both flags are set as during a reply, so sends stay blocked until
                // insertSpanString or an error path clears them.
                isAssistantAnswering = true
                this.isAnswering = true
                controlSendLoading(this.isAnswering)
                // controlLoading(false) then restores the send label, hides the loader just shown
                // and deselects send.
                controlLoading(false)

                if (insterLocalTime > 1) {
                    assistantDialogueAdapter.notifyItemRangeInserted(
                        0,
                        insterLocalTime
                    )
                } else {
                    assistantDialogueAdapter.notifyDataSetChanged()
                }


                currentEvent = null
                contentAll = ""
                cardInfo = null

            }
        }
    }

    /**
     * Fills the input and puts the cursor at its end; the text watcher then updates the send
     * button.
     */
    private fun setSendMessage(text: String) {
        binding.edittext.setText(text)
        binding.edittext.setSelection(text.length)
    }


    /**
     * 初始化加载动画
     */
    private fun initLoadingView() {
        lvLoading = binding.assistantLoding
        // Picks the dark or light asset folder and animation file to match the current mode.
        if (AppUtils.isDarkMode(this)) {
            lvLoading?.imageAssetsFolder = "lottie/assistant_loading_dark/images/"
            lvLoading?.setAnimation("lottie/assistant_loading_dark/data.json")
        } else {
            lvLoading?.imageAssetsFolder = "lottie/assistant_loding/images/"
            lvLoading?.setAnimation("lottie/assistant_loding/data.json")
        }
        lvLoading?.speed = 1.5f
        // History loading starts here while the animation plays; the history callbacks stop the
        // animation.
        loadMoreData(true)

        lvLoading?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                AppLog.logDebug(TAG, "onAnimationCancel")
            }

            override fun onAnimationEnd(animation: Animator) {
                AppLog.logDebug(TAG, "onAnimationEnd")
            }

            override fun onAnimationRepeat(animation: Animator) {
                AppLog.logDebug(TAG, "onAnimationRepeat")
            }

            override fun onAnimationStart(animation: Animator) {
                AppLog.logDebug(TAG, "onAnimationStart")
            }
        })
    }

    /**
     * 插入卡片消息
     */
    private fun insertCardItem() {
        // Adds the pending card as a type 7 item at index 0, tagged with the reply's chat id so
        // deleteItemCard can remove it with its message, and then clears cardInfo. The scroll and
        // the refresh of index 0 happen even when no card is pending.
        AppLog.logDebug(TAG, "插入card cardInfo=${cardInfo?.toString()}")
        val info = cardInfo
        if (info != null) {
            val dialogueItem = DialogueItem.create(
                state = 0,
                chatId = info.chatId ?: "",
                timestamp = System.currentTimeMillis(),
                type = 7,
                role = 2,
                cardInfo = info
            )
            dialogueList.add(0, dialogueItem)
            assistantDialogueAdapter.notifyItemInserted(0)
            ChatEvents.logFunctionCardShow(info.title)
            cardInfo = null
        }
        toRecyclerViewEnd()
        notifiAdapterData()
    }

    /**
     * 回答文字动画结束后的处理
     */
    fun insertSpanString() {
        // A reply counts as failed when the newest item's content is the fixed error text; failed
        // replies and quota notices only clear the flags and scroll.
        val isErrorReply =
            dialogueList.size > 0 && dialogueList[0].content == "开小差了😭，换个问题试试"
        AppLog.logDebug(TAG, isErrorReply.toString())
        if (singleEvent?.event != QUOTA_EXCEEDED && !isErrorReply) {
            val userId = UserManager.getInstance().userId
            // The key is per user when a user id exists and shared otherwise; its flag decides
            // whether the profile prompt may still be shown.
            var assistantPerfectionCacheKey = "assistant_perfection_user_info"
            if (!TextUtils.isEmpty(userId)) {
                assistantPerfectionCacheKey = "assistant_perfection_user_info" + userId
            }
            AppLog.logDebug(TAG, "onTextAnimationEnd key=$assistantPerfectionCacheKey")
            val showPerfection =
                PreferenceStore.getInstance().get(assistantPerfectionCacheKey, true)
            // While the flag is set and user info is loaded, a profile under 100 percent gets a
            // one-time type 6 notice and the flag is cleared either way. insertCardItem is called
            // only in the branch where the flag was already cleared.
            if (showPerfection) {
                val editUserInfo = mUserFragmentViewMode?.mEditUserInfo?.value
                AppLog.logDebug(TAG, "onTextAnimationEnd editUserInfo=$editUserInfo")
                if (editUserInfo != null) {
                    //资料未完善时提示去完善
                    if (editUserInfo.completed_percent < 100) {
                        val dialogueItem = DialogueItem()
                        dialogueItem.state = 0
                        dialogueItem.content = "想让我给出更贴心的回答,去完善个人信息吧~"
                        dialogueItem.timestamp = System.currentTimeMillis()
                        dialogueItem.isUseFadeText = true
                        dialogueItem.type = 6
                        dialogueItem.feedback_type = 0
                        dialogueList.add(0, dialogueItem)
                        assistantDialogueAdapter.notifyDataSetChanged()
                        PreferenceStore.getInstance().put(assistantPerfectionCacheKey, false)
                        isAnswering = false
                        isAssistantAnswering = false
                        controlSendLoading(false)
                    } else {
                        PreferenceStore.getInstance().put(assistantPerfectionCacheKey, false)
                        isAnswering = false
                        isAssistantAnswering = false
                        controlSendLoading(false)
                        toRecyclerViewEnd()
                        notifiAdapterData()
                    }
                } else {
                    isAnswering = false
                    isAssistantAnswering = false
                    controlSendLoading(false)
                    toRecyclerViewEnd()
                    notifiAdapterData()
                }
            } else {
                isAnswering = false
                isAssistantAnswering = false
                controlSendLoading(false)
                toRecyclerViewEnd()
                notifiAdapterData()
                insertCardItem()
            }
            return
        }
        isAnswering = false
        isAssistantAnswering = false
        controlSendLoading(false)
        toRecyclerViewEnd()
    }

    /**
     * Adds the overlay in code, stretched from below the title to the parent bottom with height 0
     * as a match constraint. show is posted so that it runs after the overlay has been laid out.
     */
    private fun showGuidanceView() {
        window.setBackgroundDrawableResource(R.drawable.assistant_guidance_bg)
        guidanceView = AssistantGuidanceView(this)
        ChatEvents.logChatbotShow()
        val layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        layoutParams.topToBottom = R.id.title_tips
        layoutParams.bottomToBottom = 0
        binding.assistantRoot.addView(guidanceView, layoutParams)
        binding.assistantRoot.post {
            guidanceView?.show(AssistantGuidanceListener(this))
        }
    }


    /**
     * Adds a type 3 time divider at index 0 when the chat is empty or the newest item is more than
     * 5 minutes old. It returns how many items the caller's new entry will make at the top: 2 with
     * a divider, 1 without.
     */
    private fun insterLocalTimeType(): Int {
        var insterLocalTime = 2
        if (dialogueList.size > 0) {
            val timestamp = dialogueList[0].timestamp

            // A 13-digit timestamp is read as milliseconds and divided by 1000; any other length
            // is taken as seconds.
            val timestampTodo = if (timestamp.toString().length == 13) {
                timestamp / 1000
            } else {
                timestamp
            }

            val timestampNow = System.currentTimeMillis() / 1000
            // Example: a gap of 301 seconds adds a divider and returns 2; a gap of exactly 300
            // seconds returns 1.
            if (timestampNow - timestampTodo > 5 * 60) {
                val dialogueItem = DialogueItem.create(
                    type = 3,
                    timestamp = timestampNow,
                )
                // This divider stores seconds. The empty-chat divider below stores milliseconds,
                // and readers tell the two apart by the 13-digit check.
                dialogueList.add(0, dialogueItem)
            } else {
                insterLocalTime = 1
            }
        } else {
            val timestampNow = System.currentTimeMillis()
            val dialogueItem = DialogueItem.create(
                type = 3,
                timestamp = timestampNow,
            )
            // In an empty chat a divider always comes first, and the count stays 2.
            dialogueList.add(0, dialogueItem)
        }
        return insterLocalTime
    }


    /**
     * Called after every incoming event. Until a report succeeds, each event starts another one; a
     * failure leaves the done flag false, so the next event tries again.
     */
    private fun reportActivitiesTask() {
        if (mAssistantViewModel?.isBelongToActivitiesTask == true && mAssistantViewModel?.isActivitiesTaskDone != true) {
            commonActivitiesHelper?.reportTask({
                mAssistantViewModel?.isActivitiesTaskDone = true
            }, {
                mAssistantViewModel?.isActivitiesTaskDone = false
            })
        }
    }


    /**
     *   销毁 则stop pull loop
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending callback and closes the event stream so that no callback reaches a
        // destroyed screen; dialogs still open are dismissed with state loss allowed.
        HandlerUtils.getMainHandler().removeCallbacks(loadingViewRunnable)
        stopLoadingAnimation()
        singleEvent = null
        mAssistantViewModel?.eventSource?.close()
        mAssistantItemDeleteDialog?.dismissAllowingStateLoss()
        mAssistantRechargeVipDialog?.dismissAllowingStateLoss()
        mAssistantRechargeDosingDialog?.dismissAllowingStateLoss()
        mAssistantExitDialog?.dismissAllowingStateLoss()
        mAssistantSunLightValueSheetDialog?.dismiss()
        mAssistantFeedBackDialog?.dismiss()
        mAssistantItemActionWindow?.dismiss()
        commonActivitiesHelper?.cancelCountDown()
        // Turns the profile prompt back on for the next visit.
        clearPerfectionInfo()
    }

    /**
     * Sets the profile-prompt flag back to true under a key built from the user info's uuid;
     * without a uuid nothing is written.
     */
    private fun clearPerfectionInfo() {
        val uuid = UserManager.getInstance()?.userInfo?.uuid ?: ""
        if (!TextUtils.isEmpty(uuid)) {
            val assistantPerfectionCacheKey = "assistant_perfection_user_info" + uuid
            PreferenceStore.getInstance().put(assistantPerfectionCacheKey, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // From now on onResume refetches user info, for example after returning from an edit
        // screen.
        isFirstLoading = false
        mAssistantItemDeleteDialog?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume because onCreate has just fetched the same data.
        if (!isFirstLoading) {
            mUserFragmentViewMode?.getUserInfo()
        }

        // Refreshes quotas only after a recharge or VIP page was opened from this screen, then
        // clears the request.
        if (isNeedsRefresh) {
            mAssistantViewModel?.getSmartQuotas()
            isNeedsRefresh = false
        }

        mAssistantViewModel?.getSmartPrivileges()
    }


    override fun onStop() {
        super.onStop()
        // Dropping the last event here means that a quota_exceeded seen before stopping no longer
        // changes later error handling.
        singleEvent = null
    }

    /**
     * After a login the guidance overlay hides, the quota pill shows, and history reloads with the
     * guide check, which then fetches prompts and quotas. A logout only hides the pill.
     */
    override fun onUserLogin(force: Boolean) {
        super.onUserLogin(force)
        mUserFragmentViewMode?.getUserInfo()
        if (UserManager.getInstance().isLoggedIn) {
            if (guidanceView != null && guidanceView?.visibility == View.VISIBLE) {
                guidanceView?.visibility = View.GONE
            }
            binding.clDosingNum.visibility = View.VISIBLE
            loadMoreData(true)
        } else {
            binding.clDosingNum.visibility = View.GONE
        }
    }


    /***
     * 历史记录开始
     * */


    /**
     * 加载更多消息
     * isLoading 加载完成后是否进行引导判断并滚动到底部
     */
    private fun loadMoreData(isLoading: Boolean = false) {
        //loading要显示
        val dialogueItemLoading = DialogueItem.create(
            type = 4,
        )
        // A type 4 loading item is appended at the end, the oldest side; removeLoadingMoreItem
        // later removes the last item, relying on this one still being there.
        val index = dialogueList.size
        dialogueList.add(
            index,
            dialogueItemLoading
        )
        assistantDialogueAdapter.notifyItemInserted(index)


        if (dialogueList.size > 0) {
            // The cursor is the id of the last item whose id is not 0, so dividers and markers
            // with id 0 are skipped.
            val find = dialogueList.reversed().find {
                it.id != 0L
            }
            if (find != null) {
                mLastId = find.id
                AppLog.logDebug(TAG, "找到满足条件的对象：${find.id}")
            }
        } else {
            mLastId = 0

        }
        // The request runs 400 ms later on the main handler, with the cursor and flag fixed now.
        HandlerUtils.getMainHandler().postDelayed(
            {
                getHistoryMessage(mLastId, isLoading)
            },
            400
        )
    }


    /**
     * 历史记录
     * lastId 历史记录的最后一个
     * */
    private fun getHistoryMessage(lastId: Long?, isLoading: Boolean = false) {
        // Fetches a page older than lastId; the last message's id in the page becomes the next
        // cursor.
        mAssistantViewModel?.getHistoryMessage(
            PAGE_SIZE,
            lastId,
            {
                stopLoadingAnimation()
                removeLoadingMoreItem()
                val messageList = it.messages

                if (messageList.isNotEmpty()) {
                    mLastId = messageList[messageList.size - 1].id.toLong()
                    // The page is walked oldest first so that dividers can be placed by time, then
                    // reversed back to newest first and appended after the existing, newer items.
                    val reversedList = messageList.reversed()
                    var lastTimestamp: Long = reversedList.first().timestamp
                    if (lastTimestamp.toString().length == 13) {
                        lastTimestamp /= 1000
                    }
                    val loadDialogueList = ArrayList<DialogueItem>()
                    val firstTimeItem = DialogueItem()
                    firstTimeItem.timestamp = reversedList.first().timestamp
                    firstTimeItem.type = 3
                    // Each page starts with a divider before its oldest message.
                    loadDialogueList.add(firstTimeItem)
                    for (index in reversedList.indices) {
                        // The view type is taken from the message role.
                        reversedList[index].type = reversedList[index].role
                        // Indexed through messageList instead of reversedList, but because the
                        // loop covers every index, each message still gets the value once.
                        messageList[index].customLocalTextType =
                            if (mUserFragmentViewMode?.mEditUserInfo?.value?.show_completed_award == true) 0 else -1

                        var itemTimestamp = reversedList[index].timestamp
                        if (itemTimestamp.toString().length == 13) {
                            itemTimestamp /= 1000
                        }
                        //满足大于五分钟
                        if (itemTimestamp - lastTimestamp > 5 * 60) {
                            val timeItem = DialogueItem()
                            timeItem.timestamp = reversedList[index].timestamp
                            timeItem.type = 3
                            loadDialogueList.add(timeItem)
                            lastTimestamp = itemTimestamp
                        }
                        loadDialogueList.add(
                            reversedList[index]
                        )
                    }

                    loadDialogueList.reverse()

                    dialogueList.addAll(loadDialogueList)
                    // Example: 20 messages leave paging on, while 19 end it and add the end
                    // marker.
                    hasMore = messageList.size >= PAGE_SIZE

                    if (!hasMore) {
                        addNoMoreItem()
                    }

                    // Redraws everything because items were added at the end and the loader was
                    // removed.
                    assistantDialogueAdapter.notifyDataSetChanged()

                } else {
                    hasMore = false
                    addNoMoreItem()
                }

                //更新数据
                if (isLoading) {
                    // Only the first load and the post-login load run the guide check and scroll
                    // to the newest item.
                    judgeIsShowGuideAction()
                    toRecyclerViewEnd()
                }
            },
            {
                // On failure the loader is still removed, and on a first load the guide check
                // still runs.
                stopLoadingAnimation()
                removeLoadingMoreItem()
                if (isLoading) {
                    judgeIsShowGuideAction()
                    toRecyclerViewEnd()
                }
            }
        )
    }


    /**
     * 获取聊天配额
     * */

    private fun getSmartQuotas() {
        // Shows a recharge dialog when no messages remain; errors are only logged.
        mAssistantViewModel?.getSmartQuotas({
            if (it.remain == 0) {
                judgeShowChargeDialog()
            }
        }, {
            AppLog.logDebug(TAG, "onError")
        })
    }


    /**
     * Posted so the scroll runs after pending adapter changes are laid out; position 0 is the
     * newest item.
     */
    fun toRecyclerViewEnd() {
        binding.dialogueRecyclerview.post {
            mLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Rebinds only index 0, the newest item.
     */
    private fun notifiAdapterData() {
        if (dialogueList.size > 0) {
            assistantDialogueAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Removes the last item, expected to be the loader added by loadMoreData; notifyItemRemoved
     * gets the new size, which equals the removed item's old index.
     */
    private fun removeLoadingMoreItem() {
        if (dialogueList.size > 0) {
            dialogueList.removeAt(dialogueList.size - 1)
            assistantDialogueAdapter.notifyItemRemoved(dialogueList.size)
        }
    }


    /**
     * Appends one type 5 end marker at the oldest end unless the last item already is one; an
     * empty list gets none.
     */
    private fun addNoMoreItem() {
        if (dialogueList.size > 0) {
            if (dialogueList[dialogueList.size - 1].type != 5) {
                val item = DialogueItem()
                item.type = 5
                val index: Int = dialogueList.size
                dialogueList.add(index, item)
                assistantDialogueAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun startLoadingAnimation() {
        lvLoading?.visibility = View.VISIBLE
        lvLoading?.playAnimation()
    }

    /**
     * Cancels the animation only while it runs but always hides the view; with no loader view it
     * does nothing.
     */
    private fun stopLoadingAnimation() {
        if (lvLoading?.isAnimating == true) {
            lvLoading?.cancelAnimation()
        }
        lvLoading?.visibility = View.GONE
    }


    /**
     *   退出确认弹窗
     */
    fun showAssistantExitDialog() {

        // onDelete finishes the activity, and onCancel leaves the running reply alone.
        mAssistantExitDialog = AssistantExitDialogs.createDialog(this,
            object : AssistantExitDialogs.AssistantExitListener {

                override fun onCancel() {

                }

                override fun onDelete() {
                    finish()
                }
            })

        mAssistantExitDialog?.showDialog()
    }


    /**
     *   删除确认弹窗
     */
    fun showAssistantItemDeleteDialog(dialogueItem: DialogueItem) {

        // The item is deleted only after confirmation; the dialog is kept in a field so that
        // onPause and onDestroy can dismiss it.
        mAssistantItemDeleteDialog = AssistantDeleteDialog.createDialog(this,
            object : AssistantDeleteDialog.AssistantDeleteListener {
                override fun onDelete() {
                    deleteItem(dialogueItem)
                    ChatEvents.logConfirmDeleteChatMessage()
                }

                override fun onCancel() {
                }
            })

        mAssistantItemDeleteDialog?.showDialog()
    }


    /**
     * Items of types 5, 6 and 7 exist only locally and are removed at once. Others need content, a
     * chat id and a role other than -1; they are deleted on the server first and removed locally,
     * with the cards of the same chat, only on success.
     */
    private fun deleteItem(dialogueItemDelete: DialogueItem) {
        if (dialogueItemDelete.type == 5 || dialogueItemDelete.type == 6 || dialogueItemDelete.type == 7) {
            deleteItemReal(dialogueItemDelete)
            return
        }
        val chatId = dialogueItemDelete.chat_id
        val role = dialogueItemDelete.role
        if (TextUtils.isEmpty(dialogueItemDelete.content) || TextUtils.isEmpty(chatId) || role == -1 || chatId == null) {
            return
        }
        mAssistantViewModel?.apply {
            deleteMessage(chatId, role.toString(), {
                AppLog.logDebug(TAG, "deleteMessage onSuccess")
                deleteItemReal(dialogueItemDelete)
                // Cards are removed through deleteItem, which takes the local-only branch for type
                // 7.
                deleteItemCard(dialogueItemDelete)
            }) {
                AppLog.logDebug(TAG, "deleteMessage onError=$it")
                ToastUtils.show(
                    "删除失败，请稍后重试",
                    this@AssistantActivity,
                    gravity = 17
                )
            }
        }
    }

    /**
     * Collects the matching cards first and deletes them afterwards, so dialogueList is not
     * changed while it is being iterated.
     */
    private fun deleteItemCard(dialogueItemDelete: DialogueItem) {

        if (dialogueList.isNotEmpty()) {
            val mutableListOf = mutableListOf<DialogueItem>()

            for (dialogueItem in dialogueList) {
                if (dialogueItem.chat_id == dialogueItemDelete.chat_id && dialogueItem.type == 7) {

                    mutableListOf.add(dialogueItem)
                }

            }
            if (mutableListOf.isNotEmpty()) {
                for (i in mutableListOf) {
                    deleteItem(i)
                }
            }

        }
    }

    /**
     * Removes the item, then the item that moved into its index, the next older entry, if that is
     * a divider or the end marker. If exactly one item then remains at that index and is one of
     * those, it is removed too. An empty list brings back the start prompts.
     */
    private fun deleteItemReal(dialogueItemDelete: DialogueItem) {
        if (dialogueList.isNotEmpty()) {
            val indexOfFirst = dialogueList.indexOf(dialogueItemDelete)
            if (indexOfFirst < 0) {
                return
            }

            dialogueList.remove(dialogueItemDelete)

            if (indexOfFirst >= 0 && indexOfFirst < dialogueList.size) {
                var dialogueItemNear = dialogueList[indexOfFirst]
                // Example: in [reply, user, divider, …], deleting the user at index 1 moves the
                // divider to 1, and it is removed as well.
                if (dialogueItemNear.type == 3 || dialogueItemNear.type == 5) {
                    dialogueList.remove(dialogueItemNear)
                }

                if (dialogueList.size == 1 && indexOfFirst < dialogueList.size) {
                    dialogueItemNear = dialogueList[indexOfFirst]
                    if (dialogueItemNear.type == 3 || dialogueItemNear.type == 5) {
                        dialogueList.remove(dialogueItemNear)
                    }
                }
            }


            // Redraws the whole list because up to three items may have gone.
            assistantDialogueAdapter.notifyDataSetChanged()
            if (dialogueList.size <= 0) {
                showDialogueView()
            }
        }
    }

    /**
     * 移除消息后刷新列表并滚动到对应位置
     */
    private fun deleteUpdateAction(dialogueItem: DialogueItem, position: Int, itemCount: Int) {
        dialogueList.remove(dialogueItem)
        assistantDialogueAdapter.notifyItemRangeRemoved(0, itemCount)
        assistantDialogueAdapter.notifyItemRangeInserted(0, dialogueList.size)
        binding.dialogueRecyclerview.post {
            if (position > 0) {
                if (isAssistantAnswering) {
                    mLayoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    binding.dialogueRecyclerview.smoothScrollToPosition(position - 1)
                }
            } else if (isAssistantAnswering) {
                mLayoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                binding.dialogueRecyclerview.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * SVIP users are offered the first quota product's price and quantity, if any product has
     * loaded; others get the VIP dialog. The popup is logged in both cases, even when no dialog
     * appears.
     */
    private fun judgeShowChargeDialog() {
        if (UserManager.getInstance().isSvip) {
            AppLog.logDebug(
                TAG,
                "mAssistantViewModel?.mAssistantQuotaProductsInfo=${mAssistantViewModel?.mAssistantQuotaProductsInfo}"
            )
            val assistantQuotaItemBeans =
                mAssistantViewModel?.mAssistantQuotaProductsInfo?.value?.products
            if (assistantQuotaItemBeans != null && assistantQuotaItemBeans.isNotEmpty()) {
                val item = assistantQuotaItemBeans[0]
                showAssistantRechargeDosingDialog(
                    item.price,
                    item.quantity.toString()
                )
            }
        } else {
            showAssistantRechargeVipDialog()
        }

        ChatEvents.logChatPageNumLimitPopup()
    }


    /**
     * A null price or quantity becomes an empty string before it reaches the dialog.
     */
    private fun showAssistantRechargeDosingDialog(price: String? = "", quantity: String? = "") {

        mAssistantRechargeDosingDialog = AssistantRechargeQuotaDialog.createDialog(
            price ?: "", quantity ?: "", this,
            object :
                AssistantRechargeQuotaDialog.AssistantRechargeQuotaListener {
                // Opens the top-up screen and marks quotas for a refresh on return.
                override fun onCharge() {
                    ChatEvents.logChatNumLimitPopupClick()
                    PaymentTracker.trackPaymentClick("chat_page_num_limit_popup", null, false)
                    AddSunLightValueActivity.start(this@AssistantActivity)
                    isNeedsRefresh = true
                }

                override fun onClose() {

                }
            })


        mAssistantRechargeDosingDialog?.showDialog()
    }

    private fun showAssistantRechargeVipDialog() {
        mAssistantRechargeVipDialog = AssistantRechargeVipDialog.createDialog(
            this,
            object :
                AssistantRechargeVipDialog.AssistantRechargeVipListener {
                // Opens the VIP center and marks quotas for a refresh on return.
                override fun onCharge() {
                    VipCenterHelper.startVipCenter(
                        this@AssistantActivity,
                        fromPage = "chat_page_num_limit_popup",
                        vpPage = 3
                    )
                    isNeedsRefresh = true
                    ChatEvents.logChatNumLimitPopupClick()

                    PaymentTracker.trackPaymentClick("chat_page_num_limit_popup", null, false)
                }

                override fun onClose() {

                }
            })

        mAssistantRechargeVipDialog?.showDialog()
    }

    /**
     * The typed text, or an empty string for null, is posted with the given feedback type for this
     * item.
     */
    fun showFeedBackContentDialog(type: Int, dialogueItem: DialogueItem) {
        mAssistantFeedBackDialog = AssistantFeedBackDialog.createDialog(
            this,
            object :
                AssistantFeedBackDialog.FeedBackListener {
                override fun onSubmit(text: String?) {
                    postFeedBack(type, dialogueItem, text ?: "")
                    ChatEvents.logMessageFeedbackSubmit(text)
                }

                override fun onCancel() {
                }
            })
        mAssistantFeedBackDialog?.showDialog()
    }

    /**
     * 提交反馈
     * type 为 2 或 3 时附带 content
     */
    fun postFeedBack(type: Int, dialogueItem: DialogueItem, content: String = "") {

        // Feedback needs the item's chat id; without one nothing is sent.
        val chatId = dialogueItem.chat_id
        if (TextUtils.isEmpty(chatId)) {
            return
        }
        //请求体相关
        val requestBodyParams = JSONObject().apply {
            put("chat_id", dialogueItem.chat_id)
            put("type", type)
            if (type == 2 || type == 3) {
                put("content", content)
            }
        }
        // The body is the JSON object as text, with a UTF-8 JSON media type.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            requestBodyParams.toString()
        )
        // Passes FeedBackUpdateAction, built from the type, this activity and the item, together
        // with an error handler that only shows a toast.
        mAssistantViewModel?.postFeedBack(
            requestBody,
            FeedBackUpdateAction(type, this, dialogueItem),

            { errorCode: String?, messsage: String ->
                ToastUtils.show(
                    "网络不佳，请稍后提交",
                    this,
                    gravity = 17
                )
            }
        )
    }

    /**
     * True when the visible extent plus the scroll offset reaches the full range. Example: range
     * 3000, extent 1000, offset 2000 gives true; offset 1900 gives false. Only the scroll logging
     * uses it.
     */
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }

}
