/*
 * Shows the remaining quota on the counter. Null info leaves the text as is, a null remain shows
 * 0, and 10000 or more shows 9999+.
 */
package com.alnenor.activity

import com.alnenor.activity.databinding.ActivityAssistantBinding
import com.alnenor.entity.AssistantQuotasInfo

internal class QuotaCountBinder(
    private val binding: ActivityAssistantBinding
) : (AssistantQuotasInfo?) -> Unit {
    override fun invoke(userInfo: AssistantQuotasInfo?) {
        userInfo?.let {
            if ((it.remain ?: 0) >= 10000) {
                binding.tvDosingPacketNum.text = "9999+"
            } else {
                binding.tvDosingPacketNum.text = (it.remain ?: 0).toString()
            }
        }
    }
}
