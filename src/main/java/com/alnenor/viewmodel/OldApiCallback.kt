/*
 * Adapts the repository's result listener to two plain lambdas, logging each outcome at debug
 * level before running the matching action.
 */
package com.alnenor.viewmodel

import com.alnenor.utils.AppLog
import repository.ProductRepository

class OldApiCallback(private val successAction: () -> Unit, private val errorAction: () -> Unit) : ProductRepository.ResultListener {
    override fun onFail() {
        AppLog.debug("UserFragmentViewMode", "getUserInfoOldApi onFail")
        errorAction()
    }

    override fun onSuccess() {
        AppLog.debug("UserFragmentViewMode", "getUserInfoOldApi onSuccess")
        successAction()
    }
}
