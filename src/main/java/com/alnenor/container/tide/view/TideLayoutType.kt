/*
 * Lists four tide page layouts, each with a distinct integer code that the companion maps back to
 * its entry.
 */
package com.alnenor.container.tide.view

/**
 * 潮汐页面布局类型
 */
enum class TideLayoutType(val value: Int, val description: String) {
    HOME_CARD(1, "首页卡片"),
    
    DETAIL_PAGE(2, "详情页"),
    
    SHARE_MODE(3, "分享模式"),
    
    FULLSCREEN(4, "全屏模式");
    
    companion object {
        /** 按数值查找布局类型，找不到时返回 HOME_CARD */
        fun fromValue(value: Int): TideLayoutType {
            // Scans in declaration order; the codes 1 to 4 are distinct, so at most one entry
            // matches.
            return values().find { it.value == value } ?: HOME_CARD
        }
    }
}
