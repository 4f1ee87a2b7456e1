/*
 * Forwards each login result unchanged to the wrapped lambda.
 */
package com.alnenor.service

/**
 *
 * Description: 一键登录 请求后 登录的回调
 *
 * */
class OneKeyLoginCallback(private val callBack: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        callBack.invoke(isSuccess)
    }
}
