package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Files a session leaves behind, deleted once the session is released and no upload runs. */
public class ReleaseManager {
    public static final List<File> pending = new CopyOnWriteArrayList<>();

    public static void release(List<File> files) {
        for (File file : files) {
            file.delete();
        }
        files.clear();
    }
}
