package com.alnenor.bean

/** One server-sent event: its type (the "event:" field), its id and its joined data lines. */
data class MessageEvent(val event: String?, val id: String?, val data: String)
