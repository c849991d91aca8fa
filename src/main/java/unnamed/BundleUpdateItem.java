package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * One bundle file of an update, as the server lists it: {"name","fileName","url","size",
 * "checksum" (MD5 hex of the file),"version","platform","checkInterval"}. Its work downloads the
 * file into a temp dir, checks the checksum and moves the file into place (path): the engine dir
 * for patches, the tenant's base dir for a one-app download. Callbacks come on the main thread.
 */
public class BundleUpdateItem {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final String json;
    public String bundleName;
    public String fileName;
    public String url;
    public String checksum;
    public String version;
    public String platform;
    public String path;
    public long size;
    public long checkInterval = -10000L;
    /** 4: downloaded and in place. */
    public int status;
    public int patchType;
    /** 1: a rollback item. */
    public int type;
    public boolean cached;
    public boolean skipped;
    /** A new run, reset or cancel makes the callbacks of earlier runs void. */
    private volatile int runId;

    public BundleUpdateItem(Context context, String json, boolean force) {
        this.context = context;
        this.json = json;
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            o = new JSONObject();
        }
        bundleName = o.optString("name");
        fileName = o.optString("fileName");
        url = o.optString("url");
        checksum = o.optString("checksum");
        version = o.optString("version");
        platform = o.optString("platform");
        size = o.optLong("size");
        checkInterval = o.optLong("checkInterval", -10000L);
        patchType = o.optInt("patchType");
        type = o.optInt("type");
        path = AjxBundleManager.getInstance().getEngineDirPath() + "/" + fileName;
    }

    /** Null when json is not an object. */
    public static BundleUpdateItem parse(Context context, String json) {
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        return new BundleUpdateItem(context, json, false);
    }

    public JSONObject toJson() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(fileName);
    }

    /** Valid, and has a url to fetch from. */
    public boolean isReady() {
        return isValid() && !TextUtils.isEmpty(url);
    }

    public String getPatchPath() {
        return path;
    }

    /** Fetches the file into the engine dir; the callback hears the outcome. */
    public void preload(BundleTaskCallback callback) {
        run(callback);
    }

    /** Fetches the file of a rollback (or patch) into the engine dir. */
    public void run(BundleTaskCallback callback) {
        int id = ++runId;
        File tmp = new File(new File(context.getCacheDir(), "ajx_diff_tmp"), fileName);
        ThreadPool.getInstance().execute(() -> {
            boolean ok = fetch(id, tmp, false, null);
            post(id, () -> {
                if (ok) {
                    status = 4;
                    callback.onPreloadSuccess(this);
                } else {
                    callback.onPreloadFailed(this);
                }
            });
        });
    }

    /**
     * Fetches the file into the tenant's base dir, going on from a partial file a paused run left
     * in the cp temp dir, and reports start, progress and the outcome.
     */
    public void download(BundleTaskStatusCallback callback) {
        int id = ++runId;
        path = AjxBundleManager.getInstance().getBaseDirPath() + "/" + fileName;
        File tmp = new File(new File(context.getCacheDir(), "ajx_cp_diff_tmp"), bundleName);
        ThreadPool.getInstance().execute(() -> {
            boolean ok = fetch(id, tmp, true, callback);
            post(id, () -> {
                if (ok) {
                    status = 4;
                    callback.onDownloadSuccess(this);
                } else {
                    callback.onDownloadFailed(this);
                }
            });
        });
    }

    private void post(int id, Runnable task) {
        mainHandler.post(() -> {
            if (id == runId) {
                task.run();
            }
        });
    }

    private boolean fetch(int id, File tmp, boolean resume, BundleTaskStatusCallback callback) {
        try {
            tmp.getParentFile().mkdirs();
            long have = resume && tmp.isFile() ? tmp.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code != 200 && code != 206) {
                return false;
            }
            boolean append = code == 206;
            long loaded = append ? have : 0;
            long total = loaded + conn.getContentLengthLong();
            if (callback != null) {
                post(id, () -> callback.onDownloadStart(this, total));
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (id != runId) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    loaded += n;
                    long progress = loaded;
                    if (callback != null) {
                        post(id, () -> callback.onDownloadProgress(this, progress, total));
                    }
                }
            }
            if (!checksum.equalsIgnoreCase(MapJsonUtil.digest(FileUtils.readBytes(tmp)))) {
                tmp.delete();
                return false;
            }
            moveIntoPlace(tmp);
            return true;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /** The file takes the place of the one at path, which is kept for revertBundle. */
    private void moveIntoPlace(File tmp) throws IOException {
        File dest = new File(path);
        dest.getParentFile().mkdirs();
        if (dest.isFile()) {
            Files.move(dest.toPath(), new File(path + ".bak").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.move(tmp.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Stops the run; a partial download is kept for the next one. */
    public void reset() {
        runId++;
        status = 0;
    }

    /** Stops the run and drops its partial download. */
    public void cancel() {
        runId++;
        new File(new File(context.getCacheDir(), "ajx_diff_tmp"), fileName).delete();
        new File(new File(context.getCacheDir(), "ajx_cp_diff_tmp"), bundleName).delete();
    }

    /** Keeps the file in place, to take effect at the next start, when hot applying it failed. */
    public void execute() {
        status = 4;
    }

    /** Puts back the file this item replaced, or removes its file when it replaced none. */
    public void revertBundle() {
        File backup = new File(path + ".bak");
        try {
            if (backup.isFile()) {
                Files.move(backup.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                new File(path).delete();
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        status = 0;
    }

    public void revertAjx() {
        revertBundle();
    }

    /** The outcome of a preload or rollback run. */
    public interface BundleTaskCallback {
        void onPreloadSuccess(BundleUpdateItem item);

        void onPreloadFailed(BundleUpdateItem item);
    }

    /** The steps of a download run. */
    public interface BundleTaskStatusCallback {
        void onDownloadStart(BundleUpdateItem item, long total);

        void onDownloadProgress(BundleUpdateItem item, long progress, long total);

        void onDownloadSuccess(BundleUpdateItem item);

        void onDownloadFailed(BundleUpdateItem item);
    }
}
