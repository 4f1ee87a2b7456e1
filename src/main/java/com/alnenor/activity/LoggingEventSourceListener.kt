/*
 * Listener for server-sent events that only logs. It writes the connection opening and each
 * message's event, id and data at debug level, and errors at warn level.
 */
package com.alnenor.activity

import com.alnenor.bean.MessageEvent
import com.alnenor.utils.AppLog
import app.sse.EventSourceListener

private const val TAG = "SmartAssistantActivity"

class LoggingEventSourceListener : EventSourceListener {
    override fun onOpen() {
        AppLog.logDebug(TAG, "open")
    }

    override fun onMessage(messageEvent: MessageEvent) {
        AppLog.logDebug(
            TAG,
            "event=${messageEvent.event}, id=${messageEvent.id}, data=${messageEvent.data}"
        )
    }

    override fun onError(throwable: Exception?) {
        // The throwable may be null; the string template then prints null directly after "error",
        // with no separator.
        AppLog.logWarn(TAG, "error$throwable")
    }
}
