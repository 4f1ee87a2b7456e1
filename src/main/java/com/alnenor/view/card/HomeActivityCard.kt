/*
 * A LinearLayout card that takes part in CardPackage.HideByOrderCard, keeping its hide-by-order
 * flag in a public field that the interface property reads and writes, and reporting the constant
 * uid "C01".
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class HomeActivityCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet), CardPackage.HideByOrderCard
{
	@JvmField
	var hideByOrder: Boolean = false

	override var isHideByOrder: Boolean
		get() = hideByOrder
		set(value) {
			hideByOrder = value
		}

	override val uid: String
		get() = "C01"
}
