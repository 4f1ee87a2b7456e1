package com.alnenor.bean.login

/**
 *desc 登录状态信息
 */
class LoginInfo(
    var beforeIsLogin: Boolean = false,
    var status: Int = 1,
    var formOnKeyLogin: Boolean = false
)
