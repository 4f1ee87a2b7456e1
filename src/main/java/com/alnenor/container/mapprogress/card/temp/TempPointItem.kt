package com.alnenor.container.mapprogress.card.temp

/**
 * Only progress is mutable, so it can advance from 0 to 1 as the item grows.
 */
class TempPointItem(
    val startX:Int,// 覆盖区域的开始x坐标
    val endX:Int,// 覆盖区域的结束x坐标
    val isToday:Boolean = false,//是否是今天
    val isHighlight:Boolean = false,// 是否高亮区域
    val drawText:String = "",// 绘制的文本
    var progress:Float = 0f,// 该元素的生长进度，0-1
    val isVisible:Boolean = false // 是否完全可见
)
