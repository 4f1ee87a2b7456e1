/*
 * Drives a pick-or-capture flow from a Fragment, followed by a system crop, and reports the
 * cropped file. launchImageIntent stores the FileProvider authority and timestamp-based file names
 * in object-level fields. handleActivityResult rebuilds the same File paths from those fields, so
 * it must follow launchImageIntent in the same process, with no other launch in between. Capture
 * and pick results both go through startCrop, which starts REQUEST_CROP, and that result passes
 * the crop file to onCropImageSuccess.
 */
package com.alnenor.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

object UtilImageLoader {
    
    // region 常量定义
    const val REQUEST_CAPTURE = 100
    const val REQUEST_PICK = 200
    const val REQUEST_CROP = 300
    
    // 输出图片大小
    const val CROP_OUTPUT_SIZE = 1024
    
    // 裁剪比例模式
    const val MODE_SQUARE = 0      // 1:1 正方形
    const val MODE_4_3 = 1         // 4:3
    const val MODE_16_9 = 2        // 16:9
    // endregion
    
    // region 私有变量
    private var imageExtension = ".jpg"
    private var fileProviderAuthority: String? = null
    private var captureName = ""
    private var cropName = ""
    // endregion
    
    /**
     * 启动图片选择
     * @param fromGallery true 从相册选择，false 拍照
     */
    fun launchImageIntent(fragment: Fragment, fromGallery: Boolean, authority: String? = null) {
        fileProviderAuthority = authority
        // The crop name is set before either branch, so both paths write their crop output to this
        // one file.
        cropName = DateUtil2.formatCurrentTime("yyyyMMddHHmmss")
        
        if (fromGallery) {
            // 从相册选择
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            fragment.startActivityForResult(intent, REQUEST_PICK)
        } else {
            // 拍照
            captureName = DateUtil2.formatCurrentTime("yyyyMMddHHmmss")
            val file = File(UtilFile.getFilePath(fragment.requireContext()), captureName + imageExtension)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            
            // When isNougatOrLater() is true, a content Uri is used and authority must be non-null
            // or the !! throws. The grant flags let the camera app write into that Uri.
            if (SdkVersion.INSTANCE.isNougatOrLater()) {
                val contentUri = FileProvider.getUriForFile(
                    fragment.requireActivity(),
                    fileProviderAuthority!!,
                    file
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            }
            fragment.startActivityForResult(intent, REQUEST_CAPTURE)
        }
    }
    
    /**
     * 处理Activity结果
     */
    fun handleActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        cropMode: Int = MODE_SQUARE,
        onCropImageSuccess: (Uri, String) -> Unit,
        onCropImageError: () -> Unit
    ) {
        // Built before the request code is checked, because both crop setup and the crop result
        // use it.
        val cropFile = File(UtilFile.getFilePath(fragment.requireActivity()), cropName + imageExtension)
        
        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CAPTURE -> {
                        // 拍照完成，获取照片进行裁剪
                        val oriFile = File(UtilFile.getFilePath(fragment.requireActivity()), captureName + imageExtension)
                        val oriUri: Uri
                        val cropUri: Uri
                        if (SdkVersion.INSTANCE.isNougatOrLater()) {
                            oriUri = FileProvider.getUriForFile(
                                fragment.requireActivity(),
                                fileProviderAuthority!!,
                                oriFile
                            )
                            cropUri = FileProvider.getUriForFile(
                                fragment.requireActivity(),
                                fileProviderAuthority!!,
                                cropFile
                            )
                        } else {
                            oriUri = Uri.fromFile(oriFile)
                            cropUri = Uri.fromFile(cropFile)
                        }
                        startCrop(oriUri, cropUri, cropMode) { intent ->
                            fragment.startActivityForResult(intent, REQUEST_CROP)
                        }
                    }
                    REQUEST_PICK -> {
                        // 从相册选择完成，获取图片进行裁剪
                        val originalUri = data?.data
                        // Unlike the capture branch, a null authority here falls back to a file
                        // Uri instead of throwing.
                        val cropUri = if (SdkVersion.INSTANCE.isNougatOrLater() && fileProviderAuthority != null) {
                            FileProvider.getUriForFile(
                                fragment.requireActivity(),
                                fileProviderAuthority!!,
                                cropFile
                            )
                        } else {
                            Uri.fromFile(cropFile)
                        }
                        startCrop(originalUri, cropUri, cropMode) { intent ->
                            fragment.startActivityForResult(intent, REQUEST_CROP)
                        }
                    }
                    REQUEST_CROP -> {
                        // 裁剪完成
                        val resultUri = Uri.fromFile(cropFile)
                        onCropImageSuccess(resultUri, cropFile.absolutePath)
                    }
                }
            }
            // RESULT_CANCELED is ignored silently, and any other non-OK code reports an error. An
            // OK result with an unrecognised request code does nothing.
            resultCode != Activity.RESULT_CANCELED -> {
                onCropImageError()
            }
        }
    }
    
    /**
     * 启动裁剪Intent
     */
    fun startCrop(originalUri: Uri?, saveUri: Uri, cropMode: Int, callback: (Intent) -> Unit) {
        // Returns without invoking callback, so no crop is started.
        if (originalUri == null) return
        
        val intent = Intent("com.android.camera.action.CROP")
        if (SdkVersion.INSTANCE.isNougatOrLater()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.setDataAndType(originalUri, "image/*")
        intent.putExtra("crop", "true")
        
        // Width is CROP_OUTPUT_SIZE in every mode, and height follows the aspect: 4:3 gives 1024 *
        // 3 / 4 = 768, and 16:9 gives 1024 * 9 / 16 = 576.
        intent.putExtra("outputX", CROP_OUTPUT_SIZE)
        
        // 根据裁剪模式设置比例
        when (cropMode) {
            MODE_SQUARE -> {
                intent.putExtra("aspectX", 1)
                intent.putExtra("aspectY", 1)
                intent.putExtra("outputY", CROP_OUTPUT_SIZE)
            }
            MODE_4_3 -> {
                intent.putExtra("aspectX", 4)
                intent.putExtra("aspectY", 3)
                intent.putExtra("outputY", CROP_OUTPUT_SIZE * 3 / 4)
            }
            MODE_16_9 -> {
                intent.putExtra("aspectX", 16)
                intent.putExtra("aspectY", 9)
                intent.putExtra("outputY", CROP_OUTPUT_SIZE * 9 / 16)
            }
        }
        
        intent.putExtra("scale", true)
        // The crop result is written to saveUri rather than returned inside the Intent.
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("noFaceDetection", true)
        
        callback(intent)
    }
    
    /**
     * 获取拍照时的临时 Uri
     */
    fun getCaptureUri(fragment: Fragment): Uri {
        // Uses the same name as the capture file from launchImageIntent, so it points at a real
        // photo only after a capture launch.
        val captureFile = File(UtilFile.getFilePath(fragment.requireActivity()), captureName + imageExtension)
        return if (SdkVersion.INSTANCE.isNougatOrLater()) {
            FileProvider.getUriForFile(
                fragment.requireActivity(),
                fileProviderAuthority!!,
                captureFile
            )
        } else {
            Uri.fromFile(captureFile)
        }
    }
}
