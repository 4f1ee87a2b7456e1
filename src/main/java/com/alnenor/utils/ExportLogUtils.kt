/*
 * Exports the current log through CyLogger and renames the exported file after the user's uuid or
 * the device ID plus a local timestamp. It then asks the backend for upload credentials, uploads
 * the file to object storage and posts a notice to a chat bot webhook. Control runs from
 * exportAndUploadLogs to the export callback, then renameLogFile, then an IO coroutine that
 * fetches credentials, then uploadFile, which launches its own coroutine for the upload, the
 * webhook post and the final delete. Every stage only logs on failure, so no error reaches the
 * caller. The scopes are created per call and kept nowhere, so nothing cancels them.
 */
package com.alnenor.utils

import android.text.TextUtils
import android.util.Log
import app.AppInitializer
import app.common.UrlConfig
import com.privovel.log.CyLogger
import com.privovel.log.ExportListener
import com.alnenor.bean.log.UploadCheckEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.repo.EditUserDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object ExportLogUtils {


    /**
     * Webhook address passed through UrlConfig.host; sendFeishuMessage uses it as its only POST
     * target.
     */
    private val feishuWebhookUrl =
        UrlConfig.host("https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_WEBHOOK_TOKEN")
    private const val TAG = "ExportLogUtils"

    /**
     * 导出并上传日志文件
     * 
     * 功能说明：
     * 1. 关闭当前日志文件（确保文件完整）
     * 2. 导出日志文件
     * 3. 重命名日志文件（使用 uuid 或 deviceId + 时间戳）
     * 4. 请求接口获取上传凭证信息
     * 5. 上传日志文件
     * 6. 发送飞书通知消息
     * 7. 上传成功后删除原文件，释放空间
     */
    fun exportAndUploadLogs() {
        // When logging is disabled the call does nothing and reports nothing.
        if (LogUtils.enabled) {
            val logger = CyLogger
            // 步骤 1: 关闭当前日志文件，确保文件完整
            logger.closeFile()
            // 步骤 2: 导出日志文件
            logger.exportLogs(object : ExportListener {
                // Runs on whatever thread CyLogger calls back on, so the rename happens there and
                // only the network work is moved to IO.
                override fun onExportSuccess(file: File) {
                    Log.d(TAG, "export success")
                    // 步骤 3: 重命名日志文件，使用 uuid 或 deviceId + 时间戳
                    val renamedFile = renameLogFile(file)
                    // 步骤 4: 启动协程，在后台线程执行上传操作
                    CoroutineScope(Dispatchers.IO).launch {
                        // 请求接口，获取上传凭证信息
                        val result = connect {
                            RestDataSource.bizApiService
                                .uploadLogCheck(fileName = renamedFile.name)
                        }

                        // A success whose value is null is dropped silently, like a failure, and
                        // uploadFile is not called.
                        if (result is ApiResult.Success) {
                            val value = result.value
                            if (value != null) {
                                uploadFile(renamedFile, value)
                            }
                        }

                        // 如果请求上传凭证失败，打印错误信息
                        if (result is ApiResult.Failure) {
                            // The whole failure result is serialized for logging; a null from
                            // toJson is logged as an empty string.
                            val errJson = GsonUtils.toJson(result)
                            Log.d("upload_log_error", errJson ?: "")
                        }
                    }
                }

                override fun onExportFail(message: String?) {
                    Log.d(TAG, "export fail: $message")
                }
            })
        }
    }

    /**
     * 构建时间戳
     * 
     * @return 格式为 "yyyy-MM-dd_HH-mm-ss" 的时间戳字符串
     */
    private fun buildTimestamp(): String {
        // Uses the device's default time zone, unlike the notice timestamp fixed to Asia/Shanghai;
        // a new formatter per call avoids sharing a SimpleDateFormat across threads. Example: a
        // time of 14:03:09 ends the string with _14-03-09.
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * 重命名日志文件
     *
     * 文件名格式：{uuid|deviceId}_{yyyy-MM-dd_HH-mm-ss}{原扩展名}
     * 
     * 处理逻辑：
     * 1. 优先使用用户的 uuid 作为文件名前缀
     * 2. 如果 uuid 为空，则使用设备 ID 作为文件名前缀
     * 3. 添加时间戳以区分不同时间导出的日志
     * 4. 保持原文件扩展名不变
     * 5. 优先使用 renameTo，失败时使用文件复制+删除方式
     * 
     * @param file 原日志文件
     * @return 重命名后的日志文件，如果重命名失败则返回原文件
     */
    private fun renameLogFile(file: File): File {
        return try {
            // 获取文件名：优先使用 uuid，否则使用 deviceId
            val uuid = UserManager.getInstance().getUuid()
            // Despite its name, deviceId holds the uuid whenever one is set; only an empty uuid
            // falls back to the device ID.
            val deviceId = if (uuid.isEmpty()) {
                AppUtils.getDeviceId(AppInitializer.getContext())
            } else {
                uuid
            }
            val timestamp = buildTimestamp()
            
            // 构建新文件名：uuid或deviceId_yyyy-MM-dd_HH-mm-ss + 原扩展名
            val extension = if (file.name.contains(".")) {
                ".${file.name.substringAfterLast(".")}"
            } else {
                ""
            }
            // Example: app.log exported for uuid u1 at 14:03:09 becomes u1_yyyy-MM-dd_14-03-09.log
            // with the current date; only the text after the last dot is kept, so a.tar.gz keeps
            // .gz, and a name without a dot gets no extension.
            val newFileName = "${deviceId}_${timestamp}${extension}"
            // The new file sits in the same directory as the export, so renameTo is a move inside
            // one folder.
            val newFile = File(file.parent, newFileName)
            
            // 优先使用 renameTo 方法
            val renamed = try {
                // renameTo usually reports failure by returning false rather than throwing; both
                // outcomes lead to the copy fallback.
                file.renameTo(newFile)
            } catch (e: Exception) {
                AppLog.logWarn(TAG, "renameTo 失败，尝试复制+删除方式", e)
                false
            }
            
            // 如果 renameTo 成功，删除原文件（兜底检查，确保原文件已删除）
            if (renamed) {
                AppLog.logDebug(TAG, "文件重命名成功: ${file.name} -> ${newFile.name}")
                // renameTo 成功后，原文件应该已经被移动，但为了确保空间释放，兜底检查
                if (file.exists()) {
                    if (file.delete()) {
                        AppLog.logDebug(TAG, "原文件删除成功: ${file.name}")
                    } else {
                        AppLog.logWarn(TAG, "原文件删除失败: ${file.name}")
                    }
                }
                return newFile
            } else {
                // renameTo 失败，使用复制+删除方式
                try {
                    // overwrite = true replaces any file already at the new name, such as one from
                    // another export in the same second.
                    file.copyTo(newFile, overwrite = true)
                    // 复制成功后，删除原文件，释放空间
                    val deleted = file.delete()
                    if (deleted) {
                        AppLog.logDebug(TAG, "文件复制重命名成功: ${file.name} -> ${newFile.name}")
                        return newFile
                    } else {
                        // Keeping both files would leave duplicate logs, so the copy is removed
                        // and the upload goes ahead under the old name.
                        AppLog.logError(TAG, "文件复制成功但删除原文件失败")
                        // 删除原文件失败时，删除复制出的新文件
                        newFile.delete()
                        // 返回原文件，不中断流程
                        return file
                    }
                } catch (e: Exception) {
                    AppLog.logError(TAG, "文件复制重命名失败", e)
                    // 如果复制失败，返回原文件，不中断上传流程
                    return file
                }
            }
        } catch (e: Exception) {
            // Any failure, including reading the uuid or device ID, falls back to the unrenamed
            // file so the upload still proceeds.
            AppLog.logError(TAG, "重命名文件时发生异常", e)
            // 发生异常时，返回原文件，不中断上传流程
            file
        }
    }

    /**
     * 发送飞书消息，通知文件上传成功
     * 
     * @param uploadResult 文件下载链接，为空时消息中不附带下载链接
     */
    private suspend fun sendFeishuMessage(uploadResult: String) {
        // Must run off the main thread because execute() below blocks; uploadFile calls it inside
        // withContext(Dispatchers.IO).
        val uuid = UserManager.getInstance().getUuid()
        val deviceId =  AppUtils.getDeviceId(AppInitializer.getContext())
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // A fixed zone makes the notice time independent of the device's own time zone setting.
        sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val timestamp = sdf.format(Date())
        // Builds a rich-text post: content is an array of lines, here a single line made of text
        // runs, with "\n" runs acting as breaks.
        val contentArray = JSONArray()
        val item = JSONArray()
        item.put(JSONObject().put("tag", "text").put("text", "\n"))
        item.put(JSONObject().put("tag", "text").put("text", "上传时间："))
        item.put(JSONObject().put("tag", "text").put("text", timestamp))
        item.put(JSONObject().put("tag", "text").put("text", "\n"))
        val uuidLength = uuid.length
        // A non-empty uuid counts as logged in and shows user ID and device ID; otherwise the
        // message states the user is not logged in and shows only the device ID.
        if (uuidLength > 0) {
            item.put(JSONObject().put("tag", "text").put("text", "用户ID："))
            item.put(JSONObject().put("tag", "text").put("text", uuid))
            item.put(JSONObject().put("tag", "text").put("text", "\n"))
            item.put(JSONObject().put("tag", "text").put("text", "设备ID："))
            item.put(JSONObject().put("tag", "text").put("text", deviceId))
        } else {
            item.put(JSONObject().put("tag", "text").put("text", "用户状态："))
            item.put(JSONObject().put("tag", "text").put("text", "未登录用户"))
            item.put(JSONObject().put("tag", "text").put("text", "\n"))
            item.put(JSONObject().put("tag", "text").put("text", "设备ID："))
            item.put(JSONObject().put("tag", "text").put("text", deviceId))
        }

        item.put(JSONObject().put("tag", "text").put("text", "\n"))
        if (uploadResult.isNotEmpty()) {
            item.put(JSONObject().put("tag", "text").put("text", "下载链接："))
            // An "a" run renders as a link whose label is the text value and whose target is
            // uploadResult.
            item.put(JSONObject().put("tag", "a").put("text", "点击下载").put("href", uploadResult))
            item.put(JSONObject().put("tag", "text").put("text", "\n"))
        }
        contentArray.put(item)
        val postContent = JSONObject().put(
            "post",
            JSONObject().put(
                "zh_cn",
                JSONObject()
                    .put("title", "示例应用用户日志上传")
                    .put(
                        "content",
                        contentArray
                    )
            )
        )
        // Construct final message as per Feishu req
        val feishuMessage = JSONObject()
        // Final shape is
        // {"msg_type":"post","content":{"post":{"zh_cn":{"title":...,"content":[[...]]}}}}.
        feishuMessage.put("msg_type", "post")
            .put("content", postContent)
        // Send request
        val body = feishuMessage.toString()
            .toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        val request = Request.Builder()
            .url(feishuWebhookUrl)
            .post(body)
            .build()
        // execute() blocks until the reply arrives and throws on network failure; that exception
        // propagates to the try in uploadFile.
        val response = RetrofitManager.okHttpClient.newCall(request).execute()
        if (response != null) {
            val responseBody = response.body
            val responseBodyStr = responseBody?.string() ?: ""
            // An empty or non-JSON body makes JSONObject throw, which also reaches the caller's
            // catch.
            val result = JSONObject(responseBodyStr)

            // Success means a StatusCode field equal to 0; a missing field reads as -1 and counts
            // as failure.
            if (result.optInt("StatusCode", -1) == 0) {
                AppLog.logDebug("飞书消息发送成功")
            } else {
                AppLog.logDebug("飞书消息发送失败, $result")
            }
        } else {
            AppLog.logDebug("飞书消息发送失败，response为空")
        }
    }


    /**
     * Returns at once when the credentials are null or carry an empty host; otherwise launches the
     * upload and returns without waiting for it.
     */
    fun uploadFile(file: File, uploadCredentialInfo: UploadCheckEntity?) {
        val value: String? = uploadCredentialInfo?.host
        if (uploadCredentialInfo == null || TextUtils.isEmpty(value)) {
            return
        }
        // This is the host already checked as non-empty above; the ?: "" below only satisfies the
        // nullable type.
        val fixHost = uploadCredentialInfo.host
        
        // 使用协程执行文件上传操作
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = EditUserDataRepo.instance.uploadToOss(uploadCredentialInfo, file, fixHost ?: "")
                
                // 检查上传结果，如果失败直接返回
                if (result !is HttpResult.Success) {
                    // Non-success results end the flow and keep the file; only results that expose
                    // a throwable log its message.
                    if (result is HttpResult.ThrowableProvider) {
                        Log.e(TAG, "upload fail${result.throwable?.message}")
                    }
                    return@launch
                }
                // A success wrapper still counts as failure when isSuccess is false or the
                // response code is not 200, and the file is then kept.
                if (!result.isSuccess || result.value.code != 200) {
                    Log.e(TAG, "upload fail")
                    return@launch
                }
                
                // 上传成功，在 IO 线程发送飞书通知
                withContext(Dispatchers.IO) {
                    try {
                        // Passing an empty string makes sendFeishuMessage leave out the
                        // download-link run.
                        sendFeishuMessage("")
                    } catch (e: Exception) {
                        // A failed notice is only logged; the file is still deleted below.
                        Log.e(TAG, "飞书消息发送异常", e)
                    }
                }
                
                // 上传成功和通知都完成后，删除原日志文件，释放空间
                try {
                    // Deletion runs only after a verified upload, so any failure above leaves the
                    // log on disk.
                    if (file.exists()) {
                        val deleted = file.delete()
                        if (deleted) {
                            Log.d(TAG, "上传成功，日志文件已删除: ${file.name}")
                        } else {
                            // 删除失败不影响上传结果，只记录日志
                            Log.w(TAG, "上传成功，但日志文件删除失败: ${file.name}")
                        }
                    } else {
                        // Reached when the file disappeared between the rename and the end of the
                        // upload.
                        Log.e(TAG, "file not exists")
                    }
                } catch (e: Exception) {
                    // 删除失败不影响上传结果，只记录日志
                    Log.e(TAG, "删除上传后的日志文件时发生异常", e)
                }
            } catch (e: Throwable) {
                // 捕获上传过程中的异常，避免应用崩溃
                e.printStackTrace()
            }
        }
    }

}
