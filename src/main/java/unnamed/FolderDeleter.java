package unnamed;

import com.autonavi.utils.io.FileUtil;

import java.io.File;

public class FolderDeleter {
    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(File file) {
        FileUtil.deleteFolder(file);
    }
}
