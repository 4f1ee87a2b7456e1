package com.alnenor.container.login.manager

/**
 * mode defaults to 1 and can be changed after construction.
 */
class LoginMode(var mode:Int = 1)
