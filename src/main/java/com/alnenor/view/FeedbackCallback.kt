/*
 * Handles FeedbackService results: it ends the presenter's pending request, then, only while the
 * view is hidden, parses the JSON and forwards the entity.
 */
package com.alnenor.view

import com.alnenor.entity.WeatherFeedBackEntity
import com.alnenor.service.FeedbackService
import com.alnenor.utils.GsonUtils
import org.json.JSONArray

/**
 * @desc Feedback 的回调处理
 */
class FeedbackCallback(private val view: MainMapView) : FeedbackService.FeedbackListener {
    override fun onFeedbackLoaded(params: JSONArray?) {
        view.feedBackPresenter.onRequestFinished()
        if (view.isHidden()) {
            // A null array reaches the parser as the text "null" through Kotlin's nullable
            // toString.
            val arrayFromJsonSafe =
                GsonUtils.fromJsonSafe(params.toString(), WeatherFeedBackEntity::class.java)
            arrayFromJsonSafe?.let { view.forwardFeedBack(it) }
        }
    }

    override fun onFeedbackFailed() {

    }
}
