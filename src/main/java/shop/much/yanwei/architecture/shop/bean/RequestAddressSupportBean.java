package shop.much.yanwei.architecture.shop.bean;

/**
 * Request body asking whether goods (spuIds, comma-joined) can be delivered to a province/city.
 */
public class RequestAddressSupportBean {

    public String spuIds;
    public String province;
    public String areaNames;
}
