/*
 * Starts or resumes playback on the progress card's views. It hides the error layout and shows the
 * pause drawable on the play button.
 */
package com.alnenor.view.card

import android.content.Context
import com.alnenor.common.extensions.setGone
import com.alnenor.huawei.R
import com.alnenor.util.ResourceUtils

private class StartPlayAction(
    private val card: MapProgressCardV2,
    private val resumePlay: Boolean,
    private val context: Context
) : (() -> Unit) {
    override fun invoke() {
        // With no binding there are no views to update, so nothing changes.
        val binding = card.getBinding() ?: return
        binding.errorLayout.setGone()
        // Only a resume clears the user pause flag and unpauses the card.
        if (resumePlay) {
            card.isPauseByUser = false
            card.setPause(false)
        }
        binding.playButton.setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.progress_pause))
    }
}
