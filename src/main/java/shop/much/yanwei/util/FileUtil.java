package shop.much.yanwei.util;

import java.io.File;

import shop.much.yanwei.constant.AppConfig;

/**
 * File checks; a bare file name is looked up in AppConfig's cache directory.
 */
public class FileUtil {

    public static boolean isFileExists(String fileName) {
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            file = new File(AppConfig.getInstance().getCacheDir(), fileName);
        }
        return file.isFile();
    }
}
