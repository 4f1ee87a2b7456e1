/*
 * Decodes, downsamples, rotates, re-encodes and Base64-converts Android bitmaps, and writes them
 * to files. compressAsync hands compressImage to ThreadPoolUtils. It reads only the bounds,
 * decodes with a sample size, applies the rotation from getExifRotation, overwrites the source
 * file through saveBitmap and reports to Callback. compressToSize and compressToLimit return
 * encoded bytes in memory instead, and no state is kept between calls.
 */
package com.alnenor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URI

object BitmapUtils {
    /**
     * 压缩图片，并按EXIF方向旋转后写回原文件
     */
    private fun compressImage(uri: Uri, callback: Callback?) {
        val file = try {
            // A uri with a scheme must form a file: URI that File accepts, otherwise
            // IllegalArgumentException ends in onError. A uri without a scheme is used as a plain
            // path.
            if (uri.isAbsolute) File(URI.create(uri.toString())) else File(uri.toString())
        } catch (e: IllegalArgumentException) {
            callback?.onError()
            return
        }
        if (!file.exists()) {
            if (callback != null) {
                callback.onError()
            }
            return
        }

        //先获取到bitmap宽高
        var opt = BitmapFactory.Options()
        opt.inSampleSize = 1
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. The same
        // Options object is reused for the real decode, so the flag is cleared before it.
        opt.inJustDecodeBounds = true
        val bmp = BitmapFactory.decodeFile(file.absolutePath, opt)

        //仅对超过5760000字节（宽*高*4）的图片进行压缩
        val size = opt.outHeight * opt.outWidth * 4
        // The limit is 1,440,000 pixels. The sample size is floor(sqrt(whole megapixels)):
        // 4000×3000 gives 12, sqrt 3.46, sample 3. 1600×1000 gives ratio 1 and sample 1, so images
        // just above the limit are decoded at full size.
        if (size > 5760000) {
            val count = size / 4
            val ratio = count / 1000 / 1000
            opt.inSampleSize = Math.sqrt(ratio.toDouble()).toInt()
        }
        opt.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, opt)
        if (bitmap == null) {
            callback?.onError()
            return
        }
        val degree = getExifRotation(file.absolutePath)
        var rotated: Bitmap? = null
        if (degree != 0) {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            // If the rotated copy cannot be allocated, the unrotated bitmap is saved and still
            // reported as success.
            try {
                rotated = Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
        }
        try {
            // Path and filename are the same, so the format follows whether the path contains
            // ".png". A false compress result or an IOException both map to onError.
            if (saveBitmap(rotated ?: bitmap, file.absolutePath, file.absolutePath)) {
                if (callback != null) {
                    callback.onSuccess(uri)
                }
            } else if (callback != null) {
                callback.onError()
            }
        } catch (e: IOException) {
            if (callback != null) {
                callback.onError()
            }
        }
    }

    /**
     * Any exception while decoding gives null, and so do bytes that are not an image.
     */
    fun decodeBase64(base64String: String?): Bitmap? {
        var bm: Bitmap? = null
        try {
            val byteArray = Base64.decode(base64String, 0)
            bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bm
    }

    fun encodeToBase64(bitmap: Bitmap, quality: Int): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * @param reqSize 压缩后图片所占内存大小,单位KB
     * @return 压缩处理后的图片
     * @Description 逐步压缩图片中的字节数
     */
    fun compressToSize(bitmap: Bitmap, reqSize: Int): ByteArray? {
        var width = 200
        var height = 200
        var result: Bitmap = bitmap
        val baos = ByteArrayOutputStream()
        val reqSizes = reqSize * 1024
        result.compress(Bitmap.CompressFormat.PNG, 100, baos)
        while (baos.toByteArray().size > reqSizes && width > 80
            && height > 80
        ) {
            //循环判断压缩后图片是否大于目标大小,大于继续压缩
            baos.reset() //清空ByteArrayOutputStream
            val scaleWidth = width.toFloat() / result.width
            val scaleHeight = height.toFloat() / result.height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            result = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
            result.compress(Bitmap.CompressFormat.PNG, 100, baos)
            width -= 10
            height -= 10
        }
        return baos.toByteArray()
    }

    /**
     * 质量压缩法
     */
    fun compressToLimit(image: Bitmap, sizeLimit: Long, recycle: Boolean): ByteArray? {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var output = ByteArray(0)
        if (baos.size() > sizeLimit) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos)
            if (baos.size() < sizeLimit) {
                var start = 0
                var end = 100
                var options = 0
                // Qualities below start are known to fit and those above end are known to be too
                // large. For example, 50 too big sets end to 49, then 24 fitting sets start to 25.
                // When start passes end, end is the highest fitting quality, unless a probe
                // matched sizeLimit exactly.
                while (start <= end) {
                    options = (start + end) / 2
                    baos.reset()
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos)
                    val len = baos.size().toLong()
                    if (len == sizeLimit) {
                        break
                    } else if (len > sizeLimit) {
                        end = options - 1
                    } else {
                        start = options + 1
                    }
                }
                // If the last probe was too big, baos holds oversized bytes, so quality end is
                // encoded again. If it fit, options already equals end.
                if (end == options - 1) {
                    baos.reset()
                    image.compress(Bitmap.CompressFormat.JPEG, end, baos)
                }
                output = baos.toByteArray()
            } else {
                output = baos.toByteArray()
            }
        } else {
            output = baos.toByteArray()
        }
        baos.close()
        if (recycle && !image.isRecycled) {
            image.recycle()
        }
        return output
    }

    /**
     * 获取图片的旋转角度
     */
    fun getExifRotation(path: String?): Int {
        if (null == path) {
            return -1
        }
        var degree = 0
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * Creates missing parent directories and an empty file, and leaves an existing file untouched.
     * Every failure, including a null path, is printed and swallowed.
     */
    fun ensureFile(filePath: String?) {
        try {
            val file = File(filePath!!)
            if (!file.exists()) {
                if (file.parentFile != null) {
                    file.parentFile.mkdirs()
                }
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    fun saveBitmapToFile(bitmap: Bitmap?, filename: String): Boolean {
        var os: OutputStream? = null
        return try {
            ensureFile(filename)
            os = BufferedOutputStream(FileOutputStream(filename), 4096)
            if (bitmap == null || TextUtils.isEmpty(filename)) {
                false
            } else if (filename.contains(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap?, path: String?, filename: String): Boolean {
        val os = BufferedOutputStream(FileOutputStream(path), 4096)
        return try {
            if (bitmap == null || TextUtils.isEmpty(path)) {
                false
            } else if (filename.contains(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, os)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os)
            }
        } finally {
            os.close()
        }
    }

    /**
     * 异步压缩图片
     */
    fun compressAsync(image: Uri?, callback: Callback?) {
        if (image == null) {
            return
        }
        ThreadPoolUtils.execute(Runnable { compressImage(image, callback) })
    }

    @JvmStatic
    fun convertToArgb8888(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        return if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    @JvmStatic
    fun ensureArgb8888(bitmap: Bitmap?): Bitmap? = convertToArgb8888(bitmap)

    interface Callback {
        fun onSuccess(image: Uri?)
        fun onError()
    }
}
