/*
 * Holds the options for one-click login as mutable fields with defaults. One-click login, other
 * login methods and the privacy check all start enabled, and the page name starts as "other". Each
 * with* method sets one field and returns the same instance, so calls can be chained in any order
 * and the last write to a field wins.
 */
package com.alnenor.container.login.manager

import com.alnenor.container.login.LoginCallback

/**
 * 描述 ：一键登录配置类
 */

class LoginConfig {
    // 默认一键登录
    var useOneKeyLogin = true

    // 是否展示其他登录方式
    var enableOtherLogin = true

    /**
     * Has no default value, so code that reads it must handle null.
     */
    var loginCallBack: LoginCallback? = null

    // 页面name，
    var pageName: String = "other"

    // 一键登录配置
    var onKeyLoginConfig: AuthScene? = AuthScene()

    // 登录方式
    var originLoginConfig: LoginMode? = LoginMode()

    // 是否开启隐私检查
    var enablePrivacyCheck = true

    fun withUseOneKeyLogin(enable: Boolean): LoginConfig {
        this.useOneKeyLogin = enable
        return this
    }


    fun withEnableOtherLogin(enable: Boolean): LoginConfig {
        this.enableOtherLogin = enable
        return this
    }

    fun withLoginCallBack(loginCallBack: LoginCallback): LoginConfig {
        this.loginCallBack = loginCallBack
        return this
    }

    fun withOnKeyLoginConfig(onKeyLoginConfig: AuthScene): LoginConfig {
        this.onKeyLoginConfig = onKeyLoginConfig
        return this
    }

    fun withOriginLoginConfig(originLoginConfig: LoginMode): LoginConfig {
        this.originLoginConfig = originLoginConfig
        return this
    }

    /**
     * Used to label the login attempt for analytics.
     */
    fun withPageName(pageName: String): LoginConfig {
        this.pageName = pageName
        return this
    }

    fun withEnablePrivacyCheck(enable: Boolean): LoginConfig {
        this.enablePrivacyCheck = enable
        return this
    }

}
