package unnamed;

import com.sophon.securitydefence.bean.OptionInfo;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/** The safety model and config files, kept in the app's files/security folder. */
public class ConfigFileManager {
    private static final ConfigFileManager instance = new ConfigFileManager();

    public static ConfigFileManager getInstance() {
        return instance;
    }

    private File getDir() {
        return new File(AMapAppGlobal.getApplication().getFilesDir(), "security");
    }

    public File getModelDecoDir() {
        return new File(getDir(), "model_deco");
    }

    public String getConfigMd5() {
        return md5(new File(getDir(), "config.json"));
    }

    public String getModelMd5() {
        return md5(new File(getDir(), "model.bin"));
    }

    public OptionInfo getOptionInfo() {
        return new OptionInfo(new File(getDir(), "config.json").getPath(), new File(getDir(), "model.bin").getPath());
    }

    /** The file's MD5 in hex, or "" when it cannot be read. */
    public static String md5(File file) {
        String md5 = MapJsonUtil.digest(FileUtils.readBytes(file));
        return md5 == null ? "" : md5;
    }
}
