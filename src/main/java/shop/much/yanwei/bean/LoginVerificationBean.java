package shop.much.yanwei.bean;

/**
 * Answer to a login captcha request; the code says whether the sms was sent.
 */
public class LoginVerificationBean extends BaseResponseBean {
}
