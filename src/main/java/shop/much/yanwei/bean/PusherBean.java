package shop.much.yanwei.bean;

/**
 * The user's promoter ("推主") profile: level, growth value and the threshold to apply.
 */
public class PusherBean {

    private String qrCode;
    private Integer growupVal;
    private Integer applyLimit;
    private String commissionType;
    private String commissionTypeName;

    public String getQrCode() {
        return qrCode;
    }

    public Integer getGrowupVal() {
        return growupVal;
    }

    public Integer getApplyLimit() {
        return applyLimit;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getCommissionTypeName() {
        return commissionTypeName;
    }
}
