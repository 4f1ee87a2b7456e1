/*
 * Runs the picture part of the weather feedback screen: the user picks a source in a dialog, the
 * album or camera result observer hands back a URI, the crop observer turns that into a final
 * image, and the upload view model sends it with the stored credential. The integer state and
 * updateUi decide which upload, loading, success or failure views are shown. showImageSelector
 * must run first, because it stores the credential and creates the dialog that starts every
 * upload. reUploadPicture only works once a crop has produced a URI, and unregisterObservers
 * detaches the lifecycle observers this class added.
 */
package com.alnenor.container.weatherfeedback.presenter

import android.Manifest
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.alnenor.activity.databinding.ActivityWeatherFeedbackBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.weatherfeedback.viewmodel.FeedBackUploadViewModel
import com.alnenor.dialog.TakePictureDialog
import com.alnenor.entity.UploadCredentialInfo
import com.alnenor.huawei.R
import com.alnenor.picselect.CropCompressPicObserver
import com.alnenor.picselect.SelectPicObserver
import com.alnenor.picselect.TakePicWithCameraObserver
import com.alnenor.utils.PermissionUtils
import com.alnenor.viewmodel.FeedbackWeatherViewModel
import app.resource.ResourceHelper

/**
 * When no FragmentActivity is given or found from the binding root, activity is null and
 * showImageSelector returns without doing anything.
 */
class PicturePresenter(
    val binding: ActivityWeatherFeedbackBinding,
    val activity: FragmentActivity? = findFragmentActivity(binding.root)) {

    /**
     * Both view models are scoped to the activity, so other parts of the same activity see the
     * same upload status, uploadId and send flags.
     */
    private val uploadViewModel by binding.root.activityViewModels<FeedBackUploadViewModel>()
    private val weatherViewModel by binding.root.activityViewModels<FeedbackWeatherViewModel>()
    private var selectPicObserver: SelectPicObserver? = null
    private var cameraObserver: TakePicWithCameraObserver? = null
    private var takePictureDialog: TakePictureDialog? = null
    private var cropObserver: CropCompressPicObserver? = null

    // 图片上传凭证
    private var uploadCredential: UploadCredentialInfo? = null

    //未上传，0
    //上传中，1
    //上传成功，2
    //上传失败，3
    var state = 0
    /**
     * True for uploading (1) and success (2) only, so after a failure (3) or before any upload (0)
     * it reads false.
     */
    val isUploadingState: Boolean
        get() {
            return state == UI_UPLOAD_SUCCESS_PICTURE || state == UI_UPLOADING_PICTURE
        }
    private var pictureUri: Uri? = null

    init {
        // The upload status request and the reset to the not-uploaded state come before the
        // observer is registered, so the first emission lands on an already reset UI.
        uploadViewModel.getUploadStatus()
        updateUi(UI_UPLOAD_PICTURE)
        getFragmentActivity(binding.root)?.apply {
            // Each emission shows or hides the description and title, but the upload card follows
            // it only when the weather view model does not ask for it to stay hidden.
            uploadViewModel.showImageUpload.observe(this) { it ->
                listOf<View>(binding.tvDesc, binding.llTitle).forEach { view ->
                    view.applyVisibility(it, it)
                }
                if (!weatherViewModel.needHide) {
                    binding.cardViewUpload.applyVisibility(it, it)
                }
            }
        }
        // Sets the starting card visibility here because updateUi(UI_UPLOAD_PICTURE) above never
        // touches the card (state 0 is below UI_UPLOADING_PICTURE).
        if (weatherViewModel.needHide) {
            binding.cardViewUpload.setGone()
        } else {
            binding.cardViewUpload.setVisible()
        }
    }

    /**
     * Removes the album, camera and latest crop observers.
     */
    fun unregisterObservers(){
        // Each field holds only the most recently created observer, so only those are removed
        // here.
        cropObserver?.let {
            activity?.lifecycle?.removeObserver(it)
        }

        selectPicObserver?.let {
            activity?.lifecycle?.removeObserver(it)
        }

        cameraObserver?.let {
            activity?.lifecycle?.removeObserver(it)
        }
    }

    private fun openAlbum(activity:FragmentActivity) {
        // A new observer is built on every call and its picked URI goes straight into cropping.
        selectPicObserver = SelectPicObserver(activity.activityResultRegistry, onResult = {
            openCrop(activity, it)
        })
        selectPicObserver?.let {
            activity.lifecycle.addObserver(it)
            it.selectPic()
        }
    }

    private fun openCamera(activity:FragmentActivity) {
        PermissionUtils.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            ResourceHelper.getString(R.string.no_camera_permission_tips),
            ResourceHelper.getString(R.string.permission_camera_name),
            ResourceHelper.getString(R.string.permission_camera_tips)
        ) {
            // Runs only inside the permission callback, so the camera observer is created and
            // registered just when the request completes.
            cameraObserver = TakePicWithCameraObserver(activity.activityResultRegistry, onResult = {
                openCrop(activity, it)
            })
            cameraObserver?.let {
                activity.lifecycle.addObserver(it)
            }
            cameraObserver?.takePic(ResourceHelper.getString(R.string.weather_feed_back_upload_fail))
        }
    }

    private fun openCrop(activity:FragmentActivity, uri: Uri) {
        // Drops the previous crop observer first, so at most one crop observer created here stays
        // attached to the lifecycle.
        cropObserver?.let { activity.lifecycle.removeObserver(it) }
        CropCompressPicObserver(activity.activityResultRegistry, activity, ResourceHelper.getString(R.string.upload_failed),
            onResult = {
                it?.let {
                    // A failure while showing the preview is only logged; the state change, URI
                    // save and upload below still run.
                    kotlin.runCatching {
                        Glide.with(activity).load(it).into(binding.ivSelect)
                        binding.ivForeground.applyVisibility(true, true)
                    }.onFailure {
                        it.printStackTrace()
                    }
                    updateUi(UI_UPLOADING_PICTURE)
                    // Kept so reUploadPicture can resend the same cropped file without another
                    // pick.
                    pictureUri = it
                    upload(activity, it)
                }
            },
            onResultCancel = {
                updateUi(UI_UPLOAD_FAIL_PICTURE)
            }).apply {
            activity.lifecycle.addObserver(this)
            cropObserver = this
        }.startCrop(uri, 1200, 1200)
    }

    // 重新上传
    fun reUploadPicture() {
        // With no cropped picture yet, nothing is sent and the UI is left as it was.
        val uri = pictureUri ?: return
        // Goes to the loading state before sending, so the confirm button loses its selection
        // while the retry is in flight.
        updateUi(UI_UPLOADING_PICTURE)
        upload(binding.root.context, uri)
    }

    // Sends the cropped picture with the upload credential and shows how it went.
    private fun upload(context: Context, uri: Uri) {
        // The credential is the one stored by the last showImageSelector call; it is passed
        // unchanged on first uploads and retries.
        uploadViewModel.uploadImage(context, uri,
            uploadCredential,
            callBack = { success, uploadId ->
                if (success) {
                    // The returned uploadId is stored on the shared weather view model, where code
                    // outside this class can read it.
                    weatherViewModel.uploadId = uploadId
                    updateUi(UI_UPLOAD_SUCCESS_PICTURE)
                } else {
                    updateUi(UI_UPLOAD_FAIL_PICTURE)
                }
            })
    }

    fun showImageSelector(uploadCredentialInfo: UploadCredentialInfo) {
        // 选择图片
        if (activity == null) {
            return
        }
        // Stored before the dialog is shown, so any upload started from this dialog, and any later
        // retry, uses this credential.
        uploadCredential = uploadCredentialInfo
        // The dialog and its listener are built only once and reused; later calls just update the
        // credential and show it again.
        if (takePictureDialog == null) {
            takePictureDialog = TakePictureDialog(activity,
                ResourceHelper.getString(R.string.weather_feed_back_upload_title)).apply {
                setListener(object : TakePictureDialog.OnPictureSourceListener {
                    override fun onTakePicture() {
                        PermissionUtils.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA),
                            permissionName = ResourceHelper.getString(R.string.permission_camera_name),
                            permissionTips = ResourceHelper.getString(R.string.permission_camera_tips)) {
                            openCamera(activity)
                        }
                    }

                    override fun onSelectPicture() {
                        PermissionUtils.requestStoragePermission(activity) {
                            openAlbum(activity)
                        }
                    }

                })
            }
        }
        takePictureDialog?.show()
    }

    private fun updateUi(uiState: Int) {
        // States 1 to 3 force the card visible; state 0 leaves its visibility as it was.
        if (uiState >= UI_UPLOADING_PICTURE) {
            binding.cardViewUpload.setVisible()
        }
        this@PicturePresenter.state = uiState
        // Only while sending is enabled: for uiState 1 the button becomes unselected, and for 0, 2
        // or 3 it becomes selected.
        if (weatherViewModel.isSendEnable.value == true) {
            binding.btnConfirm.isSelected = UI_UPLOADING_PICTURE != uiState
        }
        /**
         * 未上传图片界面
         */
        binding.layoutUpload.applyVisibility(uiState == UI_UPLOAD_PICTURE, uiState == UI_UPLOAD_PICTURE)   // 默认未上传界面
        binding.groupStatusBefore.applyVisibility(uiState == UI_UPLOAD_PICTURE, uiState == UI_UPLOAD_PICTURE) // 上传前图片上面的分组

        /**
         * 正在上传界面
         */
        binding.llTopLoading.applyVisibility(UI_UPLOADING_PICTURE == uiState, UI_UPLOADING_PICTURE == uiState)
        binding.groupLoading.applyVisibility(UI_UPLOADING_PICTURE == uiState, UI_UPLOADING_PICTURE == uiState)

        /**
         * 上传成功界面
         */
        binding.llSuccess.applyVisibility(UI_UPLOAD_SUCCESS_PICTURE == uiState, UI_UPLOAD_SUCCESS_PICTURE == uiState)// 上传成功描述
        binding.layoutWaiting.applyVisibility(UI_UPLOAD_SUCCESS_PICTURE == uiState, UI_UPLOAD_SUCCESS_PICTURE == uiState)
        binding.groupStatusSuccess.applyVisibility(UI_UPLOAD_SUCCESS_PICTURE == uiState, UI_UPLOAD_SUCCESS_PICTURE == uiState) // 上传成功后图片上面的分组

        /**
         * 上传失败界面
         */
        binding.llTopReUpload.applyVisibility(UI_UPLOAD_FAIL_PICTURE == uiState, UI_UPLOAD_FAIL_PICTURE == uiState)
        binding.layoutDownReUpload1.applyVisibility(UI_UPLOAD_FAIL_PICTURE == uiState, UI_UPLOAD_FAIL_PICTURE == uiState)
        binding.groupFail.applyVisibility(UI_UPLOAD_FAIL_PICTURE == uiState, UI_UPLOAD_FAIL_PICTURE == uiState)
    }

    companion object {
        /**
         * These values are the ones stored in state, so the comparisons in isUploadingState and
         * updateUi use the same numbers.
         */
        const val UI_UPLOAD_PICTURE =0 // 上传
        const val UI_UPLOADING_PICTURE = 1 // 上传中
        const val UI_UPLOAD_SUCCESS_PICTURE = 2 // 上传成功
        const val UI_UPLOAD_FAIL_PICTURE = 3 // 上传失败
    }


}
