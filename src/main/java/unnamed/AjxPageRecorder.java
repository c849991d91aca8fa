/*
 * One shared instance holds the list. Callers add to paths directly, and the count and current
 * path are read from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the recorded AJX pages, newest last.
 */
public class AjxPageRecorder {
    private static final AjxPageRecorder instance = new AjxPageRecorder();

    public final List<String> paths = new ArrayList<>();

    public static AjxPageRecorder getInstance() {
        return instance;
    }

    public int getPageCount() {
        return paths.size();
    }

    public String getCurrentPath() {
        // Returns null instead of throwing when nothing is recorded yet.
        return paths.isEmpty() ? null : paths.get(paths.size() - 1);
    }
}
