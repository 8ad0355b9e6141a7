package shop.much.yanwei.architecture.mine.bean;

/**
 * Payload of ApiInterface.getMemberCardInfo; no member is read.
 */
public class MemberCardBean {
}
