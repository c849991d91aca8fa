/*
 * Holds the face-verification UI settings in two shared static configs, fills them from a JSON
 * document, and turns them into bitmaps and dialog styles. loadCustomUiConfig reads the JSON,
 * replaces faceConfig and guideConfig, and collects per-section validation messages through
 * validateKeys and the check helpers. The bitmap getters and both dialog resolvers read whichever
 * configs are current, so custom values show only after a load, and resetConfigs brings defaults
 * back. applyDialogStyle then copies a resolved DialogStyle onto an overlay.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.CustomUIConfig;
import com.dtf.face.config.FaceConfig;
import com.dtf.face.config.GuideConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.overlay.CommAlertOverlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 属性解析
 */
public class FaceUiConfigHelper {
    public static FaceConfig faceConfig = new FaceConfig();
    public static GuideConfig guideConfig = new GuideConfig();

    /**
     * Colors start at the sentinel 1, so only colors a config supplies override the overlay's own;
     * shadowAlpha has no sentinel and starts at 0.25.
     */
    public static class DialogStyle {
        public int titleColor = 1;
        public int msgColor = 1;
        public int confirmColor = 1;
        public int cancelColor = 1;
        public float shadowAlpha = 0.25F;
    }

    /**
     * The inline base64 image wins; assetPath is tried only when base64 is empty or decodes to
     * null, first as a file on disk and otherwise as an asset name. Fallback failures are
     * swallowed, so the result is null when neither source gives an image.
     */
    public static Bitmap loadBitmap(String base64, String assetPath) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64)) {
            // 去掉 data URI 前缀
            String[] parts = base64.split(",");
            // For "data:image/png;base64,AAAA" the split yields two parts and only the segment
            // after the first comma is decoded; a bare payload has no comma and is used unchanged.
            if (parts.length > 1) {
                base64 = parts[1];
            }
            bitmap = decodeBase64Bitmap(base64);
        }
        if (bitmap == null && !TextUtils.isEmpty(assetPath)) {
            try {
                File file = new File(assetPath);
                try (InputStream in = file.exists() ? new FileInputStream(file) : FaceVerifyManager.getInstance().getAppContext().getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * Each getter pairs a base64 field with a path field of the current config and returns null
     * when neither yields an image.
     */
    public static Bitmap getTitleBackBitmap() {
        return loadBitmap(guideConfig.getTitleBackBase64(), guideConfig.getTitleBackPath());
    }

    public static Bitmap getTitleCloseBitmap() {
        return loadBitmap(guideConfig.getTitleCloseBase64(), guideConfig.getTitleClosePath());
    }

    public static Bitmap getSubmitLoadingBitmap() {
        return loadBitmap(faceConfig.getSubmitLoadingIconBase64(), faceConfig.getSubmitLoadingIconPath());
    }

    public static Bitmap getExitIconBitmap() {
        return loadBitmap(faceConfig.getExitIconBase64(), faceConfig.getExitIconPath());
    }

    public static Bitmap getNoticeBitmap() {
        return loadBitmap(faceConfig.getNoticeIconBase64(), faceConfig.getNoticeIconPath());
    }

    /**
     * Malformed base64 throws IllegalArgumentException, which is caught, and unreadable image
     * bytes make decodeByteArray return null, so callers only ever see null on failure.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable th) {
        }
        return bitmap;
    }

    /**
     * type 0 means config is the JSON text, 1 a file path, 2 an asset name, and other values
     * return at once. Every return path sets errMsg, which stays empty when all keys pass; parse
     * failures also set valid to false.
     */
    public static CustomUIConfig loadCustomUiConfig(int type, String config) {
        JSONObject jsonObject;
        CustomUIConfig uiConfig = new CustomUIConfig();
        try {
            if (2 == type) {
                InputStream inputStream = FaceVerifyManager.getInstance().getAppContext().getAssets().open(config);
                if (inputStream != null) {
                    config = StreamUtils.readStreamToString(inputStream);
                } else {
                    uiConfig.setErrMsg("文件不存在");
                    return uiConfig;
                }
            } else if (1 == type) {
                config = StreamUtils.readStreamToString(new FileInputStream(config));
            } else if (0 != type) {
                uiConfig.setErrMsg("参数类型非法");
                return uiConfig;
            }
            StringBuilder desc = new StringBuilder();
            try {
                // A parse exception returns its stack trace as the message; a null result is
                // handled by the else branch below.
                jsonObject = JSON.parseObject(config);
            } catch (Throwable th) {
                uiConfig.setErrMsg(RecordService.getStackTraceString(th));
                uiConfig.setValid(false);
                return uiConfig;
            }
            if (jsonObject != null) {
                try {
                    // The shared configs are replaced here, before the key checks, so checks only
                    // report or filter and never undo the new settings.
                    uiConfig = JSON.toJavaObject(jsonObject, CustomUIConfig.class);
                    faceConfig = uiConfig.getFaceConfig();
                    guideConfig = uiConfig.getGuideConfig();
                    JSONObject faceConf = jsonObject.getJSONObject("faceConfig");
                    if (faceConf != null) {
                        // Allowed faceConfig keys are FaceConfig's declared field names, private
                        // ones included; an unknown key only adds a no-match line and its value is
                        // still checked.
                        Field[] fields = FaceConfig.class.getDeclaredFields();
                        List<String> keys = new ArrayList<>();
                        for (Field field : fields) {
                            keys.add(field.getName());
                        }
                        validateKeys(keys, faceConf, desc);
                    }
                    JSONObject guideConf = jsonObject.getJSONObject("guideConfig");
                    if (guideConf != null) {
                        // guideConfig has no name whitelist; keys whose values fail are removed
                        // before the rest go to addExtraParams. A key such as titleColorAlpha can
                        // be listed twice, which is harmless for removal.
                        List<String> remove = validateKeys(null, guideConf, desc);
                        for (String key : remove) {
                            guideConf.remove(key);
                        }
                        FaceVerifyManager.getInstance().addExtraParams(guideConf);
                    }
                    JSONObject docConf = jsonObject.getJSONObject("docConfig");
                    if (docConf != null) {
                        validateKeys(null, docConf, desc);
                    }
                } catch (Throwable th2) {
                    // A failure here is appended and recorded, but the shared configs keep
                    // whatever was assigned before it.
                    desc.append(RecordService.getStackTraceString(th2));
                    RecordService.getInstance().recordException(th2);
                }
            } else {
                desc.append("格式非法.");
                uiConfig.setValid(false);
            }
            uiConfig.setErrMsg(desc.toString());
            return uiConfig;
        } catch (Throwable throwable) {
            // A missing file or asset gets the fixed not-found text; any other reading error gets
            // its stack trace.
            uiConfig.setErrMsg(throwable instanceof FileNotFoundException ? "文件不存在" : RecordService.getStackTraceString(throwable));
            return uiConfig;
        }
    }

    /**
     * Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; its exception, or any failure
     * reading the value, appends the key and the invalid suffix.
     */
    public static boolean checkColorValue(JSONObject object, String key, StringBuilder desc) {
        try {
            Color.parseColor(object.getString(key));
            return true;
        } catch (Throwable th) {
            desc.append(key);
            desc.append("非法.\n");
            return false;
        }
    }

    public static boolean checkAlphaValue(JSONObject object, String key, StringBuilder desc) {
        try {
            // The value is read as text, so 0.5 and "0.5" both pass; 1.2 is thrown into the catch
            // and reported like unparsable text, and both bounds are inclusive.
            double alpha = Double.parseDouble(object.getString(key));
            if (alpha >= 0 && alpha <= 1) {
                return true;
            }
            throw new IllegalArgumentException();
        } catch (Throwable th) {
            desc.append(key);
            desc.append("非法.\n");
            return false;
        }
    }

    /**
     * An empty or unreadable value counts as valid, so only a non-empty value without a jpeg, jpg
     * or png data URI prefix is reported.
     */
    public static boolean checkBase64Image(JSONObject object, String key, StringBuilder desc) {
        try {
            String value = object.getString(key);
            if (!TextUtils.isEmpty(value)) {
                if (value.startsWith("data:image/jpeg;base64,")) {
                    return true;
                }
                if (value.startsWith("data:image/jpg;base64,")) {
                    return true;
                }
                if (value.startsWith("data:image/png;base64,")) {
                    return true;
                }
                desc.append(key);
                desc.append("图片base64格式不支持.\n");
                return false;
            }
            return true;
        } catch (Throwable th) {
        }
        return true;
    }

    /**
     * A null validList skips the name check. Checks are chosen by substring, so bgColor gets the
     * color check and titleColorAlpha gets both the color and alpha checks; the result lists only
     * keys with failed values, not unknown names.
     */
    public static List<String> validateKeys(List<String> validList, JSONObject config, StringBuilder desc) {
        List<String> invalidList = new ArrayList<>();
        Iterator<String> keys = config.keySet().iterator();
        while (keys.hasNext()) {
            String next = keys.next();
            if (validList != null && !validList.contains(next)) {
                desc.append(next + "没有匹配.\n");
            }
            if (next.contains("Color") && !checkColorValue(config, next, desc)) {
                invalidList.add(next);
            }
            if (next.contains("Alpha") && !checkAlphaValue(config, next, desc)) {
                invalidList.add(next);
            }
            if (next.contains("Base64") && !checkBase64Image(config, next, desc)) {
                invalidList.add(next);
            }
        }
        return invalidList;
    }

    public static void resetConfigs() {
        guideConfig = new GuideConfig();
        faceConfig = new FaceConfig();
    }

    /**
     * Routes the code to a guideConfig dialog getter, passing variant only for Z1008; an unlisted
     * code returns a fresh DialogStyle with sentinel colors and a 0.25 shadow.
     */
    public static DialogStyle resolveDialogForCode(Context context, String callbackCode, int currentMode, int variant) {
        DialogStyle style = new DialogStyle();
        GuideConfig config = guideConfig;
        if ("Z1030".equals(callbackCode) || "Z1019".equals(callbackCode)) {
            style = config.getDialogPermissionFailedConfig(context, currentMode);
        } else if ("Z1025".equals(callbackCode) || "Z1011".equals(callbackCode) || "Z1012".equals(callbackCode) || "Z1028".equals(callbackCode) || "Z1040".equals(callbackCode)) {
            style = config.getDialogNetworkFailedConfig(context, currentMode);
        } else if ("Z1002".equals(callbackCode) || "Z1021".equals(callbackCode) || "Z1018".equals(callbackCode) || "Z1004".equals(callbackCode) || "Z1003".equals(callbackCode)) {
            style = config.getDialogSupportFailedConfig(context, currentMode);
        } else if ("Z1008".equals(callbackCode)) {
            style = config.getDialogExitConfig(context, currentMode, variant);
        }
        return style;
    }

    /**
     * Routes against faceConfig's larger table; whatever style results, an unlisted code's default
     * included, gets its shadowAlpha replaced by the configured background alpha, narrowed to
     * float.
     */
    public static DialogStyle resolveErrorDialog(Context context, String callbackCode, int currentMode, int variant) {
        DialogStyle out = new DialogStyle();
        if ("Z1046".equals(callbackCode)) {
            out = faceConfig.getDialogInterruptConfig(context, currentMode, variant);
        } else if ("Z1008".equals(callbackCode)) {
            out = faceConfig.getDialogExitConfig(context, currentMode, variant);
        } else if ("Z1025".equals(callbackCode) || "Z1028".equals(callbackCode) || "Z1026".equals(callbackCode) || "Z1027".equals(callbackCode) || "Z1011".equals(callbackCode) || "Z1012".equals(callbackCode)) {
            out = faceConfig.getDialogNetworkFailedConfig(context, currentMode);
        } else if ("Z1001".equals(callbackCode) || "Z1013".equals(callbackCode) || "Z1023".equals(callbackCode)) {
            out = faceConfig.getDialogSDKErrConfig(context, currentMode);
        } else if ("Z1020".equals(callbackCode) || "Z1021".equals(callbackCode)) {
            out = faceConfig.getDialogCamOpenFailedConfig(context, currentMode);
        } else if ("Z1004".equals(callbackCode) || "Z1003".equals(callbackCode) || "Z1002".equals(callbackCode) || "Z1018".equals(callbackCode)) {
            out = faceConfig.getDialogArchSysFailedConfig(context, currentMode);
        } else if ("Z1005".equals(callbackCode)) {
            out = faceConfig.getDialogTimeOutConfig(context, currentMode);
        } else if ("Z1006".equals(callbackCode)) {
            out = faceConfig.getDialogTooManyRetriesConfig(context, currentMode);
        }
        out.shadowAlpha = (float) faceConfig.getDialogBgAlpha();
        return out;
    }

    public static void applyDialogStyle(CommAlertOverlay overlay, DialogStyle style) {
        // 颜色值为 1 表示未配置
        if (1 != style.titleColor) {
            overlay.setTitleColor(style.titleColor);
        }
        if (1 != style.msgColor) {
            overlay.setMsgColor(style.msgColor);
        }
        if (1 != style.confirmColor) {
            overlay.setConfirmColor(style.confirmColor);
        }
        if (1 != style.cancelColor) {
            overlay.setCancelColor(style.cancelColor);
        }
        // With no sentinel, the shadow alpha is always applied, so an unconfigured style still
        // sets 0.25.
        overlay.setBackgroundShadowAlpha(style.shadowAlpha);
    }
}
