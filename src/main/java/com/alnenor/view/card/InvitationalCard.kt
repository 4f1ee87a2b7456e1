/*
 * A card view that is built from a non-null attribute set, as layout inflation supplies. It adds
 * no behaviour of its own; its companion holds a name constant and starts InvitationActivity from
 * any context.
 */
package com.alnenor.view.card

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alnenor.activity.InvitationActivity

class InvitationalCard(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet)
{
	companion object
	{
		const val CARD_NAME = "invitation_card"

		fun start(context: Context)
		{
			context.startActivity(Intent(context, InvitationActivity::class.java))
		}
	}
}
