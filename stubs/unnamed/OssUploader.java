// Stands in for the cloud object store (OSS): objects go to <folder>/<bucket>/<name>, folder = "oss" prefs' "folder".
package unnamed;

import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.nio.file.Files;

public class OssUploader {
    public static class UploadResult {
        public boolean success;
        public File file;
    }

    /** The folder is the "folder" string of the "oss" preferences, files/oss by default. */
    public static UploadResult upload(String endpoint, String accessKeyId, String accessKeySecret,
                                      String securityToken, String bucketName, String objectName, byte[] data) {
        UploadResult result = new UploadResult();
        try {
            String folder = AMapAppGlobal.getApplication().getSharedPreferences("oss", Context.MODE_PRIVATE)
                    .getString("folder", new File(AMapAppGlobal.getApplication().getFilesDir(), "oss").getPath());
            result.file = new File(new File(folder, bucketName), objectName);
            result.file.getParentFile().mkdirs();
            Files.write(result.file.toPath(), data);
            result.success = true;
        } catch (Exception e) {
            result.success = false;
        }
        return result;
    }
}
