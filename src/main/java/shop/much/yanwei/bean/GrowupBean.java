package shop.much.yanwei.bean;

/**
 * Growth-value rules; only the envelope is read.
 */
public class GrowupBean extends BaseResponseBean {
}
