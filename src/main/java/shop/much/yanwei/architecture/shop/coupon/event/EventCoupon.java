/*
 * Carries coupon state between screens as a Parcelable: a status code, a header status, a coupon
 * list with a use flag, selected coupon ids and a list of order lines. Callers build it with one
 * of the constructors and fill the rest through setters. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order. The nested Spu type follows the same pattern
 * for each order line.
 */
package shop.much.yanwei.architecture.shop.coupon.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;

/**
 * 优惠券
 */

public class EventCoupon implements Parcelable {

    /**
     * Values for status; the status-only constructor leaves every other field at its default.
     */
    public static final int NOTUSED = 0;
    public static final int USED = 1;
    public static final int LOST = 2;

    /**
     * Defaults to 0, the same value as NOTUSED, when the list constructor or the no-argument
     * constructor is used.
     */
    private int status;
    /**
     * Null unless set; a null list comes back from the parcel as null, because writeTypedList
     * marks it with a length of -1.
     */
    private ArrayList<CouponBean> couponList;
    private boolean isUse;
    private int headerStatus;
    private String couponSid;
    private String couponActorSid;
    /**
     * Only the three fields of each Spu are written to the parcel.
     */
    private ArrayList<Spu> orderCoupSpus;

    public EventCoupon(int status){
        this.status=status;
    }

    public EventCoupon(ArrayList<CouponBean> couponList,boolean isUse){
        this.couponList=couponList;
        this.isUse=isUse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHeaderStatus() {
        return headerStatus;
    }

    public void setHeaderStatus(int headerStatus) {
        this.headerStatus = headerStatus;
    }

    public ArrayList<Spu> getOrderCoupSpus() {
        return orderCoupSpus;
    }

    public void setOrderCoupSpus(ArrayList<Spu> orderCoupSpus) {
        this.orderCoupSpus = orderCoupSpus;
    }

    public ArrayList<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getCouponSid() {
        return couponSid;
    }

    public void setCouponSid(String couponSid) {
        this.couponSid = couponSid;
    }

    public String getCouponActorSid() {
        return couponActorSid;
    }

    public void setCouponActorSid(String couponActorSid) {
        this.couponActorSid = couponActorSid;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in this order: status, headerStatus, order lines, coupons, flag, coupon
     * sid, actor sid. A new field must go at the same position here and in EventCoupon(Parcel), or
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.headerStatus);
        dest.writeTypedList(this.orderCoupSpus);
        dest.writeTypedList(this.couponList);
        // The boolean is written as one byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.isUse ? (byte) 1 : (byte) 0);
        dest.writeString(this.couponSid);
        dest.writeString(this.couponActorSid);
    }

    /**
     * Leaves both statuses at 0, the flag false, and the lists and ids null.
     */
    public EventCoupon() {
    }

    protected EventCoupon(Parcel in) {
        this.status = in.readInt();
        this.headerStatus = in.readInt();
        // Each list is rebuilt with its element type's CREATOR, so CouponBean must be Parcelable
        // with a matching CREATOR.
        this.orderCoupSpus = in.createTypedArrayList(Spu.CREATOR);
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
        this.isUse = in.readByte() != 0;
        this.couponSid = in.readString();
        this.couponActorSid = in.readString();
    }

    /**
     * The framework uses this to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Creator<EventCoupon> CREATOR = new Creator<EventCoupon>() {
        @Override
        public EventCoupon createFromParcel(Parcel source) {
            return new EventCoupon(source);
        }

        @Override
        public EventCoupon[] newArray(int size) {
            return new EventCoupon[size];
        }
    };


    /**
     * Holds num, spuSid and skuSid, which are the only data written to and read from a parcel.
     */
    public static class Spu implements Parcelable{

        private int num;
        private String spuSid;
        private String skuSid;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes num, spuSid and skuSid; Spu(Parcel) reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.num);
            dest.writeString(this.spuSid);
            dest.writeString(this.skuSid);
        }

        public Spu() {
        }

        protected Spu(Parcel in) {
            this.num = in.readInt();
            this.spuSid = in.readString();
            this.skuSid = in.readString();
        }

        public static final Creator<Spu> CREATOR = new Creator<Spu>() {
            @Override
            public Spu createFromParcel(Parcel source) {
                return new Spu(source);
            }

            @Override
            public Spu[] newArray(int size) {
                return new Spu[size];
            }
        };
    }
}
