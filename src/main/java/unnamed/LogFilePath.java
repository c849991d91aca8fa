package unnamed;

import java.io.File;

/**
 * A log file's path; without one, liveness.log in the temporary folder.
 */
public class LogFilePath {
    public final String path;

    public LogFilePath(String path) {
        this.path = path != null ? path : new File(System.getProperty("java.io.tmpdir"), "liveness.log").getPath();
    }
}
