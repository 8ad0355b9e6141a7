package shop.much.yanwei.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra headers of the reading (HuiHui) host; HttpUtil's interceptor adds the common ones.
 */
public class ReadHelper {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("api-ver", "1.0.0");
        return headers;
    }
}
