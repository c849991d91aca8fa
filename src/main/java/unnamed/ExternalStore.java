package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Keeps a value in a file named by its key under the app's external files dir. */
public class ExternalStore {
    public static void save(Context context, String key, String value) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(null), key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }
}
