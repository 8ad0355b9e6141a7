package shop.much.yanwei.bean;

/**
 * Answer to a yes/no check such as "is this mobile number taken"; only the envelope is read.
 */
public class BooleanBean extends BaseResponseBean {
}
