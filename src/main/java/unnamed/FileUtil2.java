package unnamed;

import java.io.File;

public class FileUtil2 {
    /** Deletes the file, or the folder with all it holds; true when it is gone. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
