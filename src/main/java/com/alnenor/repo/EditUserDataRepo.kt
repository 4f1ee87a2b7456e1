/*
 * Wraps the network calls for editing a user's profile and uploading files: fetching an upload
 * credential, posting a signed multipart form to a storage URL, checking upload status, and
 * sending updated profile data. Each call gets a Retrofit service for the nested UserService
 * interface. The Cy-User-Id header carries the token from UserManager, and Device-Id carries a
 * UUID from AppUtils. getUploadCredential returns the policy, signature, key and callback fields
 * that uploadImage copies into form parts. Callers reach the repository through the lazily created
 * singleton, because the constructor is private.
 */
package com.alnenor.repo

import app.AppInitializer
import app.common.UrlConfig
import com.alnenor.bean.log.UploadCheckEntity
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.UploadCredentialInfo
import com.alnenor.entity.UploadHeadPictureInfo
import com.alnenor.entity.UploadHeadPictureStatusInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url
import java.io.File

class EditUserDataRepo private constructor() {

    /**
     * Runs on the IO dispatcher. imageType becomes the format query and imageBusinessType the type
     * query, and the request URL comes from the UPLOAD_CREDENTIAL default.
     */
    suspend fun getUploadCredential(
        imageType: String, imageBusinessType: String = "avatar"
    ): HttpResult<UploadCredentialInfo> {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(UserService::class.java).fetchUploadCredential(
                cyUserId = UserManager.instance.getToken(),
                deviceId = AppUtils.getUUID(AppInitializer.getContext()),
                format = imageType,
                type = imageBusinessType
            )
        }
    }

    suspend fun getUploadCredentialStatus(upload_id: String): HttpResult<UploadHeadPictureStatusInfo> =
        withContext(Dispatchers.IO) {
            val url =
                UrlConfig.CHECK_UPLOAD_STATUS()
                    .replace("{upload_id}", upload_id)
            RetrofitManager.createService(UserService::class.java).fetchUploadStatus(
                cyUserId = UserManager.instance.getToken(),
                url = url
            )
        }

    /**
     * Sends a PUT to the UPDATE_USER_INFO default URL with a Content-Type of application/json. The
     * caller must therefore build requestBody as JSON, because it is passed through untouched.
     */
    suspend fun updateUserInfo(
        requestBody: RequestBody
    ): HttpResult<EditUserInfo> {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(UserService::class.java).postUserInfo(
                cyUserId = UserManager.instance.getToken(),
                deviceId = AppUtils.getUUID(AppInitializer.getContext()),
                body = requestBody
            )
        }
    }

    /**
     * Builds the same signed form as uploadImage but from an UploadCheckEntity, and it labels the
     * file by its extension rather than always as JPEG.
     */
    suspend fun uploadToOss(
        result: UploadCheckEntity,
        file: File,
        url: String
    ): HttpResult<UploadHeadPictureInfo> {
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM)
            .run {
                // A null credential field is sent as the text null, because Kotlin's toString on a
                // null value returns that text. The file part is added only after every signed
                // field.
                addFormDataPart("OSSAccessKeyId", result.accessId.toString())
                addFormDataPart("success_action_status", "200")
                addFormDataPart("policy", result.policy.toString())
                addFormDataPart("signature", result.signature.toString())
                addFormDataPart("expire", result.expire.toString())
                addFormDataPart("callback", result.callback.toString())
                addFormDataPart("key", result.key.toString())
                val  mimeType = getMimeType(file) ?: "application/octet-stream"
                val requestBody =
                    RequestBody.create(mimeType.toMediaTypeOrNull(), file)
                addFormDataPart("file", file.name, requestBody)
                build()
            }.parts

        // Builds the service on RetrofitManager.longTimeOkHttp with url as the base, unlike the
        // other calls, which use createService. The same url is also passed as @Url.
        return RetrofitManager.buildService(
            RetrofitManager.longTimeOkHttp,
            url,
            UserService::class.java
        ).postMultipartFile(url, parts)
    }

    /**
     * The extension is lower-cased, so PHOTO.JPG gives jpg and maps to image/jpeg. A name with no
     * dot has an empty extension and falls to the binary default.
     */
    private fun getMimeType(file: File): String? {
        // 获取文件的扩展名
        val extension = file.extension.lowercase()

        // 根据扩展名返回相应的 MIME 类型
        return when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "txt" -> "text/plain"
            "mp4" -> "video/mp4"
            "mp3" -> "audio/mpeg"
            else -> "application/octet-stream" // 默认二进制流类型
        }
    }

    /**
     * Always labels the file image/jpeg, whatever its extension. It reads the access id from the
     * lower-case accessid field and sends the request on the IO dispatcher.
     */
    suspend fun uploadImage(
        result: UploadCredentialInfo,
        file: File,
        url: String
    ): HttpResult<UploadHeadPictureInfo> {
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM)
            .run {
                addFormDataPart("OSSAccessKeyId", result.accessid.toString())
                addFormDataPart("success_action_status", "200")
                addFormDataPart("policy", result.policy.toString())
                addFormDataPart("signature", result.signature.toString())
                addFormDataPart("expire", result.expire.toString())
                addFormDataPart("callback", result.callback.toString())
                addFormDataPart("key", result.key.toString())
                val requestBody =
                    RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                addFormDataPart("file", file.name, requestBody)
                build()
            }.parts
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(UserService::class.java).postMultipartFile(url, parts)
        }
    }

    interface UserService {
        @PUT
        suspend fun postUserInfo(
            @Header("Content-Type") contentType: String = "application/json",
            @Header("App-Name") appName: String = "weather",
            @Header("Cy-User-Id") cyUserId: String,
            @Header("Device-Id") deviceId: String,
            @Body body: RequestBody,
            @Url url: String = UrlConfig.UPDATE_USER_INFO()
        ): HttpResult<EditUserInfo>

        @GET
        suspend fun fetchUploadCredential(
            @Url url: String = UrlConfig.UPLOAD_CREDENTIAL(),
            @Header("App-Name") appName: String = "weather",
            @Header("Cy-User-Id") cyUserId: String,
            @Header("Device-Id") deviceId: String,
            @Query("format") format: String = "jpg",
            @Query("type") type: String = "avatar"
        ): HttpResult<UploadCredentialInfo>

        @GET
        suspend fun fetchUploadStatus(
            @Header("App-Name") appName: String = "weather",
            @Header("Cy-User-Id") cyUserId: String,
            @Url url: String
        ): HttpResult<UploadHeadPictureStatusInfo>

        /**
         * The prepared parts are sent in list order as a multipart POST to the given URL.
         */
        @Multipart
        @POST
        suspend fun postMultipartFile(
            @Url url: String,
            @Part parts: List<MultipartBody.Part>
        ): HttpResult<UploadHeadPictureInfo>
    }

    companion object {
        /**
         * SYNCHRONIZED locking ensures that concurrent first accesses create only one repository.
         */
        val instance: EditUserDataRepo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EditUserDataRepo()
        }
    }
}
