package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Keeps the reports, one a line, in a file; it writes on the looper. */
public class GatherCache {
    public final AmapHandler handler;
    public final File file;

    public GatherCache(AmapLooper looper, File file) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.file = file;
    }

    public void save(String report) {
        handler.post(() -> {
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(report + "\n");
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        });
    }

    public void clear() {
        handler.post(file::delete);
    }
}
