package shop.much.yanwei.event;

import java.io.File;

/**
 * A file handed over with a flag telling what it is (IMAGE_PIC: a picked picture).
 */
public class FileEvent {
    public static final int IMAGE_PIC = 1;

    private final int flag;
    private final File fileEntity;

    public FileEvent(int flag, File fileEntity) {
        this.flag = flag;
        this.fileEntity = fileEntity;
    }

    public int getFlag() {
        return flag;
    }

    public File getFileEntity() {
        return fileEntity;
    }
}
