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
     * One open group and its members.
     */
    public static class Member {

        private List<Object> users;

        public List<Object> getUsers() {
            return users;
        }
    }
}
