package shop.much.yanwei.bean;

import java.util.List;

/**
 * Answer to the area queries: the areas of one level, each with its sid and name.
 */
public class AreaBean extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sid;
        private String name;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
