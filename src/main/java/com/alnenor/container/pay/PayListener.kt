package com.alnenor.container.pay

import com.alnenor.entity.PayResultInfo

/** Outcome of a payment started from a pay popup. */
interface PayListener {
    fun onPaySuccess(payResult: PayResultInfo?)
    fun onPayFailed(payResult: PayResultInfo?)
}
