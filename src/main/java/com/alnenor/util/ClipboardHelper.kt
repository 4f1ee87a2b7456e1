/*
 * Wraps the system ClipboardManager in one lazily created instance. getInstance uses
 * double-checked locking on a volatile field and keeps only the application context, so passing an
 * Activity does not hold it. Text goes in as a labelled plain-text clip and comes back out by item
 * index.
 */
package com.alnenor.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Plain-text access to the system clipboard. */
class ClipboardHelper private constructor(context: Context) {
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun setPlainText(label: String, text: String?) = clipboard.setPrimaryClip(ClipData.newPlainText(label, text))

    fun copy(label: String, text: String?) = setPlainText(label, text)

    /** The text of clip item [index], or null when the clipboard holds none. */
    fun getTextAt(context: Context, index: Int): String? {
        val clip = clipboard.primaryClip ?: return null
        // An index outside 0 until itemCount returns null instead of throwing.
        if (index !in 0 until clip.itemCount) return null
        return clip.getItemAt(index).coerceToText(context)?.toString()
    }

    companion object {
        @Volatile private var instance: ClipboardHelper? = null

        @JvmStatic fun getInstance(context: Context): ClipboardHelper =
            instance ?: synchronized(this) {
                instance ?: ClipboardHelper(context.applicationContext).also { instance = it }
            }
    }
}
