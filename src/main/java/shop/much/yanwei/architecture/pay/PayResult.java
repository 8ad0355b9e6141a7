package shop.much.yanwei.architecture.pay;

import java.util.Map;

/**
 * The result map of PayTask.payV2; resultStatus "9000" is paid, "6001" cancelled.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
