package shop.much.yanwei.bean;

/**
 * Answer to the sub-area query; only the envelope is read.
 */
public class AreaBean extends BaseResponseBean {
}
