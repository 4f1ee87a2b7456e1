/*
 * Payment outcome listener with success and failure methods that take a possibly null result. The
 * nested defaults class supplies no-op static bodies taking the listener as an explicit first
 * argument, so implementations can delegate to them.
 */
package com.alnenor.container.pay;

import com.alnenor.entity.PayResultInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PayResultListener {

    public static final class PayResultListenerDefaults {
        public static void onPayFailure(@NotNull PayResultListener this_, @Nullable PayResultInfo payResultInfo) {
        }

        public static void onPaySuccess(@NotNull PayResultListener this_, @Nullable PayResultInfo payResultInfo) {
        }
    }

    void onPayFailure(@Nullable PayResultInfo payResultInfo);

    void onPaySuccess(@Nullable PayResultInfo payResultInfo);
}
