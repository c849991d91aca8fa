package unnamed;

import android.content.Context;

import com.dtf.face.log.RecordService;

import java.io.File;

/** The face engine's model files in the app's files folder, and the error reports of the flow. */
public class ErrorReporter {
    public static File getHighFaceModelFile(Context context) {
        return modelFile(context, "toyger.face.high.dat");
    }

    public static File getFaceModelFile(Context context) {
        return modelFile(context, "toyger.face.dat");
    }

    public static File getQualityModelFile(Context context) {
        return modelFile(context, "toyger.quality.dat");
    }

    /** The model file, or null when it is not there. */
    static File modelFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? file : null;
    }

    /** The engine's quality check failed: logged with whether a quality model was there. */
    public static void reportQualityError(Context context) {
        RecordService.getInstance().recordEvent(4, "qualityError",
                "qualityModel", String.valueOf(getQualityModelFile(context) != null));
    }

    /** A network failure (Z1040): logged with the app, and the log sent at once. */
    public static void report(Context context) {
        RecordService.getInstance().recordEvent(4, "networkError", "package", context.getPackageName());
        RecordService.getInstance().flush(true);
    }
}
