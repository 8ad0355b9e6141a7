/*
 * Holds the data for an order-prepare request: a total amount, limit-buying and group-buying flags
 * with a group sid, and a list of line items (SpusBean), each carrying ids, a quantity, display
 * text and several prices as strings. Both classes implement Parcelable so a request can be passed
 * between Android components. Each writeToParcel writes its fields in a fixed order, and the
 * matching protected Parcel constructor reads them back in that same order. The outer writer nests
 * the item list with writeTypedList, and its reader rebuilds the list through SpusBean.CREATOR. A
 * new field must go at the same position in both the writer and the reader, or every field after
 * it is read misaligned.
 */
package shop.much.yanwei.architecture.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RequestPrepareBean implements Parcelable {

    /**
     * The total is kept as a String and passed through unparsed; nothing here checks its format.
     */
    private String amount;
    private boolean limitBuying;
    /**
     * May be null: writeTypedList then writes a null marker instead of a size, and
     * createTypedArrayList reads null back.
     */
    private List<SpusBean> spus;
    private String groupBuyingSid;//拼团sid
    private boolean groupBuying;//true：拼团
    public String getGroupBuyingSid() {
        return groupBuyingSid;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public List<SpusBean> getSpus() {
        return spus;
    }

    public void setSpus(List<SpusBean> spus) {
        this.spus = spus;
    }

    /**
     * One line item of the request; every one of its fields, including the public groupSid, is
     * flattened into the parcel.
     */
    public static class SpusBean implements Parcelable{

        private String amount;
        private int number;
        private String sid;
        private String skuSid;
        private String spuSid;
        private String imagePath;
        private String name;
        private String title;
        private String type;
        private int version;
        private boolean limitBuying;
        private String limitActivityId;

        /**
         * Unlike the other fields it is public with no accessor, yet it is still parcelled, just
         * after limitActivityId.
         */
        public String groupSid;

        /**
         * Prices are held as Strings, so no rounding or parsing happens in this class; they are
         * copied into the parcel exactly as set.
         */
        private String employeePrice;
        public String getEmployeePrice() {
            return employeePrice;
        }

        public void setEmployeePrice(String employeePrice) {
            this.employeePrice = employeePrice;
        }

        private String costPrice;

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        private String regularPrice;
        private String sellingPrice;

        public String getRegularPrice() {
            return regularPrice;
        }

        public void setRegularPrice(String regularPrice) {
            this.regularPrice = regularPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public boolean isLimitBuying() {
            return limitBuying;
        }

        public void setLimitBuying(boolean limitBuying) {
            this.limitBuying = limitBuying;
        }

        public String getLimitActivityId() {
            return limitActivityId;
        }

        public void setLimitActivityId(String limitActivityId) {
            this.limitActivityId = limitActivityId;
        }



        /**
         * Leaves every field at its default (null, 0 or false); the protected Parcel constructor
         * is the only other way to build an item.
         */
        public SpusBean() {
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the wire format; the Parcel constructor below must read the same
            // types in the same order.
            dest.writeString(this.amount);
            dest.writeInt(this.number);
            dest.writeString(this.sid);
            dest.writeString(this.skuSid);
            dest.writeString(this.spuSid);
            dest.writeString(this.imagePath);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeInt(this.version);
            // The boolean travels as one byte, 1 for true and 0 for false.
            dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
            dest.writeString(this.limitActivityId);
            dest.writeString(this.groupSid);
            dest.writeString(this.employeePrice);
            dest.writeString(this.costPrice);
            dest.writeString(this.regularPrice);
            dest.writeString(this.sellingPrice);
        }

        /**
         * Mirrors writeToParcel field for field: string, int, seven strings, int, byte, six strings.
         */
        protected SpusBean(Parcel in) {
            this.amount = in.readString();
            this.number = in.readInt();
            this.sid = in.readString();
            this.skuSid = in.readString();
            this.spuSid = in.readString();
            this.imagePath = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.type = in.readString();
            this.version = in.readInt();
            // Any nonzero byte reads as true, so only the 0 written for false gives false.
            this.limitBuying = in.readByte() != 0;
            this.limitActivityId = in.readString();
            this.groupSid = in.readString();
            this.employeePrice = in.readString();
            this.costPrice = in.readString();
            this.regularPrice = in.readString();
            this.sellingPrice = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild items, and the outer reader passes
         * it to createTypedArrayList for the spus list.
         */
        public static final Creator<SpusBean> CREATOR = new Creator<SpusBean>() {
            @Override
            public SpusBean createFromParcel(Parcel source) {
                return new SpusBean(source);
            }

            @Override
            public SpusBean[] newArray(int size) {
                // Only allocates the array; its slots stay null until the caller fills them.
                return new SpusBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        // spus is written second, between amount and limitBuying; writeTypedList writes the size
        // and then each element through SpusBean.writeToParcel.
        dest.writeTypedList(this.spus);
        dest.writeByte(this.limitBuying ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupBuyingSid);
        dest.writeByte(this.groupBuying ? (byte) 1 : (byte) 0);
    }

    /**
     * Public no-argument constructor leaves amount, spus and groupBuyingSid null and both flags
     * false until the setters run.
     */
    public RequestPrepareBean() {
    }

    /**
     * Reads amount, spus, limitBuying, groupBuyingSid and groupBuying, the same order
     * writeToParcel writes them.
     */
    protected RequestPrepareBean(Parcel in) {
        this.amount = in.readString();
        // Always yields a new ArrayList built through SpusBean.CREATOR, whatever List type was
        // passed to setSpus before parcelling.
        this.spus = in.createTypedArrayList(SpusBean.CREATOR);
        this.limitBuying = in.readByte() != 0;
        this.groupBuyingSid = in.readString();
        this.groupBuying = in.readByte() != 0;
    }

    /**
     * Parcel readers and Bundles look up this static field by name to recreate the request.
     */
    public static final Creator<RequestPrepareBean> CREATOR = new Creator<RequestPrepareBean>() {
        @Override
        public RequestPrepareBean createFromParcel(Parcel source) {
            return new RequestPrepareBean(source);
        }

        @Override
        public RequestPrepareBean[] newArray(int size) {
            return new RequestPrepareBean[size];
        }
    };
}
