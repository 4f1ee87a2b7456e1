package app.text.model

import base.AlertStateBase

/**
 * 代码文本项
 */
class CodeTextItem(
    val code: Int,
    val text: String,
) : AlertStateBase()
