package unnamed;

import java.io.File;

public class FileDeleter {
    public static void deleteFile(File file) {
        if (!file.delete() && file.exists()) {
            ErrorLogger.log(new java.io.IOException("cannot delete " + file));
        }
    }
}
