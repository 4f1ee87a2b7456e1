/*
 * String extensions and top-level helpers for timestamps, phone numbers, padding, Base64, version
 * codes and hex. They stand alone, except that padString builds on repeatString and elapsedSince
 * builds on toTimestampMillis. Most slicing helpers return the input unchanged when it is too
 * short.
 */
package com.alnenor.utils

import android.util.Base64
import java.sql.Timestamp
import java.util.regex.Pattern

/**
 * Requires at least 26 characters, enough for date, T, time and six fractional digits, and throws
 * otherwise before parsing.
 */
fun String.elapsedSince(): Long {
    if (this.length < 26) {
        throw RuntimeException("字符串格式错误")
    }
    return System.currentTimeMillis() - this.toTimestampMillis()
}

fun String.toTimestampMillis(): Long {
    // Turns the T separator into a space and appends three zeros so the fraction reads as nine
    // digits for Timestamp.valueOf; time keeps only milliseconds.
    return Timestamp.valueOf(this.replace("T", " ") + "000").time
}

fun maskPhone(phone: String?): String {
    if (phone == null) {
        return "unfilled"
    } else if (!phone.isMobilePhone()) {
        return "inValid Phone"
    }
    // Keeps the first three and last four of the 11 digits, so 13800000000 becomes 138****0000.
    return phone.substring(0, 3) + "****" + phone.substring(7, 11)
}

fun String.isMobilePhone() = Pattern.compile("""^1\d{10}$""").matcher(this).matches()

fun String.isParsableDouble(): Boolean {
    return try {
        this.toDouble()
        true
    } catch (e: Exception) {
        false
    }
}

fun String.formatMinuteSecond(): String {
    // Reads the string as milliseconds: 125000 gives minute 2 and second 5, formatted 02:05.
    // Minutes are not wrapped at 60, and non-integer text throws.
    val minute = this.toInt() / 1000 / 60
    val second = (this.toInt() % 60000 / 1000.0).toInt()
    var formatString = ""
    formatString += if (minute < 10) {
        "0" + minute
    } else {
        minute
    }
    formatString += ":"
    formatString += if (second < 10) {
        "0" + second
    } else {
        second
    }
    return formatString
}

const val fillLeft = "FILL_LEFT"
const val fillRight = "FILL_RIGHT"

fun String.repeatString(times: Int): String {
    if (times < 1) {
        return ""
    }
    val builder = StringBuilder()
    for (i in 1..times) {
        builder.append(this)
    }
    return builder.toString()
}

/**
 * Repeats fillBy once per missing character, so "7".padString(3, "0") has a shortfall of 2 and
 * gives "007". Strings already longer, or an unknown position, come back unchanged.
 */
fun String.padString(targetLength: Int, fillBy: String = " ", position: String = fillLeft): String {
    val paddingLen = targetLength - this.length
    if (paddingLen < 0) {
        return this
    }
    if (position == fillLeft) {
        return fillBy.repeatString(paddingLen) + this
    }
    if (position == fillRight) {
        return this + fillBy.repeatString(paddingLen)
    }
    return this
}

/**
 * Adds a space after every full group of four, so "12345678" becomes "1234 5678 " with the
 * trailing space kept.
 */
fun String.groupByFour() = replace("(.{4})".toRegex(), "$1 ")

fun String.isDigits(): Boolean {
    val pattern = Pattern.compile("\\d+")
    return pattern.matcher(this).matches()
}

fun String.takeDate(): String {
    if (this.length >= 10) {
        return this.substring(0, 10)
    }
    return this
}

fun String.toMinuteString(): String {
    return if (this.length >= 16) {
        this.substring(0, 16).replace("T", " ")
    } else {
        this
    }
}

fun String.toSecondString(): String {
    return if (this.length >= 19) {
        this.substring(0, 19).replace("T", " ")
    } else {
        this
    }
}

fun String.base64Decode(): String {
    return String(Base64.decode(this.toByteArray(Charsets.UTF_8), Base64.CRLF), Charsets.UTF_8).trim()
}

fun String.base64Encode(): String {
    // The CRLF flag makes encoded output end lines with CR LF, and trim removes the trailing
    // break.
    return String(Base64.encode(this.toByteArray(Charsets.UTF_8), Base64.CRLF), Charsets.UTF_8).trim()
}

fun String.replaceYuan() = replace(Regex("¥"), "￥")

fun String.prependString(str: String): String {
    return str + this
}

fun String.takeTime(): String {
    return if (this.length >= 16) {
        this.substring(11, 16)
    } else {
        this
    }
}

fun String.takeMonthDay(): String {
    return if (this.length >= 16) {
        this.substring(5, 16).replace("T", " ")
    } else {
        this
    }
}

fun String.takeYear(): String {
    return if (this.length >= 4) {
        this.substring(0, 4)
    } else {
        this
    }
}

/**
 * XORs each UTF-16 char with x; applying it twice with the same x restores the original string.
 */
fun String.xorString(x: Int = 666): String {
    val s = this
    val chars = s.toCharArray()
    val builder = StringBuilder()
    for (i in chars) {
        builder.append((i.toInt() xor x).toChar())
    }
    return builder.toString()
}

fun String.truncate(length: Int = 10) = if (this.length > length) this.substring(0, length) + ".." else this

fun removePipes(pipes: String?) = pipes?.replace("\\|".toRegex(), "******")

fun String.isOk() = this == "ok"

fun String.isPhonePrefix() =
        this.startsWith("1") && this.length <= 11

//返回版本号权重的总和
fun String.parseVersionCode(): Long {
    // Each dot-separated part is multiplied by its place weight, so "1.2.3" gives 1002003000. More
    // than four parts yields 0, and a non-numeric part counts as 0.
    val weightArray = listOf(1_000_000_000, 1_000_000, 1_000, 1)
    val splitStringArray = split(".")
    var totalWeight = 0L
    if (splitStringArray.isNotEmpty() && splitStringArray.count() <= weightArray.count()) {
        for (i in splitStringArray.indices) {
            var weight = 0
            try {
                weight = splitStringArray[i].toInt()
            } catch (e: Exception) {
            }
            totalWeight += weightArray[i].toLong() * weight
        }
    }
    return totalWeight
}

/**
 * Reads two hex digits per byte, high nibble first, so "0aff" gives 10 and -1; an odd trailing
 * character is ignored.
 */
fun String.hexToBytes(): ByteArray {
    val message = this
    val len = message.length / 2
    val bytes = ByteArray(len)
    var index = 0
    for (i in 0 until len) {
        bytes[i] = ((Character.digit(message[index], 16) and 0xFF shl 4) or
                (Character.digit(message[index + 1], 16) and 0xFF)).toByte()
        index += 2
    }
    return bytes
}

fun String.isDecimal(): Boolean {
    // Digits with one optional dot and optional fraction, so "3." matches but ".5" does not.
    return Regex("^\\d+\\.?\\d*\$").matches(this)
}

fun String.isPhoneOrLandline(): Boolean{
    // Accepts a 3-4 digit area code, a dash and a 7-8 digit number, or 11 digits starting with 1.
    return Regex("(^\\d{3,4}-\\d{7,8}\$)|(^1[0-9]{10}\$)").matches(this)
}
