/*
 * Copies three entries of a payment result map into fields that the getters read; the object does
 * not change after construction.
 */
package com.alnenor.pay;

import java.util.Map;

/** The map PayTask.payV2 returns: resultStatus (9000 = paid, 8000 = being processed, ...), result and memo. */
public class AlipayResult {
    private String resultStatus;
    private String resultInfo;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        resultInfo = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // The output puts memo before result.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + resultInfo + "}";
    }
}
