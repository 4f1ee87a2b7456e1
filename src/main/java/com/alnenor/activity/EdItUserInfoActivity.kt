/*
 * Lets a user edit their profile (nickname, avatar, gender, birthday, location, industry and
 * interests) and tracks how complete it is. On creation the view model loads the profile, and its
 * LiveData observer repaints every field through updateUI, which also sets completedPercent from
 * the server. Each picker writes its value straight into a view and adds 20 to the percentage when
 * that field was empty before. Saving compares the views with the last loaded profile, checks the
 * nickname and posts a JSON body. The avatar path is credential, then picture source, then crop,
 * then upload, then a one-second status poll on mHandler that ends on a final status or after the
 * retry budget runs out.
 */
package com.alnenor.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.AvatarEditTracker
import app.permission.PermissionUtils
import app.resource.ResourceHelper
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.alnenor.activity.databinding.ActivityEditUserInfoBinding
import com.alnenor.dialog.CustomAddressPicker
import com.alnenor.dialog.CustomBirthdayPicker
import com.alnenor.dialog.CustomSinglePick
import com.alnenor.dialog.EditSaveExitDialogs
import com.alnenor.dialog.SelectGenderDialog
import com.alnenor.dialog.TakePictureDialog
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.InterestInfo
import com.alnenor.entity.UploadCredentialInfo
import com.alnenor.picselect.CropCompressPicObserver
import com.alnenor.picselect.SelectPicObserver
import com.alnenor.picselect.TakePicWithCameraObserver
import com.alnenor.service.UserCenterService
import com.alnenor.util.ImageUtils
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PermissionTipsToast
import com.alnenor.viewmodel.EditUserInfoViewModel
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import tracking.ClickTracker
import java.io.File
import java.net.URI

/**
 * 编辑个人信息
 */
class EdItUserInfoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityEditUserInfoBinding
    /**
     * Holds the view model whose mEditUserInfo value is the baseline that judgeUserInfoIsChange
     * compares the views against, and the source of name_status for the nickname click check.
     */
    private var mEditUserInfoViewMode: EditUserInfoViewModel? = null

    /**
     * 选择性别
     */
    private var selectGenderDialog: SelectGenderDialog? = null
    /**
     * Created lazily on the first avatar pick and reused afterwards, so its listener is attached
     * once; onDestroy cancels it and clears the reference.
     */
    private var photoChooseDialog: TakePictureDialog? = null

    /**
     * 完整的百分比
     */
    private var completedPercent = 0

    /**
     * 请求次数
     */
    private var requestCount = 0
    /**
     * Set only by a successful getUploadCredential; uploadImage stops with a failure toast if this
     * is null or its host is empty.
     */
    private var mCurrentUploadCredentialInfo: UploadCredentialInfo? = null
    /**
     * currentUploadId and currentUploadImageUrl are filled from the upload response before polling
     * starts, because getStatus reads these fields on every tick rather than taking arguments.
     */
    private var currentUploadId: String? = ""
    private var currentUploadImageUrl: String? = ""
    /**
     * Replaced on each showLoadingView after the previous one is cancelled, so at most one
     * rotation runs on the loading icon at a time.
     */
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * 兴趣关注
     */
    private var interestAttentionList: ArrayList<String> = ArrayList()
    /**
     * Bound to the main looper so polling callbacks run on the UI thread and can touch views;
     * polling is its only use, so clearing all of its callbacks and messages stops polling.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 地址
     */
    private var tempAddressProvince: String = ""
    /**
     * tempAddressProvince and tempAddressCity keep this session's picked address; they seed the
     * next picker default and, after a successful save, are stored in preferences as
     * "province+city".
     */
    private var tempAddressCity: String = ""

    companion object {
        /**
         * Width and height in pixels passed to the crop step in openCrop, so uploaded avatars are
         * 300 by 300.
         */
        const val IMAGE_SIZE = 300

        /**
         * Request code that startForResult uses, so the calling fragment can recognise this
         * screen's result in its own onActivityResult.
         */
        const val USER_FRAGMENT_REQUEST_CODE = 1002

        /**
         * Plain launch with no result expected by the caller.
         */
        fun start(context: Activity) {
            val intent = Intent(context, EdItUserInfoActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 指定requestCode，跳转完成后，结果会回调到onActivityResult方法
         */
        fun startForResult(context: Fragment) {
            // The intent is built from the fragment's context while the fragment itself starts it,
            // so the result is delivered to that fragment rather than to its host activity.
            val intent = Intent(context.context, EdItUserInfoActivity::class.java)
            context.startActivityForResult(intent, USER_FRAGMENT_REQUEST_CODE)
        }

        /**
         * Matched in onActivityResult to pick up the interest list returned by
         * EdItInterestActivity.
         */
        const val EDIT_INTEREST_ACTIVITY_REQUEST_CODE = 1001
        const val RESULT_IS_SHOW_GET_SVIP_DIALOG = "result_is_show_get_svip_dialog"
    }

    /**
     * 循环
     */
    var getStatus: Runnable = object : Runnable {
        override fun run() {
            // The next run is posted before the request is sent, so polling repeats every second
            // whether or not the previous response has arrived. It ends only when
            // stopLoopGetUploadCredentialStatus is called, which removes this already-posted run.
            mHandler.postDelayed(this, 1000)
            // The upload id falls back to an empty string when unset, so the status request always
            // gets a non-null id.
            getUploadCredentialStatus(currentUploadImageUrl, currentUploadId.orEmpty())
        }
    }


    /**
     * Order matters here: the binding must exist before listeners are attached, and the observer
     * is registered before getUserInfo is requested so the loaded profile reaches updateUI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mEditUserInfoViewMode =
            ViewModelProvider(this).get(EditUserInfoViewModel::class.java)
        StatusBarUtil.setStatusBarColor(this, R.color.bg_edit_user_info)
        setListener()
        addObservers()
        mEditUserInfoViewMode?.getUserInfo()
    }

    private fun addObservers() {
        // Null values are logged but skipped; each non-null profile fully repaints the screen and
        // resets completedPercent and the interest list.
        mEditUserInfoViewMode?.mEditUserInfo?.observe(this) {
            if (it != null) {
                updateUI(it)
            }
            AppLog.logDebug("EdItUserInfoActivity addObservers", "" + it)
        }
    }

    /**
     * Routes every editable field and both title bar buttons to onClick, and turns the right title
     * text into the save button while hiding the title.
     */
    private fun setListener() {
        binding.commonTitleBar.ivCommonTitleBarLeft.setOnClickListener(this)
        binding.commonTitleBar.tvCommonTitleBarRightTv.setOnClickListener(this)
        binding.commonTitleBar.tvCommonTitleBarRightTv.visibility = View.VISIBLE
        binding.commonTitleBar.tvCommonTitleBarRightTv.text =
            getString(R.string.edit_title_bar_right)
        binding.commonTitleBar.tvCommonTitleBarRightTv.setTextColor(
            ResourceUtil.getColor(
                this,
                R.color.edit_user_info_save
            )
        )
        binding.commonTitleBar.tvCommonTitle.visibility = View.GONE
        binding.ivHeadPicture.setOnClickListener(this)
        binding.ivTakePicture.setOnClickListener(this)
        binding.tvGender.setOnClickListener(this)
        binding.tvBirthday.setOnClickListener(this)
        binding.tvLocationAddress.setOnClickListener(this)
        binding.tvIndustry.setOnClickListener(this)
        binding.tvInterestAttention.setOnClickListener(this)
        binding.etNickName.setOnClickListener(this)
        binding.etNickName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                // Caps the nickname at 12 characters. For example, typing a 13th character
                // replaces the text with its first 12; that setText fires this watcher again with
                // 12 characters, which fails the check, so it does not loop, and the cursor goes
                // to position 12.
                if (input.length > 12) {
                    val newtxt = input.substring(0, 12)
                    binding.etNickName.setText(newtxt)
                    binding.etNickName.setSelection(12)
                    ToastUtils.showMessage("最多12个字符", applicationContext, gravity = Gravity.CENTER)
                }
            }
        })
    }

    /**
     * 动画
     */
    private fun showLoadingView() {
        binding.clLoading.visibility = View.VISIBLE
        rotationAnimator?.cancel()
        // Rotates the icon from 0 to 361 degrees every 800 ms and repeats until hideLoadingView
        // cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 361f)
        rotationAnimator?.duration = 800
        rotationAnimator?.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator?.start()
    }

    /**
     * Cancelling leaves the animator object in place; showLoadingView builds a new one next time.
     */
    private fun hideLoadingView() {
        binding.clLoading.visibility = View.GONE
        rotationAnimator?.cancel()
    }

    /**
     * Every click is sent to the click tracker first, then dispatched by view id.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.iv_common_title_bar_left -> {
                AvatarEditTracker.clickBackEditProfile()
                // Leaving with unsaved differences asks whether to save first; with none, the
                // screen closes with RESULT_CANCELED.
                if (judgeUserInfoIsChange()) {
                    saveExitDialog()
                } else {
                    finishActivity(false)
                }
            }

            R.id.tv_common_title_bar_right_tv -> {
                // A save request is only sent when some field differs from the loaded profile;
                // otherwise the user is told nothing changed and the screen closes.
                if (judgeUserInfoIsChange()) {
                    updateUserInfo()
                } else {
                    ToastUtils.showMessage("当前没有做任何修改哦", this, gravity = Gravity.CENTER)
                    finishActivity(false)
                }


                // region 埋点
                val tvGenderText = binding.tvGender.text.toString()
                val tvBirthdayText = binding.tvBirthday.text.toString() ?: ""
                val tvLocationAddressText = binding.tvLocationAddress.text.toString()
                val tvIndustryText = binding.tvIndustry.text.toString()
                val tvInterestAttentionText = binding.tvInterestAttention.text.toString()
                // The tracking call runs after either branch and reads the views' current text,
                // including the completion percentage as it stands before any server reply.
                AvatarEditTracker.trackSaveEditProfile(
                    this,
                    tvGenderText ?: "",
                    tvBirthdayText ?: "",
                    tvLocationAddressText ?: "",
                    tvIndustryText ?: "",
                    tvInterestAttentionText ?: "",
                    completedPercent.toString()
                )
                // endregion
            }

            R.id.et_nick_name -> {
                AvatarEditTracker.clickEditName()
                // A name_status of 1 blocks editing with a toast; any other value re-enables touch
                // focus, which updateNickNameUI switches off in that state.
                val nameStatus = mEditUserInfoViewMode?.mEditUserInfo?.value?.name_status
                val isAudit = nameStatus == 1
                if (isAudit) {
                    ToastUtils.showMessage("审核中，请等待", this, gravity = Gravity.CENTER)
                } else {
                    binding.etNickName.isFocusableInTouchMode = true // 启用获取焦点模式
                    binding.etNickName.requestFocus() // 请求获取焦点
                }
            }

            R.id.iv_take_picture, R.id.iv_head_picture -> {
                AvatarEditTracker.clickEditAvatar()
                // Fetching the upload credential comes first, and the picture source dialog opens
                // only on its success, so no image is picked without a credential.
                getUploadCredential()
            }

            R.id.tv_gender -> {
                selectGenderDialog()
            }

            R.id.tv_birthday -> {
                selectBirthday()
            }

            R.id.tv_location_address -> {
                selectAddress()
            }

            R.id.tv_industry -> {
                selectIndustry()
            }
            R.id.tv_interest_attention -> {
                // The current interest names are handed over so the picker can preselect them; the
                // chosen list comes back through onActivityResult with code 1001.
                EdItInterestActivity.startForResult(this, EDIT_INTEREST_ACTIVITY_REQUEST_CODE, interestAttentionList)
                AvatarEditTracker.clickEditHobbies()
            }

            else -> {
                AppLog.logInfo("EdItUserInfoActivity onClick no found id,id= ${v?.id}")
            }
        }
    }

    /**
     * Adds 20 only when the field's previous text was empty, so repicking a filled field does not
     * count twice and clearing a field never subtracts. For example, at 40 with an empty birthday,
     * picking a date gives 60 and repaints the bar.
     */
    private fun addCompletePercent(
        oldString: String?
    ) {
        if (TextUtils.isEmpty(oldString)) {
            completedPercent += 20
            updateCompletePercent(completedPercent)
        }
    }

    /**
     * Shows the server nickname cut to the same 12-character limit as the text watcher, with the
     * cursor at the end; a 15-character name becomes its first 12 characters with selection 12,
     * and a null name becomes empty with selection 0.
     */
    private fun updateNickNameUI(editUserInfo: EditUserInfo) {
        var nickName = editUserInfo.name.orEmpty()
        val selected: Int
        if (nickName.isNotEmpty()) {
            if (nickName.length > 12) {
                nickName = nickName.substring(0, 12)
                selected = 12
            } else {
                selected = nickName.length
            }
        } else {
            nickName = ""
            selected = 0
        }
        binding.etNickName.setText(nickName)
        binding.etNickName.setSelection(selected)
        // A status of 1 drops focus and disables touch focus so the name cannot be edited, and
        // shows the audit label; any other status hides the label and allows editing.
        when (editUserInfo.name_status) {
            // 审核中
            1 -> {
                binding.etNickName.clearFocus() // 清除焦点
                binding.etNickName.isFocusableInTouchMode = false // 禁用获取焦点模式
                binding.tvNickNameAuditStatus.text =
                    ResourceUtil.getString(R.string.audit_status_doing)
                binding.tvNickNameAuditStatus.visibility = View.VISIBLE
            }

            else -> {
                binding.tvNickNameAuditStatus.visibility = View.GONE
                binding.etNickName.isFocusableInTouchMode = true
            }
        }
    }

    /**
     * 更新头像UI
     */
    private fun updateHeadPictureUI(avatarUrl: String?) {
        // Loads the same avatar URL into the head picture view through two ImageUtils calls, the
        // second with its boolean flag set to true.
        ImageUtils.loadBorderedImageDefault(this, avatarUrl, binding.ivHeadPicture, 0)
        ImageUtils.loadOverlayImage(this, avatarUrl, binding.ivHeadPicture, 0, true)
    }

    /**
     * 开始轮询
     */
    private fun startLoopGetUploadCredentialStatus(remoteImageUrl: String?, imageId: String?) {
        // Resets the retry counter so each upload gets a fresh budget. getStatus reads
        // currentUploadImageUrl and currentUploadId, which uploadImage sets just before calling
        // this.
        requestCount = 0
        showLoadingView()
        // Clears any earlier polling chain before posting, so only one chain is ticking at a time.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.post(getStatus)
    }

    /**
     * 停止轮询
     */
    private fun stopLoopGetUploadCredentialStatus() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Handles one status response: 1 means still pending, 0 means accepted, and anything else
     * means rejected. Accepted and rejected both stop polling at once, while pending only stops
     * once the shared counter is high enough.
     */
    private fun getUploadCredentialStatus(remoteImageUrl: String?, imageId: String) {
        AppLog.logDebug("getUploadCredentialStatus", "requestCount=" + requestCount)
        mEditUserInfoViewMode?.getUploadCredentialStatus(imageId, {
            when (it.status) {
                1 -> {
                    // The counter is checked before it is incremented, so the pending response
                    // that arrives with requestCount at 5, which is the sixth counted response,
                    // stops polling and shows the in-review state with the remote image.
                    if (requestCount >= 5) {
                        stopLoopGetUploadCredentialStatus()
                        hideLoadingView()
                        AvatarEditTracker.trackAvatarUpload(this, it.status ?: 0)
                        ToastUtils.showMessage("审核中，请等待", this, gravity = Gravity.CENTER)
                        ImageUtils.loadOverlayImage(
                            this,
                            remoteImageUrl,
                            binding.ivHeadPicture,
                            0,
                            true
                        )
                        binding.tvHeadPictureAuditStatus.text =
                            ResourceUtil.getString(R.string.audit_status_doing)
                        binding.tvHeadPictureAuditStatus.visibility = View.VISIBLE
                        binding.ivTakePicture.visibility = View.GONE
                    }
                    // Incremented on every pending response, including the one that just stopped
                    // polling.
                    requestCount += 1
                }

                // Accepted: the avatar is shown with the default bordered style and the camera
                // icon returns.
                0 -> {
                    stopLoopGetUploadCredentialStatus()
                    hideLoadingView()
                    binding.tvHeadPictureAuditStatus.visibility = View.GONE
                    binding.ivTakePicture.visibility = View.VISIBLE
                    ImageUtils.loadBorderedImageDefault(this, remoteImageUrl, binding.ivHeadPicture, 0)
                    AvatarEditTracker.trackAvatarUpload(this, it.status ?: 0)
                }

                else -> {
                    // Rejected: polling and loading stop, the camera icon returns and the user is
                    // asked to pick another image.
                    stopLoopGetUploadCredentialStatus()
                    binding.tvHeadPictureAuditStatus.visibility = View.GONE
                    binding.ivTakePicture.visibility = View.VISIBLE
                    hideLoadingView()
                    ToastUtils.showMessage("头像不合规，换一个试试~", this, gravity = Gravity.CENTER)
                    AvatarEditTracker.trackAvatarUpload(this, it.status ?: 0)
                }
            }
        }, {
            // Network failures share the counter with pending responses, so a mix of pending and
            // failed rounds counts toward the same limit of 5 before polling stops with the error
            // message.
            if (requestCount >= 5) {
                stopLoopGetUploadCredentialStatus()
                hideLoadingView()
                ToastUtils.showMessage(it.toString(), this, gravity = Gravity.CENTER)
            }
            requestCount += 1
        })
    }

    /**
     * With visible set to false (initial load only) a percentage of 100 or more hides the bar;
     * later calls use the default true, so the bar stays visible even at 100. The label is the
     * formatted resource string with "%" appended.
     */
    private fun updateCompletePercent(percent: Int, visible: Boolean = true) {
        if (visible == false && percent >= 100) {
            binding.clCompletedPercent.visibility = View.GONE
            return
        } else {
            binding.clCompletedPercent.visibility = View.VISIBLE
        }
        binding.tvCompletePercent.text = String.format(
            ResourceUtil.getString(R.string.edit_already_complete_percent),
            percent
        ) + "%"
        // The bar has five segments, and percent / 20 of them get the filled background, for
        // example 60 fills the first three. Values that are not a multiple of 20 from 0 to 100
        // match no branch and leave the backgrounds as they were.
        when (percent) {
            0 -> {
                binding.tvPercent1.setBackgroundResource(R.drawable.bg_edit_1a333333_left_r5)
                binding.tvPercent2.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent3.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent4.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent5.setBackgroundResource(R.drawable.bg_edit_complete_percent_5)
            }

            20 -> {
                binding.tvPercent1.setBackgroundResource(R.drawable.bg_edit_ffa337_left_r5)
                binding.tvPercent2.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent3.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent4.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent5.setBackgroundResource(R.drawable.bg_edit_complete_percent_5)
            }

            40 -> {
                binding.tvPercent1.setBackgroundResource(R.drawable.bg_edit_ffa337_left_r5)
                binding.tvPercent2.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent3.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent4.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
            }

            60 -> {
                binding.tvPercent1.setBackgroundResource(R.drawable.bg_edit_ffa337_left_r5)
                binding.tvPercent2.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent3.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent4.setBackgroundResource(R.drawable.bg_edit_c1a333333_r0)
                binding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
            }

            80 -> {
                binding.tvPercent1.setBackgroundResource(R.drawable.bg_edit_ffa337_left_r5)
                binding.tvPercent2.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent3.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent4.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
            }

            100 -> {
                binding.tvPercent1.setBackgroundResource(R.drawable.bg_edit_ffa337_left_r5)
                binding.tvPercent2.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent3.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent4.setBackgroundResource(R.drawable.bg_edit_ffa337_r0)
                binding.tvPercent5.setBackgroundResource(R.drawable.bg_edit_ffa337_right_r5)
            }
        }

    }

    /**
     * When the field is empty the picker preselects a default item, but bookItems is reset to
     * empty so the first pick counts as newly completed. When the field is filled, bookItems keeps
     * the old value and a repick adds nothing.
     */
    private fun selectIndustry() {
        val value: String = binding.tvIndustry.text.toString()
        var bookItems: String
        val pick: CustomSinglePick = if (TextUtils.isEmpty(value)) {
            bookItems = "IT互联网"
            val industryPick = CustomSinglePick(this, bookItems)
            // 原本为空，完善度需要增加
            bookItems = ""
            industryPick
        } else {
            bookItems = value?.toString() ?: ""
            CustomSinglePick(this, value)
        }
        pick.setOnOptionPickedListener(OnOptionPickedListener { position, item ->
            binding.tvIndustry.text = item?.toString()
            // 判断是否为空
            if (TextUtils.isEmpty(binding.tvIndustry.text)) {
                // An empty pick shows the completion hint again without lowering the percentage.
                setGenderCompleteVisibility(binding.tvIndustryComplete, true)
            } else {
                addCompletePercent(bookItems)
                setGenderCompleteVisibility(binding.tvIndustryComplete, false)
            }
        })
        pick.show()
        AvatarEditTracker.clickEditOccupation()
    }

    /**
     * 性别的提示完善版本显示
     */
    private fun setGenderCompleteVisibility(view: View, isVisibility: Boolean) {
        // Shared by every field's completion hint, not only gender; true shows the hint that the
        // field still needs filling.
        view.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 地址
     */
    private fun selectAddress() {
        // The default is chosen in this order: a fixed default when the field is empty, then this
        // session's picked province and city, then the stored "province+city" preference, then the
        // fixed default again if the stored value is empty or has fewer than two parts.
        val picker = CustomAddressPicker(this)
        val oldString = binding.tvLocationAddress.text.toString()
        if (TextUtils.isEmpty(oldString)) {
            picker.setDefaultValue("直辖市", "北京市", "")
        } else {
            if (!TextUtils.isEmpty(tempAddressProvince) && !TextUtils.isEmpty(tempAddressCity)) {
                picker.setDefaultValue(tempAddressProvince, tempAddressCity, "")
            } else {
                val city: String =
                    PreferenceStore.getInstance().get("edit_address_city", "")
                if (TextUtils.isEmpty(city)) {
                    picker.setDefaultValue("直辖市", "北京市", "")
                } else {
                    // Splitting on "+" reverses the format written after a successful save; for
                    // "A+B" the picker defaults to province A and city B.
                    val address = city.split("+")
                    if (address.size >= 2) {
                        picker.setDefaultValue(address[0], address[1], "")
                    } else {
                        picker.setDefaultValue("直辖市", "北京市", "")
                    }
                }
            }
        }
        picker.setOnAddressPickedListener(object : OnAddressPickedListener {
            override fun onAddressPicked(
                province: ProvinceEntity?,
                city: CityEntity?,
                county: CountyEntity?
            ) {
                // Only the city name is shown in the field and sent as "city"; the province is
                // kept just for picker defaults and the stored preference.
                tempAddressProvince = "${province?.name ?: ""}"
                tempAddressCity = "${city?.name ?: ""}"
                binding.tvLocationAddress.text = tempAddressCity
                // 判断是否为空
                if (TextUtils.isEmpty(binding.tvLocationAddress.text)) {
                    setGenderCompleteVisibility(binding.tvLocationAddressComplete, true)
                } else {
                    // oldString was read before the picker opened, so the percentage grows only if
                    // the location was empty at that moment.
                    addCompletePercent(oldString)
                    setGenderCompleteVisibility(binding.tvLocationAddressComplete, false)
                }
            }
        })

        picker.show()
        AvatarEditTracker.clickEditLocation()
    }

    /**
     * 生日
     */
    private fun selectBirthday() {
        // The field holds dotted dates such as "1990.05.07", which are split on "." into year
        // 1990, month 5 and day 7 as picker defaults; an empty field defaults to 1 January 1985.
        var tvBirthdayString: String = binding.tvBirthday.text.toString()
        val picker = CustomBirthdayPicker(this)
        if (TextUtils.isEmpty(tvBirthdayString)) {
            picker.setDefaultValue(1985, 1, 1)
        } else {
            val parts = tvBirthdayString?.split(".")
            val year = parts?.get(0)
            val month = parts?.get(1)
            val day = parts?.get(2)
            picker.setDefaultValue(year?.toInt()!!, month?.toInt()!!, day?.toInt() ?: 0)
        }
        // Month and day are padded to two digits, so picking 1990, 5, 7 writes "1990.05.07", the
        // form that compareBirthdayString and the save request expect.
        picker.setOnDatePickedListener { year, month, day ->
            binding.tvBirthday.text =
                "${year}.${DateUtils2.padTwoDigits(month)}.${DateUtils2.padTwoDigits(day)}"
            // 判断是否为空
            if (TextUtils.isEmpty(binding.tvBirthday.text)) {
                setGenderCompleteVisibility(binding.tvBirthdayComplete, true)
            } else {
                // tvBirthdayString is the text from before this picker opened, so only the first
                // date set on an empty field adds to the percentage.
                addCompletePercent(tvBirthdayString)
                setGenderCompleteVisibility(binding.tvBirthdayComplete, false)
            }
        }
        picker.show()
        AvatarEditTracker.clickEditBirthday()
    }

    /**
     * 性别
     */
    private fun selectGenderDialog() {
        // The dialog and its listener are created once and reused for later picks.
        if (selectGenderDialog == null) {
            selectGenderDialog = SelectGenderDialog(this)
            selectGenderDialog?.setListener(object : SelectGenderDialog.OnGenderSelectedListener {
                override fun onGenderSelected(selectedGender: String) {
                    // 选择了某个选项
                    // The old text is read on each pick, before it is replaced, so the percentage
                    // only grows when the gender was empty before.
                    val oldGenderText = binding.tvGender.text.toString()
                    binding.tvGender.text = selectedGender
                    // 判断是否为空
                    if (TextUtils.isEmpty(binding.tvGender.text)) {
                        setGenderCompleteVisibility(binding.tvGenderComplete, true)
                    } else {
                        addCompletePercent(oldGenderText)
                        setGenderCompleteVisibility(binding.tvGenderComplete, false)
                    }
                }
            })
        }
        selectGenderDialog?.show()
        AvatarEditTracker.clickEditGender()
    }

    /**
     * Turns the displayed gender text back into the code sent to the server; any text other than
     * the two gender labels, including empty, becomes 0.
     */
    private fun getGenderInt(gender: String): Int {
        //  0->默认，1->男，2->女
        return when (gender) {
            "男" -> {
                1
            }

            "女" -> {
                2
            }

            "未知" -> {
                0
            }

            else -> 0
        }
    }

    /**
     * Reverse mapping used only for change detection, so an unset gender (0 or any other code)
     * compares equal to an empty gender view.
     */
    private fun getGenderString(gender: Int): String {
        //  0->默认，1->男，2->女
        return when (gender) {
            1 -> "男"
            2 -> "女"
            else -> ""
        }
    }

    /**
     * Shown only after a credential was fetched; camera and album both end in openCrop and then
     * uploadImage.
     */
    private fun selectImageDialog() {
        if (photoChooseDialog == null) {
            photoChooseDialog = TakePictureDialog(this)
            photoChooseDialog?.setListener(object : TakePictureDialog.OnPictureSourceListener {
                override fun onTakePicture() {
                    beforeOpenCamera()
                    AvatarEditTracker.trackEditAvatarCamera(this@EdItUserInfoActivity)
                }

                override fun onSelectPicture() {
                    beforeOpenAlbum()
                    // 埋点
                    AvatarEditTracker.trackEditAvatarAlbum(this@EdItUserInfoActivity)
                }

            })
        }
        photoChooseDialog?.show()
    }

    /**
     * Without camera permission, a tip explaining the request is shown while the system prompt is
     * up and animated out when the result arrives; the camera opens only if the permission was
     * granted.
     */
    private fun beforeOpenCamera() {
        if (PermissionHelper.getInstance(this).hasCameraPermission()) {
            openCamera()
        } else {
            PermissionTipsToast.instance.showPermissionTip(
                this,
                ResourceUtil.getString(R.string.permission_camera_name),
                ResourceUtil.getString(R.string.permission_camera_tips)
            )
            PermissionUtils.builderForActivity(this).permissions(Manifest.permission.CAMERA)
                .request { allGranted, grantedList,
                           deniedList ->
                    PermissionTipsToast.instance.animateOutTips(this)
                    if (allGranted) {
                        openCamera()
                    } else {
                        ToastUtils.showToast(this, R.string.no_camera_permission_tips)
                    }
                }
        }
    }

    /**
     * 跳转相机
     */
    private fun openCamera() {
        // A new observer is registered with the activity result registry and added to the
        // lifecycle on each call; its callback passes the captured photo's Uri on to cropping.
        val takePicWithCameraObserver = TakePicWithCameraObserver(activityResultRegistry) {
            openCrop(it)
        }
        lifecycle.addObserver(takePicWithCameraObserver)
        takePicWithCameraObserver.takePic(ResourceHelper.getString(R.string.edit_upload_fail))
    }

    /**
     * The album opens only when both read and write storage permissions are granted; a partial
     * grant shows the no-permission toast.
     */
    private fun beforeOpenAlbum() {
        if (PermissionHelper.getInstance(this).hasStoragePermission()) {
            openAlbum()
        } else {
            PermissionTipsToast.instance.showPermissionTip(
                this,
                ResourceUtil.getString(R.string.permission_storage_name),
                ResourceUtil.getString(R.string.permission_open_album_tips)
            )
            PermissionUtils.builderForActivity(this)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request { allGranted, grantedList,
                           deniedList ->
                    PermissionTipsToast.instance.animateOutTips(this)
                    if (allGranted) {
                        openAlbum()
                    } else {
                        ToastUtils.showToast(this, R.string.no_permission_tips)
                    }
                }
        }
    }

    /**
     * As with the camera, a fresh observer is created each time, and the chosen picture's Uri goes
     * to cropping.
     */
    private fun openAlbum() {
        val selectPicObserver =
            SelectPicObserver(activityResultRegistry, onResult = { uri -> openCrop(uri) })
        lifecycle.addObserver(selectPicObserver)
        selectPicObserver.selectPic()
    }

    /**
     * Crops and compresses to IMAGE_SIZE square. The result is handed to the UI thread because
     * uploadImage touches views; a null result and a cancelled crop both do nothing.
     */
    private fun openCrop(uri: Uri) {
        val observer = CropCompressPicObserver(
            activityResultRegistry,
            this,
            onResult = {
                // UI线程展示
                runOnUiThread {
                    if (it != null) {
                        uploadImage(it)
                    }
                }
            }, onResultCancel = { }
        )
        lifecycle.addObserver(observer)
        observer.startCrop(uri, IMAGE_SIZE, IMAGE_SIZE)
    }

    /**
     * Requests a credential for a "jpg" upload and stores it for uploadImage; on failure the error
     * is shown and no picture source dialog opens.
     */
    private fun getUploadCredential() {
        mEditUserInfoViewMode?.getUploadCredential(
            "jpg"/*指定类型*/,
            onSuccess = {
                mCurrentUploadCredentialInfo = it
                selectImageDialog()
                AppLog.logDebugMessage("EdItUserInfoActivity getUploadCredential onSuccess=+$it")
            }, onError = {
                ToastUtils.showMessage(it.toString(), this, gravity = Gravity.CENTER)
            })
    }

    /**
     * Needs a stored credential with a non-empty host, and a Uri that java.net.URI and File can
     * turn into a local file path, since File(URI) accepts only "file" scheme URIs.
     */
    private fun uploadImage(uri: Uri) {
        val mCurrentCredentialInfo = mCurrentUploadCredentialInfo
        val avatarUrl = mCurrentUploadCredentialInfo?.host
        if (mCurrentCredentialInfo == null || TextUtils.isEmpty(avatarUrl)) {
            hideLoadingView()
            binding.ivTakePicture.visibility = View.VISIBLE
            ToastUtils.showMessage("图片上传失败", this, gravity = Gravity.CENTER)
            return
        }
        val file = File(URI(uri.toString()))
        showLoadingView()
        mEditUserInfoViewMode?.uploadImage(
            mCurrentCredentialInfo,
            file/*图片*/,
            "$avatarUrl", {
                // An error_code of 400 or more is treated as a failed upload, and the server's
                // error text is shown.
                if (it.error_code >= 400) {
                    ToastUtils.showMessage(it.error ?: "", this, gravity = Gravity.CENTER)
                    hideLoadingView()
                    binding.ivTakePicture.visibility = View.VISIBLE

                } else {
                    // avatar_status 1 is the pending state that may need polling, 0 means
                    // accepted, and any other value is a failed upload.
                    when (it.avatar_status) {
                        1 -> {
                            currentUploadImageUrl = it.avatar
                            currentUploadId = it.upload_id
                            // Without an upload id there is nothing to poll, so the in-review
                            // state is shown right away with the remote image.
                            if (TextUtils.isEmpty(currentUploadId)) {
                                stopLoopGetUploadCredentialStatus()
                                hideLoadingView()
                                ImageUtils.loadOverlayImage(
                                    this,
                                    it.avatar,
                                    binding.ivHeadPicture,
                                    0,
                                    true
                                )
                                binding.tvHeadPictureAuditStatus.visibility = View.VISIBLE
                                binding.tvHeadPictureAuditStatus.text =
                                    ResourceUtil.getString(R.string.audit_status_doing)
                                binding.ivTakePicture.visibility = View.GONE
                                // 埋点
                                AvatarEditTracker.trackAvatarUpload(
                                    this, it.avatar_status ?: 0
                                )
                            } else {
                                // With an upload id, polling takes over and keeps the loading view
                                // up until a final status or the retry limit.
                                startLoopGetUploadCredentialStatus(
                                    currentUploadImageUrl,
                                    currentUploadId.orEmpty()
                                )
                            }
                        }

                        // Accepted without review: the new avatar is shown at once and the loading
                        // view is hidden.
                        0 -> {
                            hideLoadingView()
                            ImageUtils.loadBorderedImageDefault(
                                this, it.avatar, binding.ivHeadPicture, 0
                            )
                            binding.tvHeadPictureAuditStatus.visibility = View.GONE
                            binding.ivTakePicture.visibility = View.VISIBLE
                            // 埋点
                            AvatarEditTracker.trackAvatarUpload(
                                this, it.avatar_status ?: 0
                            )
                        }

                        else -> {
                            binding.ivTakePicture.visibility = View.VISIBLE
                            // 埋点
                            AvatarEditTracker.trackAvatarUpload(
                                this, it.avatar_status ?: 0
                            )
                            hideLoadingView()
                            ToastUtils.showMessage("图片上传失败", this, gravity = Gravity.CENTER)
                        }
                    }
                }
            }, {
                // Transport failure: the loading view is hidden and the camera icon is restored so
                // the user can try again.
                binding.ivTakePicture.visibility = View.VISIBLE
                ToastUtils.showMessage("图片上传失败", this, gravity = Gravity.CENTER)
                hideLoadingView()
            }
        )
    }

    /**
     * Checks gender, nickname, birthday, city, industry and interests in that order and returns
     * true at the first difference from the loaded profile. If no profile was loaded, any
     * non-empty field counts as a change.
     */
    private fun judgeUserInfoIsChange(): Boolean {
        val value = mEditUserInfoViewMode?.mEditUserInfo?.value
        if (value != null) {
            // 不为空
            if (getGenderString(value.gender) != binding.tvGender.text.toString()) {
                return true
            }

            if (!value.name.equals(binding.etNickName.text.toString())) {
                return true
            }
            // The server birthday is dashed while the view is dotted, so the comparison goes
            // through compareBirthdayString rather than plain equality.
            if (!compareBirthdayString(value.birthday)) {
                return true
            }
            if (value.city != binding.tvLocationAddress.text.toString()) {
                return true
            }
            if (!value.industry.equals(binding.tvIndustry.text.toString())) {
                return true
            }
            // The profile's interests are joined with commas in the same way the view is filled,
            // so an unchanged list compares equal.
            if (listToString(value.interests) != binding.tvInterestAttention.text.toString()) {
                return true
            }
            return false
        } else {
            // 拿不到数据
            if (!TextUtils.isEmpty(binding.tvGender.text.toString())) {
                return true
            }
            if (!TextUtils.isEmpty(binding.etNickName.text.toString())) {
                return true
            }
            if (!TextUtils.isEmpty(binding.tvBirthday.text.toString())) {
                return true
            }
            if (!TextUtils.isEmpty(binding.tvLocationAddress.text.toString())) {
                return true
            }
            if (!TextUtils.isEmpty(binding.tvIndustry.text.toString())) {
                return true
            }
            if (!TextUtils.isEmpty(binding.tvInterestAttention.text.toString())) {
                return true
            }
            return false
        }
    }

    // 是否是年月日格式值相同
    private fun compareBirthdayString(birthdayValue: String?): Boolean {
        // Converts the dashed server date to the dotted form shown on screen and compares the two,
        // so "1990-05-07" matches a view showing "1990.05.07". An empty server value matches only
        // an empty view.
        if (TextUtils.isEmpty(birthdayValue)) {
            // 有可能为空
            return TextUtils.isEmpty(binding.tvBirthday.text.toString())
        }
        val newString = birthdayValue?.split("-")
        val dottedBirthday = newString?.get(0) +"." + newString?.get(1) +"."+ newString?.get(2)
        return dottedBirthday == binding.tvBirthday.text.toString()
    }

    /**
     * 校验昵称：不能为空、最多12个字符、只能是中文英文或数字
     */
    private fun ruleNickName(nickName: String): Boolean {
        // Checks run in order and the first failure shows its own toast. The pattern accepts ASCII
        // letters, digits, characters in the range U+4E00 to U+9FA5 and the literal asterisk, and
        // the 12-character limit repeats the text watcher's cap.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showMessage("昵称不能为空", applicationContext, gravity = Gravity.CENTER)
            return false
        }
        if (nickName.length > 12) {
            ToastUtils.showMessage("最多12个字符", applicationContext, gravity = Gravity.CENTER)
            return false
        }
        if (!Regex("[a-zA-Z0-9\\u4E00-\\u9FA5*]*").matches(nickName)) {
            ToastUtils.showMessage("昵称需为中文、英文或数字", applicationContext, gravity = Gravity.CENTER)
            return false
        }
        return true
    }

    /**
     * 更新用户信息接口
     */
    private fun updateUserInfo() {
        // Nothing is sent when the nickname fails validation; the user stays on the screen with
        // the toast.
        val nickName = binding.etNickName.text.toString()
        // 判断昵称
        if (!ruleNickName(nickName)) {
            return
        }

        // 创建一个JSONObject对象
        val jsonObject = JSONObject().apply {
            // Gender is sent as its integer code, and the dotted birthday is converted back to
            // dashed form by DateUtils2. The "interests" key is left out entirely when no
            // interests were picked.
            put("name", nickName)
            //  0->默认，1->男，2->女
            put("gender", getGenderInt(binding.tvGender.text.toString()))
            // 出生年月日
            put("birthday", DateUtils2.formatDateDashed(binding.tvBirthday.text.toString()))
            // 行业
            put("industry", binding.tvIndustry.text.toString())
            // 所在地
            put("city", binding.tvLocationAddress.text.toString())
            // 兴趣
            if (interestAttentionList.isNotEmpty()) {
                val jsonArray = JSONArray()
                interestAttentionList.forEach {
                    jsonArray.put(it)
                }
                put("interests", jsonArray)
            }
        }
        // The loading view is hidden again in both the success and failure callbacks.
        showLoadingView()
        // 指定JSON的MediaType
        val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // 创建请求体，将JSONObject转换为字符串
        val requestBody = RequestBody.create(jsonMediaType, jsonObject.toString())
        mEditUserInfoViewMode?.updateUserInfo({
            hideLoadingView()
            // The address goes to preferences only after the server accepts the save and only when
            // both parts were picked this session.
            if (!TextUtils.isEmpty(tempAddressProvince) && !TextUtils.isEmpty(tempAddressCity)) {
                PreferenceStore.getInstance()
                    .put("edit_address_city", "${tempAddressProvince}+${tempAddressCity}")
            }
            // A name_status of 2 keeps the screen open so the nickname can be changed. Otherwise
            // the returned profile refreshes the nickname and the screen closes, passing on the
            // server's show_completed_award flag, or false when it is null.
            if (it.name_status == 2) {
                ToastUtils.showMessage("昵称不合规，换一个试试～", this, gravity = Gravity.CENTER)
            } else {
                if (it.name_status == 1) {
                    ToastUtils.showMessage("审核中，请等待", this, gravity = Gravity.CENTER)
                }
                updateNickNameUI(it)
                finishActivity(true, it.show_completed_award ?: false)
            }
            AppLog.logDebugMessage("EdItUserInfoActivity updateUserInfo onSuccess")
        }, {
            hideLoadingView()
            ToastUtils.showMessage(it.toString(), this, gravity = Gravity.CENTER)
        }, requestBody)
    }

    /**
     * Hardware back behaves like the title bar back icon: it asks about saving when something
     * changed and otherwise closes.
     */
    override fun onBackPressed() {
        AvatarEditTracker.clickBackEditProfile()
        if (judgeUserInfoIsChange() == true) {
            saveExitDialog()
        } else {
            finishActivity(false)
        }
    }

    /**
     * 保存退出
     */
    private fun saveExitDialog() {
        // Save tracks the current field values and then runs updateUserInfo, which closes the
        // screen only on an accepted save; give up closes without saving.
        val activity = this
        EditSaveExitDialogs.createDialog(this, object : EditSaveExitDialogs.EditSaveExitListener {
            override fun onSave() {
                // 保存退出
                val tvGenderText = binding.tvGender.text.toString()
                val tvBirthdayText = binding.tvBirthday.text.toString() ?: ""
                val tvLocationAddressText = binding.tvLocationAddress.text.toString()
                val tvIndustryText = binding.tvIndustry.text.toString()
                val tvInterestAttentionText = binding.tvInterestAttention.text.toString()
                AvatarEditTracker.trackSaveAndQuit(
                    activity, tvGenderText ?: "", tvBirthdayText
                        ?: "", tvLocationAddressText
                        ?: "", tvIndustryText
                        ?: "", tvInterestAttentionText
                        ?: "", completedPercent.toString()
                )
                updateUserInfo()
            }

            override fun onGiveUp() {
                AvatarEditTracker.clickQuitEditing()
                // 放弃退出
                finishActivity(false)
            }
        }).showDialog()

    }

    /**
     * When modified, the award flag is stored in preferences under "show_get_7_svip_dialog", and a
     * true flag also triggers a user info sync. When not modified, RESULT_CANCELED is set. The
     * activity finishes in both cases.
     */
    private fun finishActivity(isModify: Boolean, showSvipDialog: Boolean = false) {
        if (isModify) {
            if (showSvipDialog) {
                UserCenterService.getInstance().syncUserInfo()
            }
            PreferenceStore.getInstance().put("show_get_7_svip_dialog", showSvipDialog)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Results without data are ignored. Only a successful return from the interest screen is
     * handled: the interest list and the comma-joined view text are rebuilt from the returned
     * names.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 检查是否是你要处理的请求代码
        if (data == null) return
        if (requestCode == EDIT_INTEREST_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val oldString: String = binding.tvInterestAttention.text.toString()
            // 处理返回的数据...
            val resultList = data.getParcelableArrayListExtra<InterestInfo>("result_list")
            if (resultList != null) {
                val stringBuilder = StringBuilder()
                // Cleared before refilling, so the list mirrors the returned selection rather than
                // adding to it.
                interestAttentionList.clear()
                resultList.forEachIndexed { index, newInterestInfo ->
                    interestAttentionList.add(newInterestInfo.name ?: "")
                    if (index == resultList.size - 1) {
                        stringBuilder.append("${newInterestInfo.name}")
                    } else {
                        stringBuilder.append("${newInterestInfo.name}").append(",")
                    }
                }
                binding.tvInterestAttention.text = stringBuilder.toString()
            }
            if (TextUtils.isEmpty(binding.tvInterestAttention.text)) {
                setGenderCompleteVisibility(binding.tvInterestAttentionComplete, true)
            } else {
                // oldString is the view text from before the rebuild, so only filling an empty
                // interest field adds to the percentage.
                addCompletePercent(oldString)
                setGenderCompleteVisibility(
                    binding.tvInterestAttentionComplete,
                    false
                )
            }
        }
    }

    /**
     * Dialogs are cancelled and polling is stopped so no handler callback or dialog outlives the
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectGenderDialog?.cancel()
        selectGenderDialog = null
        photoChooseDialog?.cancel()
        photoChooseDialog = null
        hideLoadingView()
        stopLoopGetUploadCredentialStatus()
    }

    /**
     * Joins with commas and no trailing separator, so ["a", "b"] becomes "a,b"; a null list
     * becomes an empty string.
     */
    private fun listToString(interests: List<String>?): String {
        if (interests == null) {
            return ""
        }
        val stringBuilder = StringBuilder()
        for ((index, inter) in interests.withIndex()) {
            if (index == interests.size - 1) {
                stringBuilder.append("${inter}")
            } else {
                stringBuilder.append("${inter}").append(",")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * @param editUserInfo 改变UI
     */
    private fun updateUI(editUserInfo: EditUserInfo) {
        // The overlay flag passed to ImageUtils is true only while avatar_status is 1, which also
        // shows the audit label and hides the camera icon.
        AppLog.logDebug("EdItUserInfoActivity updateUI", editUserInfo.toString())
        ImageUtils.loadOverlayImage(
            this,
            editUserInfo?.avatar,
            binding.ivHeadPicture,
            0,
            editUserInfo.avatar_status == 1
        )
        when (editUserInfo.avatar_status) {
            1 -> {
                binding.tvHeadPictureAuditStatus.visibility = View.VISIBLE
                binding.tvHeadPictureAuditStatus.text =
                    ResourceUtil.getString(R.string.audit_status_doing)
                binding.ivTakePicture.visibility = View.GONE
            }

            else -> {
                binding.tvHeadPictureAuditStatus.visibility = View.GONE
                binding.ivTakePicture.visibility = View.VISIBLE
            }
        }
        // The server percentage replaces any local increments, and it is drawn with visible set to
        // false so a complete profile hides the bar.
        completedPercent = editUserInfo.completed_percent
        updateCompletePercent(completedPercent, visible = false)
        updateNickNameUI(editUserInfo)
        // Gender codes 1 and 2 show the male and female labels, and any other code leaves the
        // field empty with the completion hint shown.
        when (editUserInfo.gender) {
            1 -> {
                binding.tvGender.text = ResourceUtil.getString(R.string.dialog_select_gender_male)
                setGenderCompleteVisibility(binding.tvGenderComplete, false)
            }

            2 -> {
                binding.tvGender.text =
                    ResourceUtil.getString(R.string.dialog_select_gender_female)
                setGenderCompleteVisibility(binding.tvGenderComplete, false)
            }

            else -> {
                binding.tvGender.text = ""
                setGenderCompleteVisibility(binding.tvGenderComplete, true)
            }
        }
        val birthdayValue = editUserInfo.birthday
        // The hint is chosen from the raw server value, and DateUtils2 only formats the text that
        // is displayed.
        binding.tvBirthday.text = DateUtils2.formatDateDotted(birthdayValue)
        if (TextUtils.isEmpty(birthdayValue)) {
            setGenderCompleteVisibility(binding.tvBirthdayComplete, true)
        } else {
            setGenderCompleteVisibility(binding.tvBirthdayComplete, false)
        }
        binding.tvLocationAddress.text = editUserInfo.city
        if (TextUtils.isEmpty(editUserInfo.city)) {
            setGenderCompleteVisibility(binding.tvLocationAddressComplete, true)
        } else {
            setGenderCompleteVisibility(binding.tvLocationAddressComplete, false)
        }
        binding.tvIndustry.text = editUserInfo.industry
        if (TextUtils.isEmpty(editUserInfo.industry)) {
            setGenderCompleteVisibility(binding.tvIndustryComplete, true)
        } else {
            setGenderCompleteVisibility(binding.tvIndustryComplete, false)
        }
        // A null or empty list shows the hint and leaves both the view text and
        // interestAttentionList as they were; otherwise both are rebuilt in server order.
        val interests = editUserInfo.interests
        if (interests == null || interests.isEmpty()) {
            setGenderCompleteVisibility(binding.tvInterestAttentionComplete, true)
        } else {
            val stringBuilder = StringBuilder()
            interestAttentionList.clear()
            for ((index, inter) in interests.withIndex()) {
                interestAttentionList.add(inter)
                if (index == interests.size - 1) {
                    stringBuilder.append("${inter}")
                } else {
                    stringBuilder.append("${inter}").append(",")
                }
            }
            binding.tvInterestAttention.text = stringBuilder.toString()
            setGenderCompleteVisibility(binding.tvInterestAttentionComplete, false)
        }
    }
}
