package shop.much.yanwei.architecture.mine.bean;

/**
 * One order of a referred user from ApiInterface.getMyServant, with the commission it earns.
 */
public class ServantBean {

    private String nickName;
    private String spuName;
    private String orderAmount;
    private String commission;
    private String createDate;

    public String getNickName() {
        return nickName;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCommission() {
        return commission;
    }

    public String getCreateDate() {
        return createDate;
    }
}
