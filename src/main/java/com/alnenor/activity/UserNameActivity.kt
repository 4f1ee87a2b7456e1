/*
 * Lets the user edit their display name. The field starts with the current name, and a text
 * watcher caps it at 20 characters and switches the clear button and toolbar title color between
 * empty and filled states. The toolbar's right action posts the name to the server and, on
 * success, returns it to the caller with RESULT_OK. Server or network errors only show a toast and
 * keep the screen open.
 */
package com.alnenor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alnenor.activity.databinding.ActivityUserNameBinding
import app.common.UrlConfig
import com.alnenor.network.HttpHelper
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import com.alnenor.view.CommonToolbar
import org.json.JSONException
import org.json.JSONObject
import tracking.ClickTracker

class UserNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityUserNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarWhite(this)
        val userInfo = UserManager.instance.userInfo
        binding.toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View?) {
                super.onLeftClick(v)
                // No result is set, so the caller gets the default canceled result.
                finish()
            }

            override fun onRightClick(v: View?) {
                // Empty or whitespace-only text is skipped, matching how the watcher shows the
                // field as empty.
                if (!TextUtils.isEmpty(binding.nameEdittext.text.toString().trim { it <= ' ' })) {
                    val params = JSONObject()
                    try {
                        // The untrimmed field text is sent, so leading or trailing spaces that
                        // passed the check stay in the name.
                        params.put("name", binding.nameEdittext.text)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The endpoint is the user's uuid plus /username under the host that
                    // UrlConfig.host returns.
                    HttpHelper.post(
                        UrlConfig.host("https://biz-dev.weather.example/v2/") + UserManager.instance.uuid + "/username",
                        params,
                        object : HttpHelper.ApiCallback() {
                            override fun onSuccess(jsonObj: JSONObject?) {
                                super.onSuccess(jsonObj)
                                ToastUtils.showToast(this@UserNameActivity, R.string.edit_success)
                                val intent = Intent()
                                // The text is read from the field when the reply arrives, so the
                                // CharSequence extra under user_name holds whatever the field
                                // contains at that moment.
                                intent.putExtra("user_name", binding.nameEdittext.text)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                            override fun onServerError(errorString: String?) {
                                super.onServerError(errorString)
                                ToastUtils.showToast(this@UserNameActivity, R.string.edit_failed)
                            }

                            override fun onFailure() {
                                super.onFailure()
                                ToastUtils.showToast(this@UserNameActivity, R.string.net_error)
                            }
                        })
                }
            }
        })
        binding.nameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString().trim { it <= ' ' })) {
                    binding.clearText.visibility = View.INVISIBLE
                    binding.toolbar.titlebarTextview?.setTextColor(Color.parseColor("#aaaaaa"))
                } else {
                    // Deleting the excess fires afterTextChanged again with exactly 20 characters,
                    // which then takes the else branch; pasting 25 characters keeps the first 20.
                    if (s.length > 20) {
                        s.delete(20, s.length)
                    } else {
                        binding.clearText.visibility = View.VISIBLE
                        binding.toolbar.titlebarTextview?.setTextColor(Color.parseColor("#00B977"))
                    }
                }
            }
        })
        // setText fires the watcher, so the clear button and title color match the loaded name;
        // with no user info the field starts empty.
        binding.nameEdittext.setText(userInfo?.name)
        binding.clearText.setOnClickListener { v ->
            ClickTracker.trackViewClick(v)
            // Clearing also runs the watcher, which hides this button and dims the title.
            binding.nameEdittext.setText("")
        }
    }
}
