/*
 * Passes a login result to the service's simple listener as onSuccess or onFail, and does nothing
 * when no listener is set.
 */
package com.alnenor.service

/**
 * ReqLoginUrlCallback
 *
 * @param mUserLoginService
 */
class ReqLoginUrlCallback(private val mUserLoginService: UserLoginService) :
    (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            mUserLoginService.getSimpleListener()?.onSuccess()
        } else {
            mUserLoginService.getSimpleListener()?.onFail()
        }
    }
}
