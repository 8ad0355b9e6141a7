/*
 * Collects the name and id card number sent when a real-name record is added; it has setters only
 * and no getters.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Body of ApiInterface.addRealName.
 */
public class RequestRealNameBean {

    private String realName;
    private String cardId;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
