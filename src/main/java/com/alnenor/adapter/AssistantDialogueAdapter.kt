/*
 * Shows a chat-style list of DialogueItem entries in a RecyclerView and picks each row's layout
 * from the item's type: user questions, assistant answers and tips, function cards, time
 * separators and placeholder rows. onBindViewHolder sends each holder to a do...Logic method.
 * Answer binding renders markdown through one shared Markwon instance, can type text in through
 * FadeInTextView, and builds tappable suggestion or tip spans. When a typing animation ends, the
 * adapter writes state back into the item by clearing isUseFadeText and setting
 * isShowAnswerFeedBackUi, so later rebinds draw static text instead. Every user action and
 * animation milestone leaves through OnDialogueEventListener.
 */
package com.alnenor.adapter

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import assistant.spans.AssistantSpans
import analytics.ChatEvents
import com.alnenor.entity.DialogueItem
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.FadeInTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import tracking.ClickTracker
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.tables.TablePlugin

/**
 * datas is the same MutableList object the caller passes in, and notifyData changes it in place,
 * so the caller and the adapter share one list.
 */
class AssistantDialogueAdapter(
    context: Activity,
    private var datas: MutableList<DialogueItem>,
    val onEventListener: OnDialogueEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the Activity passed in. Inflation, colors, image loading and span creation all use it.
     */
    private var mContext = context
    /**
     * One Markwon instance, with the core and table plugins, parses every markdown string this
     * adapter shows, including plain labels such as times and titles.
     */
    private val markWon: Markwon = Markwon.builder(context)
        .usePlugin(CorePlugin.create())
        .usePlugin(TablePlugin.create(context))
        .build()

    /**
     * Callbacks from rows back to the screen. onFeedbackClick gets 1 from the give-up label and 2
     * from the step-on label. onTypingFinished fires once an answer's whole fade-in chain ends.
     * onSuggestionShown fires on each height change and when the suggestion block appears.
     */
    interface OnDialogueEventListener {
        fun onFeedbackClick(type: Int, item: DialogueItem)
        fun onRetryClick(view: View)
        fun onItemLongClick(item: DialogueItem, view: View)
        // position is nullable, so span-based callers can omit it. The card row passes its adapter
        // position.
        fun onActionClick(redirect: String, actionType: String, position: Int?)
        fun onTypingFinished()
        fun onFeedbackLabelClick()
        fun onQuotaTipsClick()
        fun onInformationTipsClick()
        fun onSuggestionShown()
    }

    /**
     * The viewType here is whatever getItemViewType returned, which is the item's type field.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 2 and 6 share one answer layout. doAnswerViewLogic later tells them apart: 6
            // shows local or server tips, 2 shows answer content.
            2, 6 -> {
                // 普通回答视图
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialogue_answer_item, parent, false)
                AnswerViewHolder(view)
            }

            7 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialogue_card_item, parent, false)
                CardViewHolder(view)
            }

            // Types 3 and 4 share the time layout. doTimeViewLogic shows a loading label for 4 and
            // a formatted time for 3.
            3, 4 -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.dialogue_time_item, parent, false)
                TimeViewHolder(view)
            }

            5 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialogue_no_more_item, parent, false)
                NoMoreViewHolder(view)
            }

            1 -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.dialogue_user_item, parent, false)
                UserViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.dialogue_in_response_item, parent, false)
                InResponseViewHolder(view)
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the adapter reports removal of all old rows, then
     * insertion of all new ones. For example, going from 5 items to 3 sends remove(0, 5) and then
     * insert(0, 3).
     */
    fun notifyData(list: List<DialogueItem>?) {
        if (list != null) {
            // The old size is read before clear(); the removal notification needs it.
            val size = datas.size
            datas.clear()
            notifyItemRangeRemoved(0, size)
            datas.addAll(list)
            notifyItemRangeInserted(0, list.size)
        }
    }

    /**
     * Only answer, user, time and card holders are bound. No-more and in-response rows show their
     * layouts as inflated.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Any exception while binding, such as a stale position, is printed and swallowed, so that
        // row keeps whatever it showed before.
        try {
            val item = datas[position]
            when (holder) {
                is AnswerViewHolder -> {
                    doAnswerViewLogic(item, holder)
                }

                is UserViewHolder -> {
                    doUserViewLogic(holder, item)
                }

                is TimeViewHolder -> {
                    doTimeViewLogic(item, holder)
                }

                is CardViewHolder -> {
                    doCardViewLogic(item, holder, position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing happens when the item or its cardInfo is null, so a recycled card row keeps its
     * previous icon, texts and click listener.
     */
    private fun doCardViewLogic(
        item: DialogueItem?,
        holder: CardViewHolder,
        position: Int
    ) {
        AppLog.logDebug("doCardViewLogic", "cardInfo=${item?.cardInfo}")
        val data = item?.cardInfo
        if (data != null) {
            // Loads the icon with 8dp rounded corners. ad_place_holder is the error image.
            ImageUtils.loadRoundedWithError(
                mContext, data.icon, holder.ivIcon, Density.dpToPx(8).toInt(),
                R.drawable.ad_place_holder
            )
            markWon.setMarkdown(holder.tvTitle, data.title ?: "")
            markWon.setMarkdown(holder.tvDesc, data.description ?: "")

            // position is fixed when the row binds. If rows are inserted above later without a
            // rebind, this click still reports the old index.
            holder.tvExperience.setOnClickListener {
                ClickTracker.trackClick(it)
                onEventListener.onActionClick(
                    data.redirect,
                    "action_type_url",
                    position
                )
                // 记录功能卡片点击
                ChatEvents.logFunctionCardClick(data.title)
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The raw type value is the view type, so every new type value must also be handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = datas[position]
        return item.type
    }

    /**
     * Holds the views for types 2 and 6. assistant_answer_tv is the animated text view.
     * assistant_answer_hide is a plain TextView that shows tip text after its animation ends.
     * clSuggestion wraps the tips title and the clickable suggestion lines.
     */
    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val assistant_answer_tv: FadeInTextView = itemView.findViewById(R.id.assistant_answer_tv)
        val assistant_answer_hide: TextView =
            itemView.findViewById(R.id.assistant_answer_hide) // 小助手答案(隐藏TV)
        val iv_image_assistant: ImageView = itemView.findViewById(R.id.iv_image_assistant)
        val cl_feed_back_label: ConstraintLayout = itemView.findViewById(R.id.cl_feed_back_label)
        val iv_feed_back_label: ImageView =
            itemView.findViewById(R.id.iv_feed_back_label) // 反馈问题ICON
        val cl_bottom_feed_back: ConstraintLayout =
            itemView.findViewById(R.id.cl_bottom_feed_back)
        val cl_give_up_label: ConstraintLayout =
            itemView.findViewById(R.id.cl_give_up_label)
        val cl_step_on_label: ConstraintLayout =
            itemView.findViewById(R.id.cl_step_on_label) // 反馈问题踩ICON
        val clSuggestion: ConstraintLayout =
            itemView.findViewById(R.id.cl_suggestion)
        val tvSuggestionTips: FadeInTextView =
            itemView.findViewById(R.id.assistant_answer_suggestion_tips)
        val tvSuggestion: FadeInTextView =
            itemView.findViewById(R.id.assistant_answer_suggestion)
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val tvExperience: TextView = itemView.findViewById(R.id.tv_experience)
    }

    /**
     * The retry listener is attached once, when the holder is created, not on each bind.
     */
    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val user_question_tv: TextView = itemView.findViewById(R.id.user_question_tv)
        val user_avatar_iv: ImageView = itemView.findViewById(R.id.user_avatar_iv)
        val iv_question_loading: ImageView =
            itemView.findViewById(R.id.iv_question_loading) // 问题发送中的Loading
        val question_resend_bt: ImageView =
            itemView.findViewById(R.id.question_resend_bt) // 问题发送错误的重试ICON

        init {
            // Hides the retry icon right away, then passes the whole row view, not the item, to
            // onRetryClick. The receiver must work out the item from that view.
            question_resend_bt.setOnClickListener {
                ClickTracker.trackClick(it)
                it.visibility = View.GONE
                onEventListener.onRetryClick(itemView)
            }
        }
    }

    inner class InResponseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = itemView.findViewById(androidx.media.R.id.time)
    }

    inner class NoMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shows an answer of type 2. It sets visibility from the content, builds the suggestion spans,
     * and then either starts the typing chain (answer, then tips title, then suggestions) or
     * renders everything at once.
     */
    private fun doAnswerContent(
        holder: AnswerViewHolder,
        item: DialogueItem
    ) {
        /**
         * Every "**" directly followed by a letter, digit or CJK character gets zero-width spaces
         * on both sides before markdown parsing. See fixClosingStrong.
         */
        val fixedMd = fixClosingStrong(item.content ?: "")
        val actionValue = item.suggestionList
        var actionsSpannable: SpannableString? = null

        // 处理UI状态
        if (!TextUtils.isEmpty(fixedMd)) {
            holder.assistant_answer_tv.visibility = View.VISIBLE
            holder.iv_image_assistant.visibility = View.VISIBLE
            holder.assistant_answer_hide.visibility = View.GONE
            holder.clSuggestion.visibility = View.GONE

            // 反馈标签显示
            if (item.feedback_type == 0) {
                holder.cl_feed_back_label.visibility = View.GONE
            } else {
                holder.cl_feed_back_label.visibility = View.VISIBLE
                if (item.feedback_type == 1) {
                    holder.iv_feed_back_label.setImageResource(R.drawable.icon_assistant_item_give_up)
                } else {
                    holder.iv_feed_back_label.setImageResource(R.drawable.icon_assistant_item_step_on)
                }
            }

            // 底部反馈UI显示
            if (item.isShowAnswerFeedBackUi) {
                holder.cl_bottom_feed_back.visibility = View.VISIBLE
            } else {
                holder.cl_bottom_feed_back.visibility = View.GONE
            }
        } else {
            // 隐藏所有结果视图
            holder.assistant_answer_tv.visibility = View.GONE
            holder.iv_image_assistant.visibility = View.GONE
            holder.assistant_answer_hide.visibility = View.GONE
            holder.cl_bottom_feed_back.visibility = View.GONE
            holder.cl_feed_back_label.visibility = View.GONE
            holder.clSuggestion.visibility = View.GONE
        }

        // 处理引导点击Span
        if (actionValue.isNotEmpty()) {
            // The text puts the marker before each suggestion and a newline between suggestions,
            // with none after the last. ["A", "B"] becomes "👉A\n👉B".
            val separator = "👉"
            var displayText = ""
            var index = 0
            for (link in actionValue) {
                displayText = if (index == actionValue.size - 1) {
                    "$displayText$separator$link"
                } else {
                    "$displayText$separator$link\n"
                }

                index++
            }

            // Span offsets count UTF-16 chars, and the marker takes two. In "👉A\n👉B", "A" spans
            // 2..3 and "B" spans 6..7.
            actionsSpannable = SpannableString(displayText)
            index = 0
            for (action in actionValue) {
                // indexOf finds the first match. If a suggestion repeats, or appears inside an
                // earlier one or in the marker text, its span goes at that earlier place.
                val start = displayText.indexOf(action)
                val end = start + action.length
                // Each call returns the spannable that the next call builds on. The list index is
                // passed along with the suggestion text.
                actionsSpannable = AssistantSpans.applyClickSpan(
                    actionsSpannable,
                    displayText,
                    start,
                    end,
                    "action_type_suggestion",
                    action,
                    index,
                    onEventListener
                )
                index++
            }
        }

        // 文本动画显示
        if (item.isUseFadeText) {
            holder.assistant_answer_tv
                .setTextHeightListener {
                    onEventListener.onSuggestionShown()
                }
                .setTextString(fixedMd)
                .startFadeInAnimation()
                .setTextAnimationListener {
                    // With no suggestions, the answer's animation end is the end of typing.
                    // Marking the item lets the next bind show the bottom feedback bar.
                    if (actionValue.isEmpty()) {
                        // 无引导文案
                        item.isUseFadeText = false
                        item.isShowAnswerFeedBackUi = true
                        onEventListener.onTypingFinished()
                    } else {
                        // Clears any text a recycled holder left in the suggestion views before
                        // the block becomes visible and its chained animations start.
                        markWon.setMarkdown(holder.tvSuggestionTips, "")
                        markWon.setMarkdown(holder.tvSuggestion, "")
                        holder.clSuggestion.visibility = View.VISIBLE
                        onEventListener.onSuggestionShown()
                        holder.tvSuggestionTips
                            .setTextHeightListener {
                                onEventListener.onSuggestionShown()
                            }
                            .setTextString(ResourceUtil.getString(R.string.smart_assistant_link_suggestion))
                            .startFadeInAnimation()
                            .setTextAnimationListener {
                                holder.tvSuggestion
                                    .setTextHeightListener {
                                        onEventListener.onSuggestionShown()
                                    }
                                    .setTextString(actionsSpannable)
                                    .startFadeInAnimation()
                                    .setTextAnimationListener {
                                        // This is the last link of the chain. Only here, after the
                                        // suggestion lines finish typing, is the item marked done
                                        // and onTypingFinished fired.
                                        item.isUseFadeText = false
                                        item.isShowAnswerFeedBackUi = true
                                        onEventListener.onTypingFinished()
                                    }
                            }
                    }
                }
        } else {
            // The static path shows the text view even when the content is empty, after the branch
            // above has hidden it.
            holder.assistant_answer_tv.visibility = View.VISIBLE
            holder.iv_image_assistant.visibility = View.VISIBLE
            markWon.setMarkdown(holder.assistant_answer_tv, fixedMd)
            if (actionValue.isNotEmpty()) {
                holder.clSuggestion.visibility = View.VISIBLE
                holder.tvSuggestionTips.text =
                    ResourceUtil.getString(R.string.smart_assistant_link_suggestion)
                holder.tvSuggestion.text = actionsSpannable ?: ""
                // ClickableSpan taps reach the spans only when the TextView has
                // LinkMovementMethod.
                holder.tvSuggestion.movementMethod = LinkMovementMethod.getInstance()
            } else {
                holder.clSuggestion.visibility = View.GONE
            }
        }

        // 点击监听
        holder.cl_give_up_label.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventListener.onFeedbackClick(1, item)
        }
        holder.cl_step_on_label.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventListener.onFeedbackClick(2, item)
        }
    }

    fun fixClosingStrong(md: String) =
        md.replace(Regex("""\*\*(?=[\p{L}\p{N}\u4E00-\u9FFF])"""), "\u200B**\u200B")

    /**
     * Shows a type 6 tip. customLocalTextType 0 gives the profile prompt, 1 the quota prompt, 2
     * server text. Any other value leaves the text null, which is shown as empty.
     */
    private fun doAnswerInformation(
        item: DialogueItem,
        holder: AnswerViewHolder
    ) {
        var spannableString: SpannableString? = null

        if (item.customLocalTextType == 0) {
            spannableString = improveInformationTipsSpannableString()
        } else if (
            item.customLocalTextType == 1
        ) {
            // 已达到最大提问数量 提示语
            spannableString = limitTipsSpannableString(spannableString)
        } else if (item.customLocalTextType == 2) {
            // 服务器级别的提示语, 由服务器接口返回
            spannableString = serverContentToSpannableString(item, spannableString)
        }

        holder.assistant_answer_tv.visibility = View.VISIBLE
        holder.iv_image_assistant.visibility = View.VISIBLE
        holder.assistant_answer_hide.visibility = View.GONE
        holder.cl_feed_back_label.visibility = View.GONE
        holder.cl_bottom_feed_back.visibility = View.GONE
        // After the fade ends, the text moves to assistant_answer_hide, so the same spans also
        // show in the static case. Unlike answers, isShowAnswerFeedBackUi is never set here.
        if (item.isUseFadeText) {
            holder.assistant_answer_tv
                .setTextHeightListener {
                    onEventListener.onSuggestionShown()
                }
                .setTextString(spannableString)
                .startFadeInAnimation()
                .setTextAnimationListener {
                    item.isUseFadeText = false
                    holder.assistant_answer_tv.visibility = View.GONE
                    holder.assistant_answer_hide.visibility = View.VISIBLE
                    holder.assistant_answer_hide.text = spannableString ?: ""
                    onEventListener.onTypingFinished()
                }
        } else {
            holder.assistant_answer_tv.visibility = View.GONE
            holder.assistant_answer_hide.visibility = View.VISIBLE
            holder.assistant_answer_hide.text = spannableString ?: ""
        }
        // Set on each bind, so spans in the hidden TextView respond to taps in both branches.
        holder.assistant_answer_hide.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns the spannableString argument unchanged when texts is null or empty. Callers pass
     * null here, so the result is null.
     */
    private fun serverContentToSpannableString(
        item: DialogueItem,
        spannableString: SpannableString?
    ): SpannableString? {
        var spannableString1 = spannableString
        val texts = item.texts

        if (texts != null && texts.isNotEmpty()) {
            // With one entry, its whole text, from 0 to its length, becomes the link. With no uri,
            // it is returned as plain text.
            if (texts.size == 1) {
                val textInfo = texts[0]
                val clickText = textInfo.text ?: ""
                val clickUri = textInfo.uri ?: ""
                val clickStart = 0
                val clickEnd = textInfo.text?.length ?: 0

                if (TextUtils.isEmpty(clickUri)) {
                    // 没有点击事件，创建普通文本但不添加点击处理
                    return SpannableString(clickText)
                }

                val content = clickText
                val actionsSpannable = SpannableString(content)
                spannableString1 = AssistantSpans.applyActionSpans(
                    actionsSpannable,
                    content,
                    clickStart,
                    clickEnd,
                    "action_type_url",
                    clickUri,
                    R.color.assistant_quota_exceeded_tips,
                    onEventListener,
                    mContext
                )
            } else if (texts.size >= 2) {
                // 处理 texts size >= 2 的情况
                val firstPart = texts[0]
                val secondPart = texts[1]
                val firstText = firstPart.text ?: ""
                val secondText = secondPart.text ?: ""
                val clickText = secondText
                val clickUri = secondPart.uri ?: ""

                val getContent = firstText + secondText
                val clickEnd = getContent.length
                val clickStart = clickEnd - clickText.length

                if (TextUtils.isEmpty(clickUri)) {
                    // 没有点击事件，创建普通文本但不添加点击处理
                    return SpannableString(getContent)
                }

                val actionsSpannable = SpannableString(getContent)
                spannableString1 = AssistantSpans.applyActionSpans(
                    actionsSpannable,
                    getContent,
                    clickStart,
                    clickEnd,
                    "action_type_url",
                    clickUri,
                    R.color.assistant_quota_exceeded_tips,
                    onEventListener,
                    mContext
                )
            }
        }
        return spannableString1
    }

    /**
     * The argument is overwritten right away, so this always returns a new spannable built from
     * the fixed message.
     */
    private fun limitTipsSpannableString(spannableString: SpannableString?): SpannableString {
        var spannableString1 = spannableString
        val limitTipsMessage = "嗨，您已经使用完了小助手的消息额度，如果想继续和我聊天，可以去升级聊天权益>>"
        spannableString1 = SpannableString(limitTipsMessage)

        // The click and color spans both run from fixed offset 31 to the end of the message. If
        // the message text changes, this offset must change with it.
        spannableString1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onEventListener.onQuotaTipsClick()
            }
        }, 31, spannableString1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString1.setSpan(
            ForegroundColorSpan(mContext.getColor(R.color.assistant_quota_exceeded_tips)),
            31, spannableString1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString1
    }

    /**
     * Builds the profile prompt. Chars 13 to 19 are tappable and go to onInformationTipsClick.
     * Those offsets are tied to the exact wording of tipsMessage.
     */
    private fun improveInformationTipsSpannableString(): SpannableString {
        var spannableString: SpannableString? = null
        val tipsMessage = "想让我给出更贴心的回答,去完善个人信息吧~"
        spannableString = SpannableString(tipsMessage)

        spannableString.setSpan(object : ClickableSpan() {
            // Overriding updateDrawState sets the link's color and removes the default underline
            // and highlight background from the tappable range.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mContext.getColor(R.color.dialogue_text_green)  // 设置链接文本颜色
                ds.isUnderlineText = false // 去除下划线
                ds.bgColor = Color.TRANSPARENT // 设置背景色透明
            }

            override fun onClick(widget: View) {
                onEventListener.onInformationTipsClick()
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            ForegroundColorSpan(mContext.getColor(R.color.dialogue_text_green)),
            13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    /**
     * Type 6 goes to the tip renderer and every other answer type goes to content rendering.
     * Long-press and label listeners are then set again on each bind.
     */
    private fun doAnswerViewLogic(item: DialogueItem, holder: AnswerViewHolder) {
        if (item.type == 6) {
            doAnswerInformation(item, holder)
        } else {
            doAnswerContent(holder, item)
        }

        // 长按监听
        holder.assistant_answer_tv.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                onEventListener.onItemLongClick(item, holder.assistant_answer_tv)
                return true
            }
        })
        holder.assistant_answer_hide.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                onEventListener.onItemLongClick(item, holder.assistant_answer_hide)
                return true
            }
        })
        holder.cl_feed_back_label.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventListener.onFeedbackLabelClick()
        }
    }

    /**
     * The question text goes through markdown too. state 1 shows the spinning loader, -1 shows the
     * retry icon, and 0 hides both. Any other state leaves both views as the recycled holder left
     * them.
     */
    private fun doUserViewLogic(holder: UserViewHolder, item: DialogueItem) {
        markWon.setMarkdown(holder.user_question_tv, item.content ?: "")
        // 处理发送状态
        when (item.state) {
            0 -> {
                holder.question_resend_bt.visibility = View.GONE
                holder.iv_question_loading.visibility = View.GONE
                cancelLoadingView(holder.iv_question_loading)
            }

            1 -> {
                holder.question_resend_bt.visibility = View.GONE
                holder.iv_question_loading.visibility = View.VISIBLE
                showLoadingView(holder.iv_question_loading)
            }

            -1 -> {
                holder.question_resend_bt.visibility = View.VISIBLE
                holder.iv_question_loading.visibility = View.GONE
                cancelLoadingView(holder.iv_question_loading)
            }
        }

        // 加载头像
        val avatarStatus = item.avatar_status
        // Only avatar_status 0 uses the avatar of the user now signed in. A null or other status
        // passes an empty URL with the same default head drawable.
        if (avatarStatus != null && avatarStatus == 0) {
            val userInfo = UserManager.getInstance().userInfo
            val avatarUrl = userInfo?.avatar
            ImageUtils.loadBorderedImage(
                mContext, avatarUrl
                    ?: "", holder.user_avatar_iv, 0, R.drawable.dialogue_user_default_head
            )
        } else {
            ImageUtils.loadBorderedImage(
                mContext, "", holder.user_avatar_iv, 0, R.drawable.dialogue_user_default_head
            )
        }

        // 长按监听
        holder.user_question_tv.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                onEventListener.onItemLongClick(item, holder.user_question_tv)
                return true
            }
        })
    }

    /**
     * Type 4 shows a fixed loading label. Type 3 turns the timestamp into a relative label. A
     * timestamp of 0 or less sets no text, so a recycled row keeps its old label.
     */
    private fun doTimeViewLogic(item: DialogueItem, holder: TimeViewHolder) {
        if (item.type == 4) {
            markWon.setMarkdown(holder.time, "加载中...")
        } else {
            var timestamp = 0L
            // Values are read by digit count. For comparisons, 13 digits are taken as milliseconds
            // and divided down to seconds. For the Calendar, 10 digits are taken as seconds and
            // multiplied up to milliseconds.
            if (item.timestamp > 0) {
                timestamp = item.timestamp
                if (timestamp.toString().length == 13) {
                    // 毫秒转换为秒级时间戳
                    timestamp /= 1000
                }

                val mills = if (item.timestamp.toString().length == 10) {
                    item.timestamp * 1000 // 转毫秒
                } else {
                    item.timestamp
                }

                val dataCal = Calendar.getInstance()
                dataCal.timeInMillis = mills
                // todayCal is set to local midnight, and todayStartTimestamp is that moment in
                // seconds. It is the base for every range check below.
                val todayCal = Calendar.getInstance()
                todayCal.timeInMillis = System.currentTimeMillis()
                todayCal[Calendar.HOUR_OF_DAY] = 0
                todayCal[Calendar.SECOND] = 0
                todayCal[Calendar.MINUTE] = 0
                todayCal[Calendar.MILLISECOND] = 0

                val todayStartTimestamp = todayCal.timeInMillis / 1000
                val yearTimeFormatter = SimpleDateFormat("yyyy年M月d日 HH:mm")

                // 根据时间差生成显示文本
                if (timestamp > todayStartTimestamp) {
                    // 今天: 显示 "HH:mm"
                    val timeFormatter = SimpleDateFormat("HH:mm")
                    markWon.setMarkdown(holder.time, timeFormatter.format(dataCal.time))
                } else if (timestamp <= todayStartTimestamp && (timestamp > todayStartTimestamp - 24 * 3600)) {
                    // 显示 "昨天 HH:mm"
                    val timeFormatter = SimpleDateFormat("HH:mm")
                    markWon.setMarkdown(
                        holder.time,
                        "昨天 ${timeFormatter.format(dataCal.time)}"
                    )
                } else if (timestamp <= todayStartTimestamp - 24 * 3600 && (timestamp > todayStartTimestamp - 7 * 24 * 3600)) {
                    // 显示 "周三 HH:mm"
                    val timeFormatter = SimpleDateFormat("HH:mm")
                    // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the index
                    // passed runs from 0 for Sunday to 6 for Saturday.
                    markWon.setMarkdown(
                        holder.time,
                        AssistantSpans.getWeekdayText(dataCal[Calendar.DAY_OF_WEEK] - 1) +
                                timeFormatter.format(dataCal.time)
                    )
                } else if (timestamp < todayStartTimestamp - 7 * 24 * 3600 && dataCal[Calendar.YEAR] == todayCal[Calendar.YEAR]) {
                    // 显示今年日期 "M月d日 HH:mm"
                    val timeFormatter = SimpleDateFormat("M月d日 HH:mm")
                    markWon.setMarkdown(holder.time, timeFormatter.format(dataCal.time))
                } else {
                    // 显示完整日期 "yyyy年M月d日 HH:mm"
                    val timeFormatter = SimpleDateFormat("yyyy年M月d日 HH:mm")
                    markWon.setMarkdown(holder.time, timeFormatter.format(dataCal.time))
                }
            }
        }
    }

    /**
     * Each view keeps its own animator in a keyed tag. Starting another on the same view cancels
     * the previous one, and cancelLoadingView cancels the one stored on that view.
     */
    private fun showLoadingView(view: ImageView) {
        // Cancelling first means a rebind of a row that is already loading starts over from 0°
        // instead of running two infinite animators on one view.
        cancelLoadingView(view)
        // 创建旋转动画（从0到361度）
        val rotationAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 361f).apply {
            duration = 800 // 动画持续时间（毫秒）
            repeatCount = ObjectAnimator.INFINITE // 无限重复
        }
        // The key for setTag(int, Object) must be a resource id, so the loader's view id is reused
        // as the tag key.
        view.setTag(R.id.iv_question_loading, rotationAnimator)
        rotationAnimator.start()
    }

    /**
     * Safe to call when no animator is stored. The as? cast yields null and nothing is cancelled.
     * The tag is then cleared so the view no longer holds the animator.
     */
    private fun cancelLoadingView(view: ImageView) {
        (view.getTag(R.id.iv_question_loading) as? ObjectAnimator)?.cancel()
        view.setTag(R.id.iv_question_loading, null)
    }
}
