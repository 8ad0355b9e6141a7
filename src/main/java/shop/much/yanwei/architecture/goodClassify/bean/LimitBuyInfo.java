package shop.much.yanwei.architecture.goodClassify.bean;

import java.io.Serializable;

/**
 * Flash-sale (limit buy) data of a goods item. Times are "yyyy-MM-dd HH:mm:ss" strings and are
 * compared with serverTime, not with the device clock. Serializable because LimitFragment keeps it
 * in its arguments.
 */
public class LimitBuyInfo implements Serializable {

    private String activitySid;
    private String title;
    private State state;
    private ShowRange showRange;
    private int wantToBuy;
    private int limitInventory;
    private String limitPrice;
    private String limitBuyingDiscount;
    private int limitMax;
    private String areaPrice;
    private String startTime;
    private String endTime;
    private String serverTime;
    private String advanceTime;

    public String getActivitySid() {
        return activitySid;
    }

    public String getTitle() {
        return title;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public ShowRange getShowRange() {
        return showRange;
    }

    public int getWantToBuy() {
        return wantToBuy;
    }

    public int getLimitInventory() {
        return limitInventory;
    }

    public void setLimitInventory(int limitInventory) {
        this.limitInventory = limitInventory;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public int getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getAdvanceTime() {
        return advanceTime;
    }

    /**
     * Where the sale is shown. Only WX (the mini program) is told apart by the app; any other
     * value from the server decodes to null.
     */
    public enum ShowRange {
        WX
    }

    /**
     * Sale state; the server sends the constant's name, and getDes() gives the same text.
     */
    public enum State {
        Advance("Advance"),
        Created("Created"),
        Process("Process"),
        Closed("Closed"),
        Finished("Finished");

        private final String des;

        State(String des) {
            this.des = des;
        }

        public String getDes() {
            return des;
        }
    }
}
