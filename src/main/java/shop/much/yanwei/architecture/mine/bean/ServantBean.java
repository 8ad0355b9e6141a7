package shop.much.yanwei.architecture.mine.bean;

/**
 * One referred user from ApiInterface.getMyServant; no member is read.
 */
public class ServantBean {
}
