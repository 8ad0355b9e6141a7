package shop.much.yanwei.bean;

import java.util.List;

/**
 * Answer to a file upload: one entry per stored file, in upload order.
 */
public class UpImageBean extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
