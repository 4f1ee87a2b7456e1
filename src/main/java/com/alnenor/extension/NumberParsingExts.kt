package com.alnenor.extension

// Kotlin forms of NumberParsingKt: null or unparseable text gives 0 (or the default for null).
fun String?.parseDouble(): Double = this?.let { NumberParsingKt.parseDouble(it) } ?: 0.0
fun String?.parseFloat(): Float = this?.let { NumberParsingKt.parseFloat(it) } ?: 0f
fun String?.parseInt(default: Int = 0): Int = this?.let { NumberParsingKt.parseInt(it, default) } ?: default
fun String?.parseLong(default: Long = 0L): Long = this?.let { NumberParsingKt.parseLong(it, default) } ?: default
fun String?.toIntOrDefault(default: Int): Int = this?.trim()?.toIntOrNull() ?: default
