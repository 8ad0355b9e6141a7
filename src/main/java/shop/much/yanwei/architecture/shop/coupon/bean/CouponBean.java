package shop.much.yanwei.architecture.shop.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon. subNum is the face value shown, coupActualAmount what it takes off this order and
 * fullNum the order amount it needs (null or 0: no threshold). validDay > 0 means the coupon is
 * valid that many days after it is taken, otherwise from startTime to endTime. linkType says what
 * "use" opens: 0 the coupon detail (couponSid), 1 a goods detail, 2 a web page (linkValue).
 * coupSid is the id used to take the coupon. Parcelable because EventCoupon carries a list of
 * them.
 */
public class CouponBean implements Parcelable {

    private String couponSid;
    private String coupSid;
    private String couName;
    private String coupContent;
    private String subNum;
    private String coupActualAmount;
    private Integer fullNum;
    private String startTime;
    private String endTime;
    private int validDay;
    private String useExplain;
    private int linkType;
    private String linkValue;
    private boolean coupNotYet;
    private boolean coupPreState;
    private boolean receiveCoup;
    private boolean selected;

    public CouponBean() {
    }

    public String getCouponSid() {
        return couponSid;
    }

    public void setCouponSid(String couponSid) {
        this.couponSid = couponSid;
    }

    public String getCoupSid() {
        return coupSid;
    }

    public String getCouName() {
        return couName;
    }

    public String getCoupContent() {
        return coupContent;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public String getCoupActualAmount() {
        return coupActualAmount;
    }

    public void setCoupActualAmount(String coupActualAmount) {
        this.coupActualAmount = coupActualAmount;
    }

    public Integer getFullNum() {
        return fullNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getValidDay() {
        return validDay;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    /** True while the coupon is not usable yet. */
    public boolean isCoupNotYet() {
        return coupNotYet;
    }

    /** True when the coupon is about to expire. */
    public boolean isCoupPreState() {
        return coupPreState;
    }

    /** True once the user has taken the coupon. */
    public boolean isReceiveCoup() {
        return receiveCoup;
    }

    public void setReceiveCoup(boolean receiveCoup) {
        this.receiveCoup = receiveCoup;
    }

    /** The row checked in the order's coupon list. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel layout; the Parcel constructor reads the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponSid);
        dest.writeString(coupSid);
        dest.writeString(couName);
        dest.writeString(coupContent);
        dest.writeString(subNum);
        dest.writeString(coupActualAmount);
        dest.writeValue(fullNum);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(validDay);
        dest.writeString(useExplain);
        dest.writeInt(linkType);
        dest.writeString(linkValue);
        dest.writeByte(coupNotYet ? (byte) 1 : (byte) 0);
        dest.writeByte(coupPreState ? (byte) 1 : (byte) 0);
        dest.writeByte(receiveCoup ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    protected CouponBean(Parcel in) {
        couponSid = in.readString();
        coupSid = in.readString();
        couName = in.readString();
        coupContent = in.readString();
        subNum = in.readString();
        coupActualAmount = in.readString();
        fullNum = (Integer) in.readValue(Integer.class.getClassLoader());
        startTime = in.readString();
        endTime = in.readString();
        validDay = in.readInt();
        useExplain = in.readString();
        linkType = in.readInt();
        linkValue = in.readString();
        coupNotYet = in.readByte() != 0;
        coupPreState = in.readByte() != 0;
        receiveCoup = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
