/*
 * Converts Simplified Chinese text to Traditional through a single, lazily created ICU "Hans-Hant"
 * transliterator. A null input returns an empty string and an empty input is returned as it is. On
 * first use the transliterator is created inside the try, so an IllegalArgumentException from
 * creating or running it is rethrown as an IOException.
 */
package converter

import android.icu.text.Transliterator
import java.io.IOException

/** Converts Simplified Chinese text to Traditional Chinese, for overseas Chinese readers. */
class ChineseConverter private constructor() {

    private val transliterator: Transliterator by lazy { Transliterator.getInstance("Hans-Hant") }

    @Throws(IOException::class)
    fun convert(text: String?): String {
        if (text.isNullOrEmpty()) return text ?: ""
        return try {
            transliterator.transliterate(text)
        } catch (e: IllegalArgumentException) {
            throw IOException("no Simplified-Traditional conversion data", e)
        }
    }

    companion object {
        @get:JvmName("instanceHolder") private val instance by lazy { ChineseConverter() }

        @JvmStatic
        fun getInstance(): ChineseConverter = instance
    }
}
