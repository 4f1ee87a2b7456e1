package com.alnenor.container.pay

import com.alnenor.entity.PayResultInfo

/** Tells the user how an unfinished payment ended (failed, cancelled). */
object PayResultReporter {
    fun report(payResult: PayResultInfo?) = PayResultHandler.handleResult(payResult)
}
