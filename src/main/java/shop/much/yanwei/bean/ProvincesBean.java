package shop.much.yanwei.bean;

/**
 * Answer to the province query; only the envelope is read.
 */
public class ProvincesBean extends BaseResponseBean {
}
