package com.alnenor.bean.aivoice

/** The AI voice weather brief: the address of its audio file. */
data class AiVoiceEntity(val url: String? = null)
