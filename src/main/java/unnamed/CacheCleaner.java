/*
 * Empties the application's cache directory depth first but keeps the directory itself.
 */
package unnamed;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * Empties the app's cache folder.
 */
public class CacheCleaner {

    public static void clear() {
        delete(AMapAppGlobal.getApplication().getCacheDir(), false);
    }

    /**
     * Children go before their parent because File.delete fails on a non-empty directory.
     * listFiles gives null for a plain file, which ends the recursion, and failed deletes are
     * ignored.
     */
    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
