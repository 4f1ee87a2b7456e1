package app.text.model

import app.model.AlertStateBase

/**
 * 代码文本项
 */
class CodeTextItem(
    val code: Int,
    val text: String,
) : AlertStateBase()
