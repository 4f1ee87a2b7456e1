/*
 * Wraps okio ByteString hashing and HMAC. Strings are UTF-8 encoded and byte arrays are wrapped
 * whole. Each digest comes back as lowercase hex, and every HMAC key is UTF-8 encoded too. The two
 * Base64 helpers hand off to android.util.Base64.
 */
package com.alnenor.extension

import android.util.Base64
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

/**
 * Hex output is twice the digest length: MD5 gives 32 chars, SHA-1 40, SHA-256 64 and SHA-512 128.
 */
fun ByteArray.md5Bytes(): String =
    toByteString().md5().hex()

fun String.md5(): String =
    encodeUtf8().md5().hex()

fun String.sha1(): String =
    encodeUtf8().sha1().hex()

fun ByteArray.sha1Bytes(): String =
    toByteString().sha1().hex()

fun String.sha256(): String =
    encodeUtf8().sha256().hex()

fun ByteArray.sha256Bytes(): String =
    toByteString().sha256().hex()

fun String.sha512(): String =
    encodeUtf8().sha512().hex()

fun ByteArray.sha512Bytes(): String =
    toByteString().sha512().hex()

fun String.hmacSha1(key: String): String =
    encodeUtf8().hmacSha1(key.encodeUtf8()).hex()

fun ByteArray.hmacSha1Bytes(key: String): String =
    toByteString().hmacSha1(key.encodeUtf8()).hex()

fun String.hmacSha256(key: String): String =
    encodeUtf8().hmacSha256(key.encodeUtf8()).hex()

fun ByteArray.hmacSha256Bytes(key: String): String =
    toByteString().hmacSha256(key.encodeUtf8()).hex()

fun String.hmacSha512(key: String): String =
    encodeUtf8().hmacSha512(key.encodeUtf8()).hex()

fun ByteArray.hmacSha512Bytes(key: String): String =
    toByteString().hmacSha512(key.encodeUtf8()).hex()

private fun String.toByteString(): ByteString = encodeUtf8()

/**
 * Covers the whole array, from offset 0 through size.
 */
private fun ByteArray.toByteString(): ByteString = toByteString(0, size)


/**
 * Base64.DEFAULT pads the output and breaks lines every 76 chars; pass NO_WRAP to get a single
 * line.
 */
fun ByteArray.encodeBase64(flags: Int = Base64.DEFAULT): ByteArray =
    Base64.encode(this, flags)

fun ByteArray.encodeBase64ToString(flags: Int = Base64.DEFAULT): String =
    Base64.encodeToString(this, flags)
