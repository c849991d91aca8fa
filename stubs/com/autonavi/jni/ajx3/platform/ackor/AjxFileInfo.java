// Stands in for the AJX engine's native file layer (com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo): a base bundle's directories, and the patch lists handed to it.
package com.autonavi.jni.ajx3.platform.ackor;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AjxFileInfo {
    public static final int FILE_INIT_MODE = 1;
    public static int initMode;
    /** The base the engine runs on (set by Ajx.changeBaseAjx). */
    public static AjxFileInfo base;
    /** Every patch list handed over, in order. */
    public static final List<String> patchLists = new ArrayList<>();
    private static final Map<String, String> loadedFiles = new HashMap<>();

    public final String baseDir;
    public final String diffDir;
    public final String bundleInfo;

    public AjxFileInfo(String baseDir, String diffDir, String bundleInfo) {
        this.baseDir = baseDir;
        this.diffDir = diffDir;
        this.bundleInfo = bundleInfo;
    }

    /**
     * Records the list ([{"bundleName","fileName"}..]); the parcel holds true when every file it
     * names is in the base's diff or base dir.
     */
    public static Parcel addPatchList(String json) {
        patchLists.add(json);
        boolean ok = base != null;
        try {
            JSONArray list = new JSONArray(json);
            for (int i = 0; i < list.length() && ok; i++) {
                String fileName = list.getJSONObject(i).getString("fileName");
                ok = new File(base.diffDir, fileName).isFile() || new File(base.baseDir, fileName).isFile();
                if (ok) {
                    loadedFiles.put(list.getJSONObject(i).getString("bundleName"), fileName);
                }
            }
        } catch (JSONException e) {
            ok = false;
        }
        Parcel parcel = new Parcel();
        parcel.writeBoolean(ok);
        return parcel;
    }

    /** The file of the bundle's last applied patch, "" when none. */
    public static String getLoadedDiffAjxFileVersion(String bundleName) {
        String file = loadedFiles.get(bundleName);
        return file == null ? "" : file;
    }

    /**
     * Reads path://BUNDLE/FILE from the base's diff dir, else its base dir; no bytes when neither
     * has it.
     */
    public static byte[] getFileDataByPath(String path) {
        String relative = path.substring("path://".length());
        for (String dir : new String[]{base.diffDir, base.baseDir}) {
            File file = new File(dir, relative);
            if (file.isFile()) {
                try {
                    return Files.readAllBytes(file.toPath());
                } catch (IOException e) {
                    return new byte[0];
                }
            }
        }
        return new byte[0];
    }
}
