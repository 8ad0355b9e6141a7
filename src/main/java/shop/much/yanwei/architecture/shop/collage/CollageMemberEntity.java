package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * The open groups of a goods item that the user can join, and how many there are.
 */
public class CollageMemberEntity {

    private int addPeopleNumber;
    private List<Member> vos;

    public int getAddPeopleNumber() {
        return addPeopleNumber;
    }

    public List<Member> getVos() {
        return vos;
    }

    /**
     * One open group and its members: sid is the group id, lessPeople the places left and
     * remainTime the milliseconds left when the list was fetched.
     */
    public static class Member {

        private String sid;
        private int lessPeople;
        private long remainTime;
        private List<User> users;

        public String getSid() {
            return sid;
        }

        public int getLessPeople() {
            return lessPeople;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public List<User> getUsers() {
            return users;
        }
    }

    /**
     * A member of a group; the first user is the leader.
     */
    public static class User {

        private String sid;
        private String nickName;
        private String headImg;

        public String getSid() {
            return sid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
