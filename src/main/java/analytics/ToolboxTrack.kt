/*
 * Reports the Me page toolbox: when it is shown, when it is expanded or folded, and when an item
 * is clicked. All three go through the context-free Simple calls and build their attribute map on
 * each call.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * 工具箱相关的运营埋点
 *
 */
object ToolboxTrack {
    /**工具箱展示*/
    fun trackToolboxShow(
        position: List<String>,
        title: List<String>,
        iconBadge: List<String>,
    ) {
        // Each list is flattened with List.toString, so listOf("1", "2") is sent as the text [1,
        // 2]; an empty list is sent as [].
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "me_toolbox_show", attributes = hashMapOf(
                "sequence" to position.toString(),
                "title" to title.toString(),
                "icon_badge" to iconBadge.toString(),
            )
        )
    }

    /** 我的界面工具箱展开/收起事件*/
    fun trackToolboxToggle(isExpand:Boolean) {

        // click_type is expand when isExpand is true and fold otherwise.
        TrackEventHelper.trackEventWithAttributesSimple(event = "me_toolbox_toggle", attributes = hashMapOf(
            "click_type" to if (isExpand) "expand"else "fold"
        ))
    }


    /** 我的界面工具箱点击事件*/
    fun trackToolboxClick(position: String,title:String,iconBadge:String) {

        // Unlike the show event, each value is sent as a single string, and the first key is
        // position instead of sequence.
        TrackEventHelper.trackEventWithAttributesSimple(event = "me_toolbox_click", attributes = hashMapOf(
            "position" to position,
            "title" to title,
            "icon_badge" to iconBadge,
        ))
    }

}
