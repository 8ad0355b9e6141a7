package shop.much.yanwei.bean;

/**
 * Progress of a file download: the target file and how many of its bytes have arrived.
 */
public class FileInfo {

    private String filePath;
    private long downloaded;
    private long total;

    public FileInfo(String filePath, long downloaded, long total) {
        this.filePath = filePath;
        this.downloaded = downloaded;
        this.total = total;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }
}
