/*
 * Holds a storey's server settings together with the fields its presenter fills in, and carries
 * the storey's content in one generic slot typed by the caller. Several server fields (priceStyle,
 * associateType, associateContent, broadcastBlankingTime) have only getters. The others also have
 * setters, so code outside can change them after the object is built.
 */
package shop.much.yanwei.architecture.mall.entity;

/**
 * One storey (floor) of the mall page. The server sends its layout settings; type, showType,
 * loaded and includeElevator are set by StoreyPresenter, and data is the storey's content loaded
 * by a separate request (image/text list, goods list, LimitListBean or group list, by style).
 */
public class StoreyBean<T> {

    private String id;
    private String storeyName;
    /**
     * Style code such as "12A" or "8A"; by the class comment it decides which kind of content the
     * data field holds.
     */
    private String widgetStyle;
    private String priceStyle;
    private String color;
    private String spacing;
    private String associateType;
    private String associateContent;
    private int broadcastBlankingTime;
    /**
     * Java defaults leave type and showType at 0 until setType/setShowType are called, so readers
     * must not take 0 as a value chosen on purpose.
     */
    private int type;
    private int showType;
    /**
     * False until setLoaded(true), which lets callers tell a storey whose content request has
     * completed from one still waiting.
     */
    private boolean loaded;
    private boolean includeElevator;
    /**
     * Null until setData; T is fixed by whoever creates the bean, so reading it as the wrong
     * content type only fails at the cast where it is used.
     */
    private T data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreyName() {
        return storeyName;
    }

    public void setStoreyName(String storeyName) {
        this.storeyName = storeyName;
    }

    public String getWidgetStyle() {
        return widgetStyle;
    }

    public void setWidgetStyle(String widgetStyle) {
        this.widgetStyle = widgetStyle;
    }

    public String getPriceStyle() {
        return priceStyle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSpacing() {
        return spacing;
    }

    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }

    public String getAssociateType() {
        return associateType;
    }

    public String getAssociateContent() {
        return associateContent;
    }

    public int getBroadcastBlankingTime() {
        return broadcastBlankingTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isIncludeElevator() {
        return includeElevator;
    }

    public void setIncludeElevator(boolean includeElevator) {
        this.includeElevator = includeElevator;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
