package shop.much.yanwei.architecture.shop.bean;

import java.util.List;
import java.util.Map;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Whether goods can be delivered to an address: each map goes from spuSid to its result.
 */
public class GoodsAddressSupportBean extends BaseResponseBean {

    private List<Map<String, DataBean>> data;

    public List<Map<String, DataBean>> getData() {
        return data;
    }

    /**
     * msgCode 1 means the goods can be delivered.
     */
    public static class DataBean {

        private int msgCode;

        public int getMsgCode() {
            return msgCode;
        }
    }
}
