/*
 * Holds optional invite and invite-code entities plus skip, logged-out and default flags as one
 * immutable invite-card value.
 */
package com.alnenor.container.invite

import com.alnenor.bean.invite.NewInviteCodeEntity
import com.alnenor.bean.invite.NewInviteEntity

data class InviteCardV2Data(
    val inviteEntity: NewInviteEntity? = null,
    val codeEntity: NewInviteCodeEntity? = null,
    val canSkip: Boolean? = null,
    val isUnLogin: Boolean = false,
    val isDefault: Boolean = false
)
