// Stand-in for the Alipay SDK (com.alipay.sdk, fails to load on the JVM): only the members this app
// calls. Billing stand-in: it answers "6001" (cancelled, unpaid) unless a test calls setAnswerPaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sAnswerPaid;
    private static volatile String sLastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        sLastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sAnswerPaid ? "9000" : "6001");
        result.put("memo", sAnswerPaid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }

    /** For tests only: makes later payments answer "9000" (paid). */
    public static void setAnswerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    public static String getLastOrderInfo() {
        return sLastOrderInfo;
    }
}
