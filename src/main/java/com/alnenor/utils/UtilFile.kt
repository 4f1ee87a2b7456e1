/*
 * Gathers the app's file-system helpers into one stateless singleton: finding and creating storage
 * folders, writing HTTP response bodies to disk, zipping and unzipping, copying, deleting, sizing
 * and hashing files, and saving bitmaps to the gallery. The folder helpers share one rule: they
 * use the external app-specific directory when external storage is mounted or not removable, fall
 * back to internal storage otherwise, and create the folder before returning its path. Image
 * saving runs from saveImageWithPermission through a storage permission check to saveImage.
 * saveImage then writes a file directly below Android Q, or inserts through MediaStore from Q on.
 */
package com.alnenor.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import com.alnenor.huawei.R
import com.alnenor.util.PermissionHelper
import com.alnenor.view.PermissionTipsToast
import okhttp3.ResponseBody
import app.permission.PermissionUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigInteger
import java.nio.channels.FileChannel
import java.security.DigestInputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object UtilFile {
    //外部存储文件路径
    const val appStorageRoot = "/storage/emulated/0/Android/data/com.examplelabs.common.android.sample/"
    const val finelabsDir = "examplelabs/"
    const val skinDir = "/alnenor/skin/"
    const val gifDir = "/alnenor/gif/"
    const val oaidFreeDir = "/alnenor/oaid/free/"
    const val oaidProDir = "/alnenor/oaid/pro/"
    /**
     * Built at compile time from finelabsDir, so this reads "examplelabs/video"; the two constants
     * below follow the same pattern.
     */
    const val finelabsVideoDir = finelabsDir + "video"
    const val finelabsReplyDir = finelabsDir + "reply"
    const val finelabsImageDir = finelabsDir + "image"
    const val cacheImageSuffix = "/cache/image"
    /**
     * A template with {sn} and yyyymmdd placeholders; getDoorbellHistoryPath builds its paths on
     * its own and does not read this constant.
     */
    const val doorbellHistoryPath = "/doorbell/{sn}/history/yyyymmdd/file" // 门铃历史图片和视频路径


    /**
     * 获取录制文件路径:
     * <外部存储根目录><filePath>/download/<fileType>
     */
    fun getDeviceDownloadPath(fileType: String = "record",filePath:String="/acme"): String {
        // With the defaults this yields "<external root>/acme/download/record"; filePath must
        // start with a slash or it joins onto the root's last segment.
        val path = Environment.getExternalStorageDirectory().absolutePath + filePath + "/download/" + fileType
        val file = File(path)
        AppLog.logDebug("UtilFile","-----getDeviceDownload path $path || file $file")
        // The result of mkdirs is ignored, so the path is returned even if the folder could not be
        // created.
        if (!file.exists()) {
            file.mkdirs()
        }
        return  path
    }



    /**
     *  返回应用文件目录下 type 子目录的路径
     */
    fun getFilePath(context: Context, type: String = "doorbell"): String {
        val file = File(
            (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                // getExternalFilesDir can return null when the external volume is unavailable; in
                // that case the internal filesDir is used instead.
                context.getExternalFilesDir(null)?.path ?: context.filesDir.path
            } else {
                context.filesDir.path
            }) + "/$type"
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        // With the default type the folder is "<app files dir>/doorbell", which
        // getDoorbellHistoryPath builds on.
        AppLog.logDebug("UtilFile", "-----getFilePath ${file.path}")
        return file.path
    }


    fun getDeviceVersionFilePath(fi:File): String {
        // Only builds the path; unlike the other path helpers, nothing is created on disk here.
        val file = File(
            fi.path
               + "/deviceVersionMap.txt")
        AppLog.logDebug("UtilFile", "-----getDeviceVersionDirectory ${file.path}")
        return file.path
    }

    /**
     *  /doorbell/{sn}/history/yyyymmdd/file
     *  路径形如 <应用文件目录>/doorbell/{sn}/history/yyyymmdd
     */
    fun getDoorbellHistoryPath(context: Context, sn: String, date: String, fileType: String = "history"): String {
        // For sn "A1" and a date string d this gives "<app files dir>/doorbell/A1/history/d", and
        // mkdirs creates every missing level.
        val path = getFilePath(context) + "/$sn" + "/$fileType" + "/$date"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    /**
     * 获取缓存文件路径:
     * /sdcard/Android/data/<application package>/cache/image
     */
    fun getCacheFilePath(context: Context, type: String = "image"): String {
        val file = File(
            (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                // Same fallback order as getFilePath, but against the cache directories, which the
                // system may clear.
                context.externalCacheDir?.path ?: context.cacheDir.path
            } else {
                context.cacheDir.path
            }) + "/$type"
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        AppLog.logDebug("UtilFile", "-----getCacheFilePath ${file.path}")
        return file.path
    }


    /**
     * 从数据流保存为文件
     */
    fun writeResponseBodyToFile(body: ResponseBody, filePath: String, complete: () -> Unit = {}) {
        // Any existing file at filePath is truncated and overwritten by the FileOutputStream.
        val file = File(filePath)

        val bis = body.byteStream()
        var bos: FileOutputStream? = null
        try {
            bos = FileOutputStream(file)
            val bfs = ByteArray(1024 * 4)
            var len = -1
            // read returns -1 at end of stream, which ends the loop; each chunk is written with
            // its real length, so a short last read adds no stale bytes.
            while (bis.read(bfs).also { len = it } > 0) {
                bos.write(bfs, 0, len)
            }
            // complete is called only after every byte was written; on an exception it is skipped
            // and the error is only logged.
            complete()
        } catch (e: Exception) {
            AppLog.logDebug("FileUtil", "-----write to file $e")
        } finally {
            try {
                // Only the file stream is closed here; the response body stream is left to the
                // caller.
                bos?.close()
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Writes the response body into a memory-mapped region of file that starts at offset position,
     * so several ranges of one file can be filled separately. Exceptions are not caught, so they
     * reach the caller after the cleanup in finally.
     */
    fun writeBodyToFileRange(
        responseBody: ResponseBody,
        file: File,
        position: Long,
        endPosition: Long,
        onWrite: (Long, Long) -> Unit
    ) {
        var channel: FileChannel? = null
        var raf: RandomAccessFile? = null
        try {
            if (!file.parentFile.exists()) {
                // mkdir creates a single level, so the grandparent folder must already exist.
                file.parentFile.mkdir()
            }
            // The "rwd" mode makes content writes go to the device synchronously.
            raf = RandomAccessFile(file, "rwd")
            channel = raf.channel
            // map takes an offset and a size, so the region spans from position through position +
            // endPosition; writing past that size makes put throw.
            val buffer = channel.map(FileChannel.MapMode.READ_WRITE, position, endPosition)
            val buff = ByteArray(1024 * 8)
            var rp = position
            while (true) {
                val len = responseBody.byteStream().read(buff)
                if (len != -1) {
                    buffer.put(buff, 0, len)
                    // rp counts from the start offset: with position 100 and endPosition 50, after
                    // 20 bytes onWrite receives (120, 150).
                    rp += len
                    LogUtils.logVerbose("UtilFile", "writeRandomAccessFile", rp, position, endPosition);
                    onWrite(rp, endPosition + position)
                } else {
                    break
                }
            }
        } finally {
            try {
                responseBody.byteStream().close()
            } catch (ignore: Exception) {
            }
            try {
                channel?.close()
            } catch (ignore: Exception) {
            }
            try {
                raf?.close()
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Reads the whole body into memory with bytes() and writes it to the app's internal files
     * directory under fileName, replacing any old file. Returns false on any exception, true
     * otherwise.
     */
    fun saveBodyToPrivateFile(
        contextWrapper: ContextWrapper,
        body: ResponseBody,
        fileName: String
    ): Boolean {
        return try {
            contextWrapper.openFileOutput(
                fileName,
                Context.MODE_PRIVATE
            )
                .use {
                    it.write(body.bytes())
                }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 解压 zip 文件到指定目录
     */
    fun unzipFile(zipFilePath: String, outPathString: String) {
        val buf = ByteArray(4096)
        // The canonical form resolves "..", symlinks and duplicate separators, so the prefix test
        // below compares real locations.
        val outDir = File(outPathString).canonicalPath + File.separator
        ZipInputStream(FileInputStream(zipFilePath)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val file = File(outPathString + File.separator + entry.name)
                // With outPathString "/a/out", an entry named "../evil" resolves to "/a/evil/",
                // which does not start with "/a/out/", so it is skipped. The appended separator
                // stops "/a/outside" from passing as a match for "/a/out".
                if (!(file.canonicalPath + File.separator).startsWith(outDir)) {
                    // 跳过会解压到目标目录之外的条目
                } else if (entry.isDirectory) {
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                } else {
                    if (!file.exists()) {
                        // Parent folders are created for file entries too, because archives may
                        // list a file before, or without, its directory entry.
                        file.parentFile?.mkdirs()
                    }
                    FileOutputStream(file).use {
                        var len: Int
                        while (true) {
                            // zis.read returns -1 at the end of the current entry, so this loop
                            // copies one entry's data only.
                            len = zis.read(buf)
                            if (len > 0) {
                                it.write(buf, 0, len)
                            } else {
                                break
                            }
                        }
                    }
                }
                entry = zis.nextEntry
            }
        }
    }

    /**
     * 压缩文件
     */
    fun zipFile(srcFile: File, zip: File) {
        ZipOutputStream(FileOutputStream(zip)).use {
            // The empty parent prefix makes every entry name start with srcFile's own name;
            // zipping a folder "logs" holding "a.txt" gives the entry "logs/a.txt".
            addToZip(it, srcFile, "")
        }
    }


    /**
     * Recurses depth first, and each level adds its folder name plus a separator to the prefix.
     * Callers can nest further levels into an open stream through parent.
     */
    fun addToZip(out: ZipOutputStream, file: File, parent: String) {
        if (file.isDirectory) {
            val files = file.listFiles()
            // Empty or unreadable folders still get an entry ending in a separator, which marks a
            // directory in a zip, so they exist again after unzipping.
            if (files == null || files.isEmpty()) {
                out.putNextEntry(ZipEntry(parent + file.name + File.separator))
                out.closeEntry()
            } else {
                for (item in files) {
                    addToZip(out, item, "$parent${file.name}${File.separator}")
                }
            }
        } else {
            val buf = ByteArray(4096)
            val entry = ZipEntry(parent + file.name)
            out.putNextEntry(entry)
            FileInputStream(file).use {
                var len: Int
                while (true) {
                    len = it.read(buf)
                    if (len != -1) {
                        out.write(buf, 0, len)
                    } else {
                        break
                    }
                }
            }
            // Each file entry is closed before the next putNextEntry, which ZipOutputStream
            // requires for entries to stay separate.
            out.closeEntry()
        }
    }

    fun isExistingFile(filePath: String): Boolean {
        val file = File(filePath)
        // Directories give false; only an existing regular file counts.
        return file != null && file.exists() && file.isFile
    }




    /**
     * Returns the saved path, or null when the bitmap is null or saving failed. A failed save
     * always shows the failure toast, while the success toast depends on showToast; a null bitmap
     * shows neither.
     */
    fun saveImage(mContext: Context?,resultBitmap:Bitmap?, displayName: String, showToast: Boolean): String? {
        var filePath:String?=null
          resultBitmap?.let {

            filePath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //androidQ 以下
                saveImageLegacy(mContext,resultBitmap, displayName)
            } else {
                //androidQ 及以上
                //通过MediaStore保存到 Pictures 文件夹
                saveImageToMediaStore(mContext,resultBitmap, displayName)
            }
              if (filePath != null){
                  if (showToast) {
                      ToastUtils.showToast("保存图片成功", mContext, 0, 80)
                  }
              }else{
                  ToastUtils.showToast("保存图片失败，请稍后重试", mContext, 0, 80)
              }



          }

        return filePath
    }

    /**
     * Android Q 以下版本，保存图片方法
     */
    fun saveImageLegacy(mContext: Context?,
        image: Bitmap, displayName: String
    ): String? {
        // 获取sd卡主目录
        val parentPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "acme"
        var savedImagePath: String? = null
        val parentFile = File(parentPath)
        // mkdir creates only "acme" itself, which works because the external storage root already
        // exists.
        if (parentFile?.exists() == false) {
            parentFile.mkdir()
        }
        //创建文件
        val imageFile = File(parentFile, displayName)
        try {
            val fos = FileOutputStream(imageFile)
            // JPEG at quality 90, whatever extension displayName carries.
            val suc = image.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()
            savedImagePath = imageFile.toString()
            //通知媒体库更新
            val uri = Uri.fromFile(imageFile)
            // The scan broadcast is sent even when compress failed; only the return value reflects
            // that failure.
            mContext?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return if (suc) savedImagePath else null
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun saveImageToMediaStore(mContext: Context?,image: Bitmap, displayName: String): String? {
        val nowTime = System.currentTimeMillis()
        //创建文件
        val dateFormat = SimpleDateFormat("yyyyMMdd-HHmmss")
        val date = dateFormat.format(Date(nowTime))
        // displayName is a format pattern: with "IMG_%s.png" the %s is replaced by the timestamp
        // in yyyyMMdd-HHmmss form. A name with no %s is used unchanged.
        val fileName = String.format(displayName, date)
        //设置保存参数到ContentValues中
        val contentValues = ContentValues()
        contentValues.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + "acme"
        )
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, nowTime / 1000)
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, nowTime / 1000)
        // API 29 后添加该字段，表示文件暂时独占
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
        // 容易被忽略，设置很久以后才过期(毫秒)。作用于MediaStore.MediaColumns.IS_PENDING字段，设置此时避免以后手动清理文件，也就不会影响IS_PENDING了
        contentValues.put(
            MediaStore.Images.Media.DATE_EXPIRES,
            (nowTime + DateUtils.DAY_IN_MILLIS) / 1000
        )

        // A null context or a failed insert returns null before anything is written.
        val uri: Uri? = mContext?.contentResolver?.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return null
        try {
            //将数据写入到contentValues指定的地址
            mContext?.contentResolver
                ?.openOutputStream(uri!!)
                .use {
                    // PNG at quality 100; PNG ignores the quality value. A false result returns
                    // null and leaves the pending row in place.
                    if (!image.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            it
                        )
                    ) return null
                }
            contentValues.clear()
            // Clearing the pending flag and the expiry publishes the image and keeps the system
            // from removing it after one day.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentValues.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            uri?.let { mContext?.contentResolver?.update(uri, contentValues, null, null) }
            // Looks up the file-system path by display name; if MediaStore renamed the file to
            // avoid a clash, the lookup finds no match and null is returned.
            mContext?.contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?",
                arrayOf(fileName),
                null
            )
                ?.use {
                    if (it.moveToFirst()) {
                        return it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                    }
                }


        } catch (e: IOException) {
            //失败的话，就删除该条路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The delete(Uri, Bundle) overload used here exists only from Android R, so on Q a
                // failed write leaves its row.
                uri?.let { mContext?.contentResolver?.delete(it, null) }
            }
        }
        return null
    }

    /**
     * @param source file source
     * @param dest source of the destination
     */
    fun copyFile(source: File, dest: File, complete: () -> Unit = {}) {
        FileInputStream(source).use { instream ->
            FileOutputStream(dest).use { outstream ->
                val buff = ByteArray(1024 * 4)
                var len = 0
                while (instream.read(buff).also { len = it } > 0) {
                    outstream.write(buff, 0, len)
                }
            }
        }
        // Runs only after all bytes are copied and both files are closed. Exceptions propagate to
        // the caller once both files are closed.
        complete.invoke()
    }

    /**
     * The streams are neither flushed nor closed here; the caller owns them and must close them
     * after complete runs.
     */
    fun copyStream(source: FileInputStream, dest: FileOutputStream, complete: () -> Unit = {}) {
        val buff = ByteArray(1024 * 4)
        var len = 0
        while (source.read(buff).also { len = it } > 0) {
            dest.write(buff, 0, len)
        }
        complete.invoke()
    }



    /**
     * Deletes everything inside dir, but not dir itself. The first failure throws and leaves the
     * remaining entries in place.
     */
    fun deleteRecursively(dir: File) {
        val files = dir.listFiles() ?: throw IOException("not a readable directory: $dir")

        for (child in files) {
            if (child.isDirectory) {
                // Children are emptied first because File.delete fails on a folder that is not
                // empty.
                deleteRecursively(child)
            }

            if (!child.delete()) {
                throw IOException("failed to delete file: $child")
            }
        }
    }
    /**
     * Returns the saved path, or null when the save failed or waits for the storage permission
     * prompt; [onSaved] gets the path (or null) once the save has run, at once or after a grant.
     */
    fun saveImageWithPermission(context: Context, bitmap: Bitmap?, displayName: String,showToast: Boolean, onSaved: (String?) -> Unit = {}):String? {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var result:String? = null
        // If either permission is missing, a tip is shown and the request starts; this call then
        // returns null at once.
        if (PermissionHelper.getInstance(context).anyPermissionDenied(permissions)) {
            PermissionTipsToast.getInstance()
                .showPermissionTip(
                    context as FragmentActivity,
                    ResourceUtil.getString(R.string.permission_storage_name),
                    ResourceUtil.getString(R.string.permission_storage_tips)
                )
            PermissionUtils.builderForActivity(context as FragmentActivity)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request { isAllGranted, granted, deniedForever ->
                    if (isAllGranted) {
                        result = saveImage(context,bitmap, displayName,showToast)
                        onSaved(result)
                    } else {
                        // On refusal the tip shown above is animated out after 2000 ms.
                        HandlerUtils.postDelayedToMain({ openAppSettings(context) }, 2000)
                        ToastUtils.showToast("未开启读写权限", context, 0, 80)
                    }
                }
        } else {
            result = saveImage(context,bitmap, displayName,showToast)
            onSaved(result)
        }
        return result
    }

    /**
     * 收起权限提示
     */
    private  fun openAppSettings(context: Context) {
      PermissionTipsToast.getInstance().animateOutTips(context as Activity)
    }


    fun computeMd5(file: File): String? {
        return try {
            // Reading through DigestInputStream feeds every byte into digest, so the empty loop
            // below is enough to hash the whole file.
            val digest = MessageDigest.getInstance("MD5")

            file.inputStream().use { fis ->
                DigestInputStream(fis, digest).use { dis ->
                    val buffer = ByteArray(4096)
                    while (dis.read(buffer) > 0) {
                        // 边读边更新 digest
                    }
                }
            }
            // BigInteger drops leading zero digits, so padStart restores the full 32 hex
            // characters. A digest starting with byte 0x0a would otherwise print 31.
            BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
        } catch (e: Exception) {
            // Any read or digest error, including a missing file, gives null rather than an
            // exception.
            null
        }
    }
    fun listFilesRecursive(file:File):List<File>{
        val result = ArrayList<File>()
        // Returns regular files only; folders are walked but never added. A path that is neither
        // file nor folder gives an empty list.
        if (file.isFile) result.add(file) else if (file.isDirectory) {
            // listFiles returns null for an unreadable folder, and the !! then throws a
            // NullPointerException.
            file.listFiles()!!.forEach {
                if (it.isFile) result.add(it) else result.addAll(listFilesRecursive(it))
            }
        }
        return result
    }
    fun getPathSize(file:File):Long{
        var size = 0L
        // Only file lengths are summed, so folders add nothing themselves, and a missing path
        // gives 0.
        if (file.isFile) size+=file.length() else if (file.isDirectory) {
            file.listFiles()!!.forEach {

                size+=getPathSize(it)

            }
        }
        AppLog.logDebug("utilFile","-----getPathFileSize ${file.path} || size $size")
        return size
    }

    fun getAppFilesDir(context: Context): File {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            // Same storage choice as getFilePath, but returns the base directory itself without
            // creating a subfolder.
            context.getExternalFilesDir(null) ?: context.filesDir
        } else {
            context.filesDir
        }
    }

    // 根据目标文件的相对路径构建完整路径
    fun getAppFilePath(context: Context, targetFilePath: String): String {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            // Plain string concatenation: targetFilePath must start with a slash, so "/x.txt"
            // gives "<dir>/x.txt", while "x.txt" would join onto the folder name.
            context.getExternalFilesDir(null)?.path?.plus(targetFilePath) ?: run {
                context.filesDir.path + targetFilePath
            }
        } else {
            context.filesDir.path + targetFilePath
        }
    }


}
