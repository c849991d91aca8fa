package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Files of the bundle directories. A base directory is ready when its bundle_info.json lists only files it holds. */
public class BundleFileUtils {

    /** Null when the file can't be read. */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String content, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    public static boolean isValidJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    /** The one-app cp state -1: the last download or start failed. */
    public static boolean isCpLocked(int cpState) {
        return cpState == -1;
    }

    /** The directory holds files but no bundle_info.json: a broken base that must be fetched again. */
    public static boolean isBaseNeeded(String dir) {
        return isBundleDirValid(dir) && !new File(dir, "bundle_info.json").isFile();
    }

    public static boolean isBundleReady(String dir) {
        String info = readFile(dir + "/bundle_info.json");
        if (info == null) {
            return false;
        }
        try {
            JSONArray bundles = new JSONObject(info).getJSONArray("bundles");
            for (int i = 0; i < bundles.length(); i++) {
                if (!new File(dir, bundles.getJSONObject(i).getString("fileName")).isFile()) {
                    return false;
                }
            }
            return bundles.length() > 0;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The directory exists and is not empty. */
    public static boolean isBundleDirValid(String dir) {
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }

    /** The item's file has been downloaded and put in place. */
    public static boolean shouldApplyPatch(BundleUpdateItem item) {
        return !TextUtils.isEmpty(item.path) && new File(item.path).isFile();
    }

    public static boolean dirExists(String dir) {
        return new File(dir).isDirectory();
    }

    public static List<String> listNames(String dir) {
        String[] names = new File(dir).list();
        return names == null ? new ArrayList<>() : Arrays.asList(names);
    }
}
