package shop.much.yanwei.architecture.mine.bean;

/**
 * A fan as MyFansAdapter shows it: name, expiry time in milliseconds, and user type (1 customer,
 * 2 employee, 3 member).
 */
public class FansBean {

    public String userName;
    public long loseEffectTime;
    public int userType;
}
