/*
 * Describes a divider as a list item: its height, color resource or optional drawable, four
 * margins, start and end insets, a width and its list position through PositionedItem.
 */
package ui.decoration

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.alnenor.commonui.R
import base.ListItemModel

class DividerDecoration(
    var height: Int = 1,
    @ColorRes var color: Int = R.color.ui_color_divider,
    val drawable: Drawable? = null,
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val insetStart: Int = 0,
    val insetEnd: Int = 0,
    var width: Int = -1,
    override var position: Int = -1
) : ListItemModel(), PositionedItem
