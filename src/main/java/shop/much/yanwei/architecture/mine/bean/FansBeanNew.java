/*
 * Holds one fan's profile from the fans list response: the name, avatar path, registration time,
 * order count and commission type, each readable through a getter and never set by this class.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * A fan from ApiInterface.getFansListNew.
 */
public class FansBeanNew {

    private String userName;
    private String userHead;
    private String registerTime;
    private int orderTotal;
    private String commissionTypeName;

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public String getCommissionTypeName() {
        return commissionTypeName;
    }
}
