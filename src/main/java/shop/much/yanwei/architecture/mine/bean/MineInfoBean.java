/*
 * Carries the signed-in user's profile in data and lets that profile move between screens by
 * flattening it into a Parcel. writeToParcel writes the ten fields as strings in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two lists must always
 * change together. userType crosses the Parcel as its enum name, and null is kept as null.
 */
package shop.much.yanwei.architecture.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import shop.much.yanwei.architecture.mine.eum.UserType;
import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getUserInfo: the signed-in user's profile.
 */
public class MineInfoBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The profile. It is passed to SettingFragment as a Parcelable argument.
     */
    public static class DataBean implements Parcelable {

        private String sid;
        private String mobile;
        private String name;
        private String nickname;
        private String avatarImagePath;
        private String signature;
        private String areaName;
        private String channelName;
        private String commissionType;
        private UserType userType;

        /**
         * Reads fields in exactly the order writeToParcel wrote them; a field added on one side
         * but not the other shifts every later value. A written "MEMBER" comes back as
         * UserType.MEMBER, while a name that is not in UserType makes valueOf throw
         * IllegalArgumentException.
         */
        protected DataBean(Parcel in) {
            sid = in.readString();
            mobile = in.readString();
            name = in.readString();
            nickname = in.readString();
            avatarImagePath = in.readString();
            signature = in.readString();
            areaName = in.readString();
            channelName = in.readString();
            commissionType = in.readString();
            String type = in.readString();
            userType = type == null ? null : UserType.valueOf(type);
        }

        public String getSid() {
            return sid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarImagePath() {
            return avatarImagePath;
        }

        public String getSignature() {
            return signature;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getCommissionType() {
            return commissionType;
        }

        public UserType getUserType() {
            return userType;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sid);
            dest.writeString(mobile);
            dest.writeString(name);
            dest.writeString(nickname);
            dest.writeString(avatarImagePath);
            dest.writeString(signature);
            dest.writeString(areaName);
            dest.writeString(channelName);
            dest.writeString(commissionType);
            // Stores the enum by name rather than by ordinal, so reordering the UserType constants
            // does not change what is read back, but renaming one does.
            dest.writeString(userType == null ? null : userType.name());
        }

        /**
         * Parcelable needs this public static CREATOR; createFromParcel hands the Parcel to the
         * protected constructor, and newArray builds arrays of the size the framework asks for.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
