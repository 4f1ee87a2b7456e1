package com.alnenor

import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserLoginService
import com.alnenor.util.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.OneKeyLoginHelper
import com.umeng.umverify.listener.UMTokenResultListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Account: SMS-code login against the replacement server; VIP comes only from the server and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun smsLoginStoresTheUserAndVipStaysUnpaid() {
        val server = TestServer.server
        val phone = "+8613800000001"
        val sent = runBlocking {
            connect { RestDataSource.bizApiService.sendSmsCode(SendSmsParamsV2(phone, type = "login", validate = "v", captchaId = "c")) }
        }
        val verifyId = (sent as ApiResult.Success).value!!.verifyId!!
        val code = server.smsCode(phone)!!
        var result: Boolean? = null
        UserLoginService.getInstance().setSimpleListener(object : UserLoginService.SimpleListener {
            override fun onSuccess() { result = true }
            override fun onFail() { result = false }
        })
        UserLoginService.getInstance().codeLogin(phone, code, verifyId, "13800000001")
        TestServer.waitFor { result != null }
        assertEquals(true, result)
        assertTrue(UserManager.getInstance().isLoggedIn())
        assertEquals("13800000001", UserManager.getInstance().userInfo?.phoneNumb)
        assertFalse(UserManager.getInstance().isVip)
        assertFalse(UserManager.getInstance().isSvip)

        var wrong: Boolean? = null
        UserLoginService.getInstance().setSimpleListener(object : UserLoginService.SimpleListener {
            override fun onSuccess() { wrong = true }
            override fun onFail() { wrong = false }
        })
        UserLoginService.getInstance().codeLogin(phone, "0000", verifyId, "13800000001")
        TestServer.waitFor { wrong != null }
        assertEquals(false, wrong)
    }

    @Test // one-key login: a token the server takes is a completed login (status 0), one it refuses a failed one (1)
    fun oneKeyLoginReportsWhatTheServerAnswered() {
        TestServer.loggedOut()
        TestServer.server.oneKeyPhone("carrier-ok", "+8613800000002")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val statuses = mutableListOf<Int>()
        LoginManager.loginCallback = object : LoginCallback {
            override fun onLoginSuccess(loginInfo: LoginInfo) { statuses += loginInfo.status }
        }
        OneKeyLoginHelper.loginCallback = LoginManager.OneKeyLoginCallback(LoginConfig().withEnablePrivacyCheck(false), host) // as LoginManager.login sets it
        // the listener the carrier SDK answers (the stand-in SDK never has a token to give)
        val sdk = OneKeyLoginHelper::class.java.getDeclaredField("tokenListener").apply { isAccessible = true }.get(null) as UMTokenResultListener
        sdk.onTokenSuccess("""{"code":"600000","msg":"ok","token":"carrier-ok"}""")
        TestServer.waitFor { statuses.isNotEmpty() }
        assertEquals(listOf(0), statuses)
        assertTrue(UserManager.getInstance().isLoggedIn())
        sdk.onTokenSuccess("""{"code":"600000","msg":"ok","token":"carrier-unknown"}""")
        TestServer.waitFor { statuses.size == 2 }
        assertEquals(listOf(0, 1), statuses)
    }

    @Test // QQ login: a union-id request that fails is reported to the login screen's listener
    fun aFailedQqUnionIdRequestReportsTheLoginFailed() {
        TestServer.server // the server has no oauth2.0_me data: the union-id request answers 404
        var result: Boolean? = null
        UserLoginService.getInstance().setSimpleListener(object : UserLoginService.SimpleListener {
            override fun onSuccess() { result = true }
            override fun onFail() { result = false }
        })
        // what LoginActivity's QQ button does with the SDK's answer (the share stand-in never answers with one)
        UserLoginService.getInstance().login(RuntimeEnvironment.getApplication(), "qq", mapOf("accessToken" to "qq-token", "name" to "Q"), "qq-app-id")
        TestServer.waitFor { result != null }
        assertEquals(false, result)
    }
}
