/*
 * Builds clickable and colored text spans for assistant dialogue text and formats weekday labels.
 * Both span classes forward a tap to the listener's onActionClick with the url, action type and
 * optional value they were built with. applyActionSpans and applyClickSpan attach these spans to a
 * caller-supplied SpannableString over the range from spanStart to spanEnd. They change that same
 * string and return it, so a caller can add several ranges to one string.
 */
package assistant.spans

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alnenor.adapter.AssistantDialogueAdapter

object AssistantSpans {


    /**
     * 可点击的动作 Span
     */
    class ClickableActionSpan(
        private val listener: AssistantDialogueAdapter.OnDialogueEventListener,
        private val url: String,
        private val actionType: String,
        private val value: Int?
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onActionClick(url, actionType, value)
        }

        /**
         * Only the suggestion action type changes the paint here; for every other type the paint
         * is left as it was passed in.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 建议问题不显示下划线
            if (actionType == "action_type_suggestion") {
                ds.isUnderlineText = false
            }
        }
    }


    /**
     * ActionSpan：承载跳转信息的 Span
     */
    class ActionClickSpan(
        private val listener: AssistantDialogueAdapter.OnDialogueEventListener,
        private val url: String,
        private val actionType: String,
        private val value: Int?
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onActionClick(url, actionType, value)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 建议问题不显示下划线
            if (actionType == "action_type_suggestion") {
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * 应用带动作和颜色的 Span
     */
    fun applyActionSpans(
        string: SpannableString?,
        contentStr: String,
        spanStart: Int,
        spanEnd: Int,
        actionType: String,
        url: String,
        color: Int,
        onEventListener: AssistantDialogueAdapter.OnDialogueEventListener,
        context: Context,
        value: Int? = null
    ): SpannableString? {
        // A null string skips both setSpan calls and null is returned. Both spans cover the same
        // range with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later exactly at spanStart or
        // spanEnd takes neither the click action nor the color.
        string?.setSpan(
            ActionClickSpan(onEventListener, url, actionType, value),
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // color is a color resource id resolved through context, not a raw ARGB value.
        string?.setSpan(
            ForegroundColorSpan(context.getColor(color)),
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }


    /**
     * 根据星期数字获取中文星期
     * @param dayOfWeek 星期数字 (1-6 对应星期一到星期六，其余为星期日)
     * @return 中文星期，末尾带一个空格
     */
    fun getWeekdayText(dayOfWeek: Int): String {
        // Any value outside 1..6 falls to Sunday: 0, 7 or -1 all give "星期日 ", while 3 gives "星期三
        // ".
        return when (dayOfWeek) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            else -> "星期日"
        } + " "
    }

    /**
     * 为导航和含值的 Span 设置点击事件
     */
    fun applyClickSpan(
        string: SpannableString?,
        contentStr: String,
        spanStart: Int,
        spanEnd: Int,
        actionType: String,
        url: String,
        value: Int? = null,
        onEventListener: AssistantDialogueAdapter.OnDialogueEventListener
    ): SpannableString? {
        // Only the click span is attached and no color is set, unlike applyActionSpans; a null
        // string is handled the same way and the range rules match.
        string?.setSpan(
            ClickableActionSpan(onEventListener, url, actionType, value),
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }
}
