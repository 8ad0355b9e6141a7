package shop.much.yanwei.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A goods search keyword kept in Realm. The history is listed by updateTime, newest first.
 */
public class SearchHistory extends RealmObject {

    @PrimaryKey
    private int id;
    private String content;
    private long createTime;
    private long updateTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
