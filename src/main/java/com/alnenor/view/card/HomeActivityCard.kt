package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class HomeActivityCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet), CardPackage.HideByOrderCard
{
	@JvmField
	var hideByOrder: Boolean = false

	// Returns a fixed uid, so every instance of this card reports the same value.
	override fun getUid(): String
	{
		return "C01"
	}

	override fun isHideByOrder(): Boolean
	{
		return hideByOrder
	}

	override fun setHideByOrder(hideByOrder: Boolean)
	{
		this.hideByOrder = hideByOrder
	}
}
