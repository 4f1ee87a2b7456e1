/*
 * Crops an image to a square with UCrop, then compresses it and hands the compressed Uri to
 * onResult. The observer has to receive onCreate before startCrop is called, because the result
 * launcher is registered there and startCrop does nothing while it is null. A successful crop is
 * compressed by BitmapUtils, and its callbacks are posted back to the main thread. A crop error
 * shows a toast, a cancel invokes onResultCancel, and onDestroy unregisters the launcher and
 * detaches the observer.
 */
package com.alnenor.picselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.huawei.R
import com.alnenor.utils.DateUtil2
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.BitmapUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.resource.ResourceHelper
import java.io.File

/**
 * 裁剪、压缩照片
 */
class CropCompressPicObserver(
        private val activityResultRegistry: ActivityResultRegistry,
        val context: Context?,
        val failToast: String = ResourceHelper.getString(R.string.edit_upload_fail),
        val onResult: (Uri) -> Unit,
        val onResultCancel: () -> Unit,
) : DefaultLifecycleObserver {

    private var cropLauncher: ActivityResultLauncher<Intent>? = null


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val launchActivity = ActivityResultContracts.StartActivityForResult()
        // Result codes other than OK, UCrop error and cancel are ignored.
        cropLauncher = activityResultRegistry.register("key_crop", launchActivity) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    //裁剪成功
                    handCropResult(result.data)
                }
                //裁剪失败
                UCrop.RESULT_ERROR -> {
                    handleCropError(result.data)
                }
                Activity.RESULT_CANCELED -> {
                    onResultCancel.invoke()
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering releases the "key_crop" entry in the registry, and removeObserver stops
        // further lifecycle callbacks to this instance.
        cropLauncher?.unregister()
        owner.lifecycle.removeObserver(this)
    }


    private fun handCropResult(data: Intent?) {
        // A missing result intent is dropped silently: no toast is shown and neither callback
        // runs.
        data ?: return
        val targetUri = UCrop.getOutput(data)
        val context = context
        if (targetUri == null) {
            if (context != null) {
                ToastUtils.show(failToast, context)
            }
        } else {
            startCompressImage(targetUri)
        }
    }

    private fun startCompressImage(file: Uri) {
        BitmapUtils.compressAsync(file, object :
                BitmapUtils.Callback {
            override fun onSuccess(uris: Uri?) {
                HandlerUtils.postToMain {
                    // A null Uri from compression is dropped without a toast or callback.
                    if (uris == null) return@postToMain
                    onResult.invoke(uris)
                }
            }

            override fun onError() {
                HandlerUtils.postToMain {
                    val context = context
                    if (context != null) {
                        ToastUtils.show(failToast, context)
                    }
                }
            }
        })
    }


    private fun handleCropError(result: Intent?) {
        result ?: return
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            // UCrop's own error text is shown when present, and an empty string when the error has
            // no message.
            ToastUtils.show(cropError.message ?: "", context)
        } else {
            ToastUtils.show(
                    failToast,
                    context
            )
        }
    }


    /**
     * 裁减图片
     * @param uri 图片uri
     * @param width  裁减后图片最大宽度
     * @param height  裁减后图片最大高度
     */
    fun startCrop(uri: Uri, width: Int, height: Int) {
        cropLauncher?.launch(createIntent(uri, width, height,))
    }


    /**
     * context must be non-null here, or the !! operators throw NullPointerException. The output
     * goes to a cache-directory file named by the current time to the second.
     */
    fun createIntent(uri: Uri, width: Int, height: Int): Intent {
        val destinationFileName =
                DateUtil2.formatCurrentTime("yyyyMMddHHmmss") + ".jpg"

        val option: UCrop.Options = UCrop.Options()
        option.setHideBottomControls(true)
        option.setStatusBarColor(
                ContextCompat.getColor(context!!, R.color.bg_edit_user_info))

        val uCrop = UCrop.of(uri, Uri.fromFile(File(context?.cacheDir, destinationFileName)))
        uCrop.withOptions(option)
        val data = uCrop.getIntent(context!!)
        val intent = data

        // Equal X and Y ratios fix the crop frame to a square.
        val optionBundle = Bundle()
        optionBundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
        optionBundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)
        //优化下参数，设置值不小于10
        optionBundle.putInt(
                UCrop.EXTRA_MAX_SIZE_X,
                if (width < 10) 10 else width
        )
        optionBundle.putInt(
                UCrop.EXTRA_MAX_SIZE_Y,
                if (height < 10) 10 else height
        )

        // The target is set explicitly to UCropActivity, and the ratio and size extras are merged
        // into the same intent that carries UCrop's source, destination and options.
        intent.setClass(context, UCropActivity::class.java)
        intent.putExtras(optionBundle)
        return intent
    }
}
