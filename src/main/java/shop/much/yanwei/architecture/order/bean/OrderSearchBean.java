package shop.much.yanwei.architecture.order.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A keyword of the order search history, stored in Realm. The history is listed by updateTime.
 */
public class OrderSearchBean extends RealmObject {

    @PrimaryKey
    private int mainId;
    private String keyWord;
    private long createTime;
    private long updateTime;

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
