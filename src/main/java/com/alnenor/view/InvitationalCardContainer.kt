/*
 * Vertical LinearLayout that exposes an invite card to card-closing logic through CloseableCard:
 * it reports a fixed card name, finds the close icon inside the invitational_share_card child, and
 * forwards setCanSkip only when that child is an InviteCardV2.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alnenor.container.invite.InviteCardV2
import com.alnenor.huawei.R
import com.alnenor.view.card.CloseableCard

/**
 * 容器
 */
class InvitationalCardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CloseableCard {

    override fun getCardName(): String = "invite_svip"

    /**
     * Null when either the card child or its iv_close view is absent.
     */
    override fun getCloseIcon(): View? =
        findViewById<View?>(R.id.invitational_share_card)?.findViewById(R.id.iv_close)

    fun setCanSkip(canSkip: Boolean) {
        val inviteCard = findViewById<View?>(R.id.invitational_share_card)
        if (inviteCard is InviteCardV2) {
            inviteCard.setCanSkip(canSkip)
        }
    }

    init {
        orientation = VERTICAL
    }

}
