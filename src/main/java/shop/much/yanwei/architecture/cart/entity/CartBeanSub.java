/*
 * Holds one item of a shopping cart as plain fields with getters and setters and no logic of its
 * own. In CartListPresenter it feeds two paths. The first is the checked-item filter, which picks
 * the sids sent to the amount request. The second is the pre-order builder, which copies the
 * item's ids, count, image, title, value, type and version into one request entry. Limit-buy data
 * goes into that entry only when limitBuying is true, limitState equals "Process" and
 * limitInventoryCount is above zero. The employee, agent and display fields are only stored and
 * returned here.
 */
package shop.much.yanwei.architecture.cart.entity;

public class CartBeanSub {
    /**
     * Copied unchanged into the pre-order entry's spuSid.
     */
    private String spuSid;

    /**
     * Compared with the literal "ITM_ONLINE" when choosing items for the amount request; any other
     * value, including a different case, keeps the item out.
     */
    private String state;

    /**
     * Prices are kept as text; nothing in this class parses or checks them.
     */
    private String sellingPrice;

    private String marketSellingPrice;

    /**
     * Copied into the pre-order entry's skuSid, next to the cart sid and spuSid.
     */
    private String skuSid;

    /**
     * Passed through as the pre-order entry's type.
     */
    private String type;

    /**
     * Must be above zero for a checked item to count toward the amount request; an item with 0
     * stays out even when checked.
     */
    private int inventoryCount;

    private boolean overseas;

    /**
     * Copied into the pre-order entry's image path.
     */
    private String imagePath;

    private String shareType;

    /**
     * Cart entry id: it is what getCheckSids collects for the amount request and what becomes the
     * pre-order entry's sid.
     */
    private String sid;

    private String fullValue;

    private String updatedTime;

    /**
     * Copied as the pre-order entry's version; it is 0 when never set.
     */
    private int version;

    /**
     * Used twice in the pre-order entry: alone as its name and after the title in its title, so
     * title "T" with value "V" gives "T V".
     */
    private String value;

    /**
     * Becomes the pre-order entry's number; nothing here bounds it against minCount or
     * inventoryCount.
     */
    private int count;

    private int minCount;

    /**
     * Third condition of the checked filter, together with stock above zero and state
     * "ITM_ONLINE".
     */
    private boolean checked;

    private String title;

    private String specificCode;

    //员工内部
    private String serverTime;

    private String employeePrice;

    private String employeeDiscount;

    //代销
    public String agentOrganCode;
    public String agentOrganName;


    /**
     * Gate for limit-buy data in the pre-order entry: it must be true, limitState must equal
     * exactly "Process" and limitInventoryCount must be above zero; if any test fails, the entry
     * carries no limit fields.
     */
    public boolean limitBuying;
    /**
     * Copied into the pre-order entry only when the limit gate passes.
     */
    public String limitActivityId;
    /**
     * 是否显示	 true:显示 false:不显示
     */
    public boolean limitIsShow;
    /**
     *  Process:进行中
     */
    public String limitState;
    public String limitTitle;
    /**
     * ALL 全部活动可见
     * Mine  参与的活动可见
     */
    public String limitShowRange;
    /**
     * 活动提前时间
     */
    public String limitAdvanceTime;
    /**
     * 开始时间
     */
    public String limitStartTime;
    /**
     * 结束时间
     */
    public String limitEndTime;
    /**
     * 限购金额
     */
    public String limitSellingPrice;
    /**
     * 限购库存
     */
    public int limitInventoryCount;
    /**
     * 最大限购
     */
    public int limitMax;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getMarketSellingPrice() {
        return marketSellingPrice;
    }

    public void setMarketSellingPrice(String marketSellingPrice) {
        this.marketSellingPrice = marketSellingPrice;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getSpecificCode() {
        return specificCode;
    }

    public void setSpecificCode(String specificCode) {
        this.specificCode = specificCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFullValue() {
        return fullValue;
    }

    public void setFullValue(String fullValue) {
        this.fullValue = fullValue;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    /**
     * Read twice by the pre-order builder, first as part of the gate and then as the value copied,
     * so the copied value is always true.
     */
    public boolean isLimitBuying() {
        return limitBuying;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public String getLimitActivityId() {
        return limitActivityId;
    }

    public void setLimitActivityId(String limitActivityId) {
        this.limitActivityId = limitActivityId;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    public String getLimitTitle() {
        return limitTitle;
    }

    public void setLimitTitle(String limitTitle) {
        this.limitTitle = limitTitle;
    }

    public String getLimitShowRange() {
        return limitShowRange;
    }

    public void setLimitShowRange(String limitShowRange) {
        this.limitShowRange = limitShowRange;
    }

    public boolean isLimitIsShow() {
        return limitIsShow;
    }

    public void setLimitIsShow(boolean limitIsShow) {
        this.limitIsShow = limitIsShow;
    }

    public String getLimitAdvanceTime() {
        return limitAdvanceTime;
    }

    public void setLimitAdvanceTime(String limitAdvanceTime) {
        this.limitAdvanceTime = limitAdvanceTime;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public String getLimitSellingPrice() {
        return limitSellingPrice;
    }

    public void setLimitSellingPrice(String limitSellingPrice) {
        this.limitSellingPrice = limitSellingPrice;
    }

    public int getLimitInventoryCount() {
        return limitInventoryCount;
    }

    public void setLimitInventoryCount(int limitInventoryCount) {
        this.limitInventoryCount = limitInventoryCount;
    }

    public int getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    public void setAgentOrganCode(String agentOrganCode) {
        this.agentOrganCode = agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    public void setAgentOrganName(String agentOrganName) {
        this.agentOrganName = agentOrganName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }
}
