/*
 * Appends each log message plus a newline to the file at the given path, opening and closing a
 * FileWriter on every call.
 */
package unnamed;

import com.valdevia.liveness.detect.log.ILogFile;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends each message as a line to the file at its path.
 */
public class FileLogWriter implements ILogFile {
    public final LogFilePath logFilePath;

    public FileLogWriter(LogFilePath logFilePath) {
        this.logFilePath = logFilePath;
    }

    /**
     * synchronized stops two threads sharing one writer from interleaving their lines. If writing
     * fails, a warning is logged and that message is lost.
     */
    @Override
    public synchronized void write(String message) {
        try (FileWriter writer = new FileWriter(logFilePath.path, true)) {
            writer.write(message);
            writer.write('\n');
        } catch (IOException e) {
            android.util.Log.w("FileLogWriter", e);
        }
    }
}
