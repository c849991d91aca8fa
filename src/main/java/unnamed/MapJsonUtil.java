package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

public class MapJsonUtil {
    /** The asset's text, or null when it is missing. */
    public static String readAssetText(Context context, String name) {
        try {
            return StreamUtils.readStreamToString(context.getAssets().open(name));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readFile(String path) {
        return FileUtils.readBytes(new File(path));
    }

    /** prefix + name + "_" + the current time in ms, then "." + ext when ext is not empty. */
    public static String buildFileName(String prefix, String name, String ext) {
        String fileName = (prefix == null ? "" : prefix) + name + "_" + System.currentTimeMillis();
        return TextUtils.isEmpty(ext) ? fileName : fileName + "." + ext;
    }

    /** The MD5 of the bytes in hex, or null for null. */
    public static String digest(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Map<String, String> map) {
        return JSON.toJSONString(map);
    }
}
