package shop.much.yanwei.architecture.order.bean;

/**
 * One courier company from IndexInterface.getWuliuCompanyList; no member is read.
 */
public class WuliuCompanyBean {
}
