/*
 * Lets a lifecycle owner pick a JPEG or PNG image through a content picker and passes the chosen
 * Uri to onResult. onCreate registers the launcher with the given registry, and onDestroy
 * unregisters it and detaches the observer. selectPic only has an effect between those two
 * callbacks: before onCreate the launcher is still null, so the call does nothing.
 */
package com.alnenor.picselect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resource.ResourceHelper
import com.alnenor.application.AlnenorApplication
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils

class SelectPicObserver(
    private val activityResultRegistry: ActivityResultRegistry,
    val failToast: String = ResourceHelper.getString(R.string.edit_upload_fail),
    val onResult: (Uri) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Null until onCreate registers it; this is the handle that selectPic launches and onDestroy
     * unregisters.
     */
    private var selectPicLauncher: ActivityResultLauncher<Intent>? = null

    private fun createIntent(): Intent {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        return intent
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        selectPicLauncher =
            activityResultRegistry.register(
                "key_select",
                ActivityResultContracts.StartActivityForResult()
            ) { activityResult ->
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // A cancelled pick, or a result with no Intent or no Uri, ends here without
                // calling onResult.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val originalUri = data.data
                    originalUri?.also {
                        onResult.invoke(it)
                    }
                }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        selectPicLauncher?.unregister()
        owner.lifecycle.removeObserver(this)
    }

    fun selectPic() {
        try {
            // launch throws if no activity handles ACTION_GET_CONTENT. The catch turns that into a
            // toast of failToast instead of a crash.
            selectPicLauncher?.launch(createIntent())
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(
                failToast,
                AlnenorApplication.application
            )
        }
    }
}
