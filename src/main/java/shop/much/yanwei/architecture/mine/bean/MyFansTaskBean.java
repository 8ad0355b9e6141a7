package shop.much.yanwei.architecture.mine.bean;

/**
 * Payload of ApiInterface.getFansCount; no member is read.
 */
public class MyFansTaskBean {
}
