/*
 * MD5 and HMAC-SHA256 digests of UTF-8 strings, plus hex and Base64 text forms; each call takes a
 * fresh MessageDigest or Mac, so calls share nothing.
 */
package com.alnenor.utils

import android.util.Base64
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HashUtil {
    private const val HMAC_ALGORITHM = "HmacSHA256"
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    fun toHexString(bytes: ByteArray): String {
        val hex = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF maps negative bytes into 0..255, so -1 becomes "ff".
            val v = bytes[i].toInt() and 0xFF
            hex[i * 2] = HEX_DIGITS[v ushr 4]
            hex[i * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(hex)
    }

    fun md5Base64(input: String): String? {
        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(input.toByteArray())
            val digest = md.digest()
            // Swapping / and + for _ and - and stripping line breaks gives URL-safe text; any
            // failure returns null.
            Base64.encodeToString(digest, 1)
                .orEmpty()
                .replace("/", "_")
                .replace("+", "-")
                .replace("\n", "")
                .replace("\r", "")
        } catch (_: Exception) {
            null
        }
    }

    fun hmacSha256(input: String, secretKey: String): ByteArray? {
        val secretKeySpec = SecretKeySpec(secretKey.toByteArray(), HMAC_ALGORITHM)
        // Unlike md5Base64, exceptions propagate here; the result is the raw 32-byte MAC.
        val mac = Mac.getInstance(HMAC_ALGORITHM)
        mac.init(secretKeySpec)
        return mac.doFinal(input.toByteArray())
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(input: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        // BigInteger drops leading zero digits, so padStart restores 32 chars, e.g. for a digest
        // starting with 0x0a.
        val hexadecimalValue = BigInteger(1, digest).toString(16).padStart(32, '0')
        return hexadecimalValue.lowercase()
    }
}
