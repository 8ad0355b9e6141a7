package shop.much.yanwei.bean;

/**
 * Answer to the province query: the provinces as areas.
 */
public class ProvincesBean extends AreaBean {
}
