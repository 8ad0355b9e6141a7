/*
 * Holds one address with its flags and passes it between components as a Parcelable. writeToParcel
 * writes the six strings and then the three booleans as bytes, and the Parcel constructor reads
 * them back in the same order. Adding a field means adding it to both methods at the same
 * position. Only choice and invoice have setters; the other fields are read-only here.
 */
package shop.much.yanwei.architecture.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address. It is also the EventBus event that carries the chosen address; choice and
 * invoice are set on the phone only (the list's selection mark, and whether the choice was made
 * for an invoice).
 */
public class AddressBean implements Parcelable {

    private String sid;
    private String name;
    private String mobile;
    private String districtSid;
    private String areaMergedName;
    private String address;
    private boolean defaultSetting;
    private boolean choice;
    private boolean invoice;

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        sid = in.readString();
        name = in.readString();
        mobile = in.readString();
        districtSid = in.readString();
        areaMergedName = in.readString();
        address = in.readString();
        // Each boolean takes one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        defaultSetting = in.readByte() != 0;
        choice = in.readByte() != 0;
        invoice = in.readByte() != 0;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistrictSid() {
        return districtSid;
    }

    public String getAreaMergedName() {
        return areaMergedName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefaultSetting() {
        return defaultSetting;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(districtSid);
        dest.writeString(areaMergedName);
        dest.writeString(address);
        dest.writeByte((byte) (defaultSetting ? 1 : 0));
        dest.writeByte((byte) (choice ? 1 : 0));
        dest.writeByte((byte) (invoice ? 1 : 0));
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the bean from a parcel, for example
     * from an Intent extra or a Bundle. newArray supplies typed arrays.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
