// Stands in for the AutoNavi utils' file helper (com.autonavi.utils.io.FileUtil): deletes a folder.
package com.autonavi.utils.io;

import java.io.File;

public class FileUtil {
    /** Deletes the folder and everything in it. */
    public static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFolder(file);
            }
        }
        folder.delete();
    }
}
