package shop.much.yanwei.architecture.mall.entity;

import java.util.List;

/**
 * Content of a flash-sale storey: the sale's time window, its goods and, for the "12A" style,
 * the image/text entries fetched separately and attached by StoreyPresenter.
 */
public class LimitListBean {

    private Date date;
    private List<StoreyGoodsBean> spuVOList;
    private List<StoreyImgTxtBean> storeyImgTxtBeans;

    public Date getDate() {
        return date;
    }

    public List<StoreyGoodsBean> getSpuVOList() {
        return spuVOList;
    }

    public List<StoreyImgTxtBean> getStoreyImgTxtBeans() {
        return storeyImgTxtBeans;
    }

    public void setStoreyImgTxtBeans(List<StoreyImgTxtBean> storeyImgTxtBeans) {
        this.storeyImgTxtBeans = storeyImgTxtBeans;
    }

    /**
     * Sale window as "yyyy-MM-dd HH:mm:ss" strings, with the server's current time.
     */
    public static class Date {

        private String startTime;
        private String endTime;
        private String serverTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getServerTime() {
            return serverTime;
        }
    }
}
