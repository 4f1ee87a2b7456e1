/*
 * Shows the account page: a masked phone number and the binding state of the weixin, qq and weibo
 * logins, each as a clickable row. getBindAccounts fetches the bound accounts, caches them in
 * bindAccounts and colours each platform label. The click handlers read that cache and pick one of
 * two paths: a bound platform opens UnbindWindow, and an unbound one starts UMeng authorization.
 * UMShareAPI is configured in onCreate, given activity results in onActivityResult and released in
 * onDestroy, so those three calls must stay in step. After a successful unbind, UnbindCallback
 * calls getBindAccounts again.
 */
package com.alnenor.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.common.UrlConfig
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.ActivityUserBinding
import com.alnenor.bean.login.AccountsDetail
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.popwindow.DeleteAccountTipsDialog
import com.alnenor.popwindow.UnbindWindow
import com.alnenor.repo.RestDataSource
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.view.CommonToolbar
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ClickTracker

class UserActivity : BaseActivity() {
    companion object {
        //拍照
        val PHOTO_REQUEST_CAREMA = 0

        //从相册中选择
        val PHOTO_REQUEST_ALBUM = 2
        val PHOTO_REQUEST_CUT = 3
        val USER_NAME = 4
    }

    private var cropImageUri: Uri? = null

    //裁剪系统相机返回的图片
    private fun crop(uri: Uri) {
        //创建临时文件
        val outFile = File(externalCacheDir, "crop_image.jpg")
        try {
            //如果已经存在,则先删除
            if (outFile.exists()) {
                outFile.delete()
            }
            //再创建
            outFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        cropImageUri = Uri.fromFile(outFile)
        var intent = Intent("com.android.camera.action.CROP");
        // 设置数据uri 和类型为图片类型
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("crop", "true")
        //宽高的比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        //输出图片的大小 (显示大小)
        intent.putExtra("outputX", 250)
        intent.putExtra("outputY", 250)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri)
        startActivityForResult(intent, PHOTO_REQUEST_CUT)
    }

    // 已绑定则弹出解绑窗口,否则拉起第三方授权进行绑定
    private fun handleThirdParty(detail: AccountsDetail?, media: SHARE_MEDIA, view: TextView, itemView: View) {
        if (detail != null) {
            // The row stays disabled until UnbindCallback reports success or failure, so it cannot
            // open a second window meanwhile. While bindAccounts is still null (before the first
            // successful load), detail is null and every row goes to authorization instead.
            itemView.isEnabled = false
            UnbindWindow(this, binding.userCentureLayout, media, detail, UnbindCallback(itemView, this))
        } else {
            UMShareAPI.get(this)
                .getPlatformInfo(this, media, ThirdPartyAuthListener(media, this))
        }
    }

    /**
     * Assigned first thing in onCreate; every other member that touches the views relies on this
     * having happened.
     */
    private lateinit var binding: ActivityUserBinding
    /**
     * Null until a load succeeds; a failed reload keeps the previous list, so labels and click
     * behaviour stay consistent with each other.
     */
    private var bindAccounts: List<AccountsDetail>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserBinding.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            StatusBarUtil.setStatusBarGray(this@UserActivity)
            toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
                override fun onLeftClick(v: View?) {
                    super.onLeftClick(v)
                    finish()
                }
            })
            // Masks the 4th to 7th characters, e.g. "12345678901" becomes "123****8901". A number
            // shorter than 7 characters makes replaceRange throw, and the empty catch then leaves
            // the text unchanged; a null number sets empty text.
            try {
                phoneTv.text =
                    UserManager.getInstance().userInfo?.phoneNumb?.replaceRange(3, 7, "****")
                        ?.toString()
            } catch (e: Exception) {

            }
            phoneItem.setOnClickListener {
                ClickTracker.trackClick(it)
                val intent = Intent(this@UserActivity, BindMobileActivity::class.java)
                intent.putExtra(
                    "phone",
                    UserManager.getInstance().userInfo?.phoneNumb ?: ""
                )
                intent.putExtra("is_un_bind", true)
                startActivity(intent)
            }
            wxItem.setOnClickListener {
                ClickTracker.trackClick(it)
                // The platform strings "weixin", "qq" and "weibo" must match those used in
                // getBindAccounts, or a row's label and its click behaviour would disagree.
                val wxBindAccounts = bindAccounts?.firstOrNull { it.platform == "weixin" }
                handleThirdParty(wxBindAccounts, SHARE_MEDIA.WEIXIN, wxTv, wxItem)
            }
            qqItem.setOnClickListener {
                ClickTracker.trackClick(it)
                // Tells the Tencent SDK that permission is granted before the QQ authorization or
                // unbind path runs.
                Tencent.setIsPermissionGranted(true)
                val qqBindAccounts = bindAccounts?.firstOrNull { it.platform == "qq" }
                handleThirdParty(qqBindAccounts, SHARE_MEDIA.QQ, qqTv, qqItem)
            }
            wbItem.setOnClickListener {
                ClickTracker.trackClick(it)
                val wbBindAccounts = bindAccounts?.firstOrNull { it.platform == "weibo" }
                handleThirdParty(wbBindAccounts, SHARE_MEDIA.SINA, wbTv, wbItem)
            }
            cancellationAccount.setOnClickListener {
                ClickTracker.trackClick(it)

                val intent = Intent(
                    this@UserActivity,
                    AdWebviewActivity::class.java
                )
                intent.putExtra("targetUrl", UrlConfig.cancelAccountPage)
                intent.putExtra("title", "注销账户")
                intent.putExtra("openFrom", "")
                startActivity(intent)
            }
            // Shows a confirmation dialog first; the cancellation web page opens only from the
            // dialog's callback.
            cancellationAccount.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                DeleteAccountTipsDialog(this@UserActivity) {
                    val intent = Intent(this@UserActivity, AdWebviewActivity::class.java)
                    intent.putExtra("targetUrl", UrlConfig.cancelAccountPage)
                    intent.putExtra("title", "注销账户")
                    intent.putExtra("openFrom", "")
                    startActivity(intent)
                }.show()
                // Runs on every click, whether or not the dialog is later confirmed.
                TrackEventHelper.trackEventSimple("account_cancellation_click")
            }
            // Starts the async load; the labels keep their layout defaults until it returns.
            getBindAccounts()
            // Applied to the shared UMShareAPI instance used by every later getPlatformInfo call
            // from this activity.
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(this@UserActivity).setShareConfig(config)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the UMShareAPI.get calls in this activity.
        UMShareAPI.get(this).release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the latest intent; the phone text is re-read here because
        // onCreate does not run again for this instance.
        setIntent(intent)
        try {
            binding.apply {
                phoneTv.text =
                    UserManager.getInstance().userInfo?.phoneNumb?.replaceRange(3, 7, "****")
                        ?.toString()
            }
        } catch (e: Exception) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Authorization started with getPlatformInfo returns through this method, so the result
        // must be forwarded for the SDK to call ThirdPartyAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Bound accounts show the nickname in grey; unbound ones show the un_bind string in orange to
     * invite a tap.
     */
    private fun thirdBoundStatus(detail: AccountsDetail?, view: TextView) {
        if (detail != null) {
            view.setTextColor(Color.parseColor("#AAAAAA"))
            view.text = detail.nickname
        } else {
            view.setTextColor(Color.parseColor("#F0AB30"))
            view.text = ResourceHelper.getString(R.string.un_bind)
        }
    }

    internal fun getBindAccounts() {
        // Tied to the activity lifecycle, so the request is cancelled on destroy and never updates
        // views of a finished activity.
        lifecycleScope.launch(Dispatchers.Main) {
            val apiState = connect(true) {
                RestDataSource.bizApiService.getBindAccounts()
            }
            when (apiState) {
                is ApiResult.Success -> {
                    val bindEntity = apiState.value
                    // The cache is replaced before the labels are updated, so click handlers
                    // already see the new list.
                    bindAccounts = bindEntity?.accounts
                    // A null accounts list leaves all three labels as they were.
                    if (bindAccounts != null) {
                        val qqBindAccounts =
                            bindAccounts?.firstOrNull { it.platform == "qq" }
                        thirdBoundStatus(qqBindAccounts, binding.qqTv)
                        val wxBindAccounts =
                            bindAccounts?.firstOrNull { it.platform == "weixin" }
                        thirdBoundStatus(wxBindAccounts, binding.wxTv)
                        val wbBindAccounts =
                            bindAccounts?.firstOrNull { it.platform == "weibo" }
                        thirdBoundStatus(wbBindAccounts, binding.wbTv)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Internal so that code elsewhere in the module can request a bind using this activity.
     */
    internal fun requestBindThird(openId: String, media: SHARE_MEDIA, accessToken: String) {
        // Runs on the main thread in a new scope that is not tied to lifecycleScope, passing this
        // activity to bindThirdAccount.
        CoroutineScope(Dispatchers.Main).launch {
            bindThirdAccount(media, openId, accessToken, this@UserActivity)
        }
    }
}
