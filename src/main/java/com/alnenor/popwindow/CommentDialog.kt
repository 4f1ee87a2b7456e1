/*
 * Shows a rating dialog with good, fair and poor choices and an optional comment box. The
 * companion's shouldShowDialog decides whether a given entrance may show it. show() stores the
 * popup time for its entrance in PreferenceStore and sends a show event. shouldShowDialog later
 * reads those same three time keys, so each entrance appears once and stays at least a day away
 * from the others. Choosing a rating sets commentType and changes the submit button; submitting
 * reads commentType, may open the app market, sends a click event, stores a submitted flag and
 * dismisses.
 */
package com.alnenor.popwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AppInitializer
import app.common.UrlConfig
import com.alnenor.huawei.R
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.CRouter
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

/**
 * entrance should be one of the ENTRANCE_ constants; it picks the popup-time key that show()
 * writes and the timing value sent with every event.
 */
class CommentDialog(context: Context, private val entrance: Int) : AlertDialog(context, R.style.NormalDialog) {

    private var btnClose: View? = null
    private var btnSatisfy: View? = null
    private var btnNormal: View? = null
    private var btnUnsatisfy: View? = null
    private var etComment: EditText? = null
    private var btnSubmit: TextView? = null

    /**
     * Holds the last chosen rating and stays NONE until a rating button is clicked; the submit
     * handler maps NONE to fair, the same as FAIR.
     */
    private var commentType = CommentType.NONE

    object CommentType {
        const val NONE = 0
        const val GOOD = 1
        const val FAIR = 2
        const val POOR = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment)
        btnClose = findViewById(R.id.btn_close)
        btnSatisfy = findViewById(R.id.btn_satisfy)
        btnNormal = findViewById(R.id.btn_normal)
        btnUnsatisfy = findViewById(R.id.btn_unsatisfy)
        etComment = findViewById(R.id.et_comment)
        btnSubmit = findViewById(R.id.btn_submit_feedback)
        // Touches outside are ignored, so the dialog closes through the close button, submit or
        // back.
        setCanceledOnTouchOutside(false)
        // Listeners are attached only after findViewById, because before that each ?. call on the
        // button fields would find null and attach nothing.
        setListener()
    }

    override fun show() {
        super.show()
        val window = window
        // Clearing these flags after super.show() lets the comment EditText take focus and bring
        // up the input method.
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // The timestamp is written off the main thread; an entrance outside the three constants
        // writes nothing, so shouldShowDialog never sees that popup.
        BackgroundTaskExecutor.execute {
            when (entrance) {
                ENTRANCE_CARD -> {
                    PreferenceStore.getInstance()
                        .put(
                            "KEY_CARD_COMMENT_DIALOG_POPUP_TIME",
                            System.currentTimeMillis()
                        )
                }
                ENTRANCE_SHARE -> {
                    PreferenceStore.getInstance()
                        .put(
                            "KEY_SHARE_COMMENT_DIALOG_POPUP_TIME",
                            System.currentTimeMillis()
                        )
                }
                ENTRANCE_USER -> {
                    PreferenceStore.getInstance()
                        .put(
                            "KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME",
                            System.currentTimeMillis()
                        )
                }
            }
        }
        putHuoshanLog("feedback_popup_show")
    }

    private fun setListener() {
        btnClose?.setOnClickListener { v: View? ->
            dismiss()
        }
        btnSatisfy?.setOnClickListener(commentItemClickListener)
        btnNormal?.setOnClickListener(commentItemClickListener)
        btnUnsatisfy?.setOnClickListener(commentItemClickListener)
        btnSubmit?.setOnClickListener {
            // A good rating opens the market first, and the code still goes on to send the event,
            // store the flag and dismiss.
            if (commentType == CommentType.GOOD) {
                goToFiveStarPraise()
            }
            // The text is cut to its first 300 characters, so 350 typed characters are sent as
            // 300; content goes into the event only when non-empty.
            var content = etComment?.text.toString()
            if (content.length > 300) {
                content = content.substring(0, 300)
            }
            // NONE and FAIR both fall through to the default fair.
            var type = "fair"
            when (commentType) {
                CommentType.GOOD -> type = "good"
                CommentType.POOR -> type = "poor"
            }
            val obj = JSONObject()
            obj.put("type", type)
            if (content.isNotEmpty()) {
                obj.put("content", content)
            }
            obj.put("timing", logTimingParam)
            TrackEventHelper.trackEventJson("feedback_popup_click", obj)
            // Only fair, poor and NONE get the thank-you toast, since a good rating has just left
            // for the market.
            if (commentType != CommentType.GOOD) {
                ToastUtils.show(context, R.string.thanks_for_your_feedback)
            }
            // The same flag is stored for every rating, whether or not any text was typed.
            PreferenceStore.getInstance()
                .put("KEY_SUBMIT_COMMENT_FEEDBACK", "1")
            dismiss()
        }
    }

    private val commentItemClickListener =
        View.OnClickListener { view ->
            btnSubmit?.visibility = View.VISIBLE
            // The box is hidden first and shown again only by the fair and poor branches below.
            etComment?.visibility = View.GONE
            etComment?.requestFocus()
            setSelect(view)
            when (view.id) {
                R.id.btn_satisfy -> {
                    commentType = CommentType.GOOD
                    btnSubmit?.text = context.getString(R.string.to_five_star_praise)
                }
                R.id.btn_normal -> {
                    commentType = CommentType.FAIR
                    etComment?.visibility = View.VISIBLE
                    btnSubmit?.text = context.getString(R.string.submit_feedback)
                }
                R.id.btn_unsatisfy -> {
                    commentType = CommentType.POOR
                    etComment?.visibility = View.VISIBLE
                    btnSubmit?.text = context.getString(R.string.submit_feedback)
                }
            }
        }

    /**
     * Clears all three rating buttons first, so exactly the clicked one shows as selected.
     */
    private fun setSelect(view: View) {
        btnSatisfy?.isSelected = false
        btnNormal?.isSelected = false
        btnUnsatisfy?.isSelected = false
        view.isSelected = true
    }

    /**
     * 去五星好评
     */
    private fun goToFiveStarPraise() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + context.packageName)
        // resolveActivity returns null when no installed app handles the market: URI, so the app
        // site opens in a browser instead of the start call failing.
        if (intent.resolveActivity(context.packageManager) != null) { //可以接收
            context.startActivity(intent)
        } else { //没有应用市场
            CRouter.openInBrowser(context, UrlConfig.appSite)
        }
    }

    // 上报
    private fun putHuoshanLog(event: String) {
        // Sends the event with only the timing field; a JSONException while building the object is
        // printed, not thrown.
        try {
            val obj = JSONObject()
            obj.put("timing", logTimingParam)
            TrackEventHelper.trackEventJson(event, obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the entrance to the timing value; ENTRANCE_USER and any unknown value both give
     * profile_rate.
     */
    private val logTimingParam: String
        get() = when (entrance) {
            ENTRANCE_CARD -> {
                "hourly_card"
            }
            ENTRANCE_SHARE -> {
                "main_share"
            }
            else -> {
                "profile_rate"
            }
        }

    companion object {
        const val ENTRANCE_CARD = 0 // 卡片气泡
        const val ENTRANCE_SHARE = 1 // 分享气泡
        const val ENTRANCE_USER = 2 // 个人中心气泡

        /**
         * 判断是否展示
         * @param entrance  来源：卡片或者分享
         * @return 是否展示
         */
        fun shouldShowDialog(entrance: Int): Boolean {
            // 开关
            var commentFeedbackFlag = false
            // A false remote flag blocks every entrance before any time check runs.
            if (AppInitializer.commentFeedbackFlag) {
                commentFeedbackFlag = true
            }
            if (!commentFeedbackFlag) {
                return false
            }
            // Milliseconds since the account time, which each branch compares against its own
            // minimum age.
            val accountTime = System.currentTimeMillis() - UserManager.getInstance().getAccountTimeMillis()

            // Share needs an account at least 8 days old (691,200,000 ms, small enough for Int),
            // no earlier share popup, and no card or user-center popup in the last 86,400,000 ms.
            if (entrance == ENTRANCE_SHARE) {
                if (accountTime < 8 * 24 * 60 * 60 * 1000) {
                    // 注册时间不足8天
                    return false
                }
                val cardCommentDialogPopTime = PreferenceStore.getInstance().get(
                        "KEY_SHARE_COMMENT_DIALOG_POPUP_TIME",
                        0L
                    )
                if (cardCommentDialogPopTime > 0) {
                    // 分享气泡之前弹出过
                    return false
                }
                val cardPopTime = PreferenceStore.getInstance().get(
                        "KEY_CARD_COMMENT_DIALOG_POPUP_TIME",
                        0L
                    )
                val shareCommentDialogPopTime = PreferenceStore.getInstance().get(
                        "KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME",
                        0L
                    )
                // Example: a card popup 10 hours ago and a user-center popup 3 days ago give the
                // card time as the maximum, which is within 24 hours, so the result is false.
                val lastPopTime = max(cardPopTime, shareCommentDialogPopTime)
                if (System.currentTimeMillis() - lastPopTime <= 24 * 60 * 60 * 1000) {
                    // 一天内出现过卡片或个人中心气泡
                    return false
                }
                return true
            } else if (entrance == ENTRANCE_CARD) {
                // 30 days is 2,592,000,000 ms, more than Int's 2,147,483,647, so the L suffix
                // keeps the product from overflowing.
                if (accountTime < 30L * 24 * 60 * 60 * 1000) {
                    // 注册时间不足30天
                    return false
                }
                val cardCommentDialogPopTime = PreferenceStore.getInstance().get(
                        "KEY_CARD_COMMENT_DIALOG_POPUP_TIME",
                        0L
                    )
                if (cardCommentDialogPopTime > 0) {
                    // 卡片气泡之前弹出过
                    return false
                }
                val sharePopTime = PreferenceStore.getInstance().get(
                        "KEY_SHARE_COMMENT_DIALOG_POPUP_TIME",
                        0L
                    )
                val shareCommentDialogPopTime = PreferenceStore.getInstance().get(
                        "KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME",
                        0L
                    )
                // A key never written reads as 0L, so with no share or user-center popup the
                // difference is the current time and the check passes.
                val lastPopTime = max(sharePopTime, shareCommentDialogPopTime)
                if (System.currentTimeMillis() - lastPopTime <= 24 * 60 * 60 * 1000) {
                    // 一天内出现过分享或个人中心气泡
                    return false
                }
                return true
            } else {
                // ENTRANCE_USER and any other value never qualify through this method.
                return false
            }
        }
    }
}
