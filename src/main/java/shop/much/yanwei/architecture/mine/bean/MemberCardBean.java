package shop.much.yanwei.architecture.mine.bean;

/**
 * Payload of ApiInterface.getMemberCardInfo: the member card figures shown on Mine.
 */
public class MemberCardBean {

    private int fansNumber;

    public int getFansNumber() {
        return fansNumber;
    }
}
