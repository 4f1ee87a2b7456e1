/*
 * Opens a camera app to shoot a photo into a file in the app's storage directory, and gives
 * onResult a Uri to that file once the camera reports success. takePic first stores a fresh
 * time-stamped file name and then launches the Intent from createIntent. The result callback
 * rebuilds the same path from the stored name. On Nougat and later both sides use a FileProvider
 * content Uri, and earlier versions use a file Uri. The launcher exists only between onCreate and
 * onDestroy.
 */
package com.alnenor.picselect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.application.AlnenorApplication
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.DateUtil2
import com.alnenor.utils.SdkVersion
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.UtilFile
import java.io.File

class TakePicWithCameraObserver(
    private val activityResultRegistry: ActivityResultRegistry,
    val onResult: (Uri) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Null before onCreate, so a takePic call in that window stores a file name but launches
     * nothing.
     */
    private var takePicWithCameraLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * createIntent and the result callback each build the target File from this name. Both must
     * read the same value, or the callback points at a file the camera never wrote. It is kept in
     * the preferences, so the observer made after the activity was recreated, or the process
     * killed, while the camera was open still finds the photo.
     */
    private var currentFileName: String
        get() = PreferenceStore.getInstance().get("key_take_pic_file_name", "takePicWithCamera.jpg")
        set(value) {
            PreferenceStore.getInstance().putString("key_take_pic_file_name", value)
        }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        takePicWithCameraLauncher =
            activityResultRegistry.register(
                "key_take_pic",
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The photo is found again from the stored name; the data of the result Intent
                    // is never read.
                    val output = File(UtilFile.getFilePath(AlnenorApplication.application), currentFileName)
                    // Must pick the same branch as createIntent, so the Uri given to onResult has
                    // the same form as the one the camera wrote to.
                    val realUri: Uri = if (SdkVersion.INSTANCE.isNougatOrLater()) {
                        FileProvider.getUriForFile(
                            AlnenorApplication.application,
                            "com.alnenor.huawei.fileprovider",
                            output
                        )
                    } else {
                        Uri.fromFile(output)
                    }
                    onResult.invoke(realUri)
                }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        takePicWithCameraLauncher?.unregister()
        owner.lifecycle.removeObserver(this)
    }

    fun createIntent(): Intent {
        val output = File(UtilFile.getFilePath(AlnenorApplication.application), currentFileName)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // From Nougat on, passing a file Uri to another app throws. So the camera gets a
        // FileProvider content Uri, along with read and write grants for it.
        if (SdkVersion.INSTANCE.isNougatOrLater()) {
            val uri = FileProvider.getUriForFile(
                AlnenorApplication.application,
                "com.alnenor.huawei.fileprovider",
                output
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // let the camera app read and write the output uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output))
        }
        return intent
    }

    fun takePic(failToast: String) {
        try {
            // Fourteen digits down to the second plus .jpg, so two calls in the same second reuse
            // one file. The name is stored before launch so that the callback reads back the same
            // value.
            currentFileName = DateUtil2.formatCurrentTime("yyyyMMddHHmmss") + ".jpg"
            takePicWithCameraLauncher?.launch(createIntent())
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(
                failToast,
                AlnenorApplication.application
            )
        }
    }
}
