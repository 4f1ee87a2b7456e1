package app.text.model

import base.ListItemModel

/**
 * 代码文本项
 */
class CodeTextItem(
    val code: Int,
    val text: String,
) : ListItemModel()
