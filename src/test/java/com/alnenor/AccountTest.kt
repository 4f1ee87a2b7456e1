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
}
