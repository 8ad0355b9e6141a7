package shop.much.yanwei.architecture.loginSign.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Answer to a login: on code 200, data is the session token.
 */
public class LoginBean extends BaseResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
