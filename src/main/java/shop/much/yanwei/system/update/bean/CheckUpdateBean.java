package shop.much.yanwei.system.update.bean;

/**
 * The latest published app version. upgrade 1 means the update is forced.
 */
public class CheckUpdateBean {

    private String version;
    private String content;
    private int upgrade;
    private String androidDownloadAddr;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getAndroidDownloadAddr() {
        return androidDownloadAddr;
    }
}
