/*
 * Wraps one page of search results. BaseResponseBean holds the status, and data.content holds the
 * GoodsContentBean items, which may be null if the reply leaves them out.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * One page of goods search results.
 */
public class GoodSearchBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsContentBean> content;

        public List<GoodsContentBean> getContent() {
            return content;
        }
    }
}
