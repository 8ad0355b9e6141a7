package shop.much.yanwei.bean;

/**
 * Answer to opening a group buy; data is the new group's id.
 */
public class CreateGroupBean extends BaseResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
