/*
 * Inflates an invitation-code layout off the main path in the host's lifecycle scope, then wires a
 * redeem button. A click from a logged-out user opens the login sheet, with a source chosen from
 * the value given to setType. A click from a logged-in user submits the trimmed code, or shows a
 * warning when the field is empty. type is read at click time, so setType may be called any time
 * before the click.
 */
package com.alnenor.view.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import app.api.AppLog
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.InputInvitationCodeLayoutBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.BaseCard
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.network.InvitationService
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import com.alnenor.view.BottomSheet
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import tracking.ClickTracker

class InputinvitationCodeCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  BaseCard(context, attrs) {
  private var binding: InputInvitationCodeLayoutBinding? = null
  private var job: Job? = null

  private var type=0

  fun setType(type: Int) {
    this.type = type
  }

  init {
    // Without a lifecycle scope, job stays null and nothing is inflated, leaving the card empty.
    val scope = getLifecycleScopeOrNull()
    job = scope?.launch {
      if(binding==null){
        val bind=CoroutineLayoutInflater(context).inflate(R.layout.input_invitation_code_layout,
          InputInvitationCodeLayoutBinding::bind,this@InputinvitationCodeCard)
        if(bind != null){
          binding =bind
          if (binding!=null){
            initView()
          }
          addView(bind.root)
        }
      }
    }
  }

  private fun initView(){
    val editText=binding?.edInvitationalCode
    binding?.redeemCode?.setOnClickListener {
      ClickTracker.onClick(it)
      if (!UserManager.instance.isLoggedIn()){
        MobclickAgent.onEvent(context, "click_input_invitation_code_login")
        val source: String
        // PIC_TYPE maps to the pic source; any other value, including the default 0, maps to the
        // map source.
        if (type == BottomSheet.PIC_TYPE){
          source ="pic_Invitesvip_card"
        }else{
          source ="map_Invitesvip_card"
        }
        (context as WeatherActivity).launchBottomLogin(source)
        // Returning here also skips the InviteCode_Submit log below, so that event is logged only
        // for logged-in users.
        return@setOnClickListener
      }
      if (!TextUtils.isEmpty(editText?.text)){
        // The trim drops leading and trailing characters up to a space, so " AB12\n" becomes
        // "AB12".
        val code: String = editText?.text.toString().trim { it <= ' ' }
        InvitationService.submitInvitationCode("CardView",null,code,null)
      }else{
        ToastUtils.showToast(context, R.string.waring_input_code)
      }
      // The event is logged whether the code was submitted or the empty-input toast was shown.
      val json = JSONObject()
      try {
        json.put("page_name","CardView")
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      AppLog.logEvent("InviteCode_Submit",json)
    }
  }
}
