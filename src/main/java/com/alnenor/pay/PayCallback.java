/*
 * Receives order and payment outcome events; each method has an empty default, so an implementer
 * overrides only the events it needs.
 */
package com.alnenor.pay;

import com.alnenor.entity.PayResultInfo;

public interface PayCallback {
    default void onOrderCreated(String orderId, int payType) {

    }

    default void onPaySucceeded(PayResultInfo result) {

    }

    default void onPayFailed(PayResultInfo result) {

    }

    default void onPayCancelled(PayResultInfo result) {

    }

    default void onError(String msg) {

    }
}
