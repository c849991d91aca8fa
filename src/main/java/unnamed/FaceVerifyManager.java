/*
 * Holds the process-wide state for a face verification session in a lazily created singleton.
 * Hosts set callbacks, fragment classes and flags through setters, several of which return this
 * for chaining. setProtocol installs the server protocol, whose Android client and doc configs
 * supply derived values such as OSS expiry, the capture frame limit, near-far liveness, NFC mode
 * and upload encryption. It also pushes a token and the simple-flags switch into static toyger
 * components. Some derived values are cached in fields until setProtocol or resetState clears
 * them. Errors go through sendErrorCode, which logs them and hands the code to the result callback
 * on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.NavigatePage;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SDKAction;
import com.dtf.face.config.SceneEnv;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.face.verify.IOcrResultCallback;
import com.dtf.face.verify.IVerifyResultCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is public and mutable, so code outside this class can bypass the setters and their
 * checks, such as the positive-only limits.
 */
public class FaceVerifyManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile FaceVerifyManager instance;
    public Class<? extends IDTFragment> secondFragmentClass;
    public Class<? extends IDTLoadingFragment> loadingFragmentClass;
    public Class<? extends IDTFragment> nextFragmentClass;
    public Class<? extends IDTFragment> livenessFragmentClass;
    public Class resultClass;
    public String sceneCode;
    public String extraInfo;
    public String clientVersion;
    public String jsonParams;
    /**
     * Computed once when the singleton is created; resetState recomputes it, and getMetaInfo
     * recomputes it only if it has become null.
     */
    public String metaInfo = MetaInfoUtil.getMetaInfo();
    public OSSConfig ossConfig;
    public Protocol protocol;
    public String bucketName;
    public WishConfig wishConfig;
    public String sourceId;
    public Context appContext;
    public IDTUIListener uiListener;
    public JSONObject extraParams;
    public DefaultUiListener defaultUiListener = new DefaultUiListener();
    /**
     * Both limits start at 20, and their setters ignore values of zero or below, so neither can be
     * set non-positive through the setters.
     */
    public int retryLimit = 20;
    public int maxAttempts = 20;
    public NetworkEnv networkEnv;
    public IOcrResultCallback ocrCallback;
    public boolean autoSubmit;
    public IVerifyResultCallBack resultCallback;
    public IFlowCheck flowCheck;
    /**
     * Guards the one-time Z1045 report in getAppContext; resetState does not reset it, so the
     * report happens at most once per process.
     */
    public AtomicBoolean contextMissingReported = new AtomicBoolean(false);
    /**
     * Starts true; refreshUploadEncryption sets it to the inverse of the upload config's
     * encryptionDegrade flag when that config exists.
     */
    public boolean encryptEnabled = true;
    public boolean demoMode = false;
    public boolean livenessOnly = false;
    public Map<String, String> params = new HashMap<>();
    public String securityToken;
    /**
     * Held weakly so the singleton does not keep a host context alive; getContext can therefore
     * return null after collection.
     */
    public WeakReference<Context> contextRef;
    public boolean autoExit = false;
    public boolean useOnlineMode;
    /**
     * Tri-state cache for isNearFarLiveness: -1 means not yet computed, 0 false, 1 true.
     */
    public int nearFarCache = -1;
    public String bizNo = "";
    public String configName;
    public boolean showResultPage;
    /**
     * Expiry in seconds, with -1 meaning not yet computed; setProtocol and resetState both put it
     * back to -1.
     */
    public long ossExpireTime = -1;
    public boolean clientCheck = false;
    public String flowType;
    public String previewTrace;

    public static FaceVerifyManager getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (FaceVerifyManager.class) {
                if (instance == null) {
                    instance = new FaceVerifyManager();
                }
            }
        }
        return instance;
    }

    public boolean isShowResultPage() {
        return showResultPage;
    }

    public void setRetryLimit(int retryLimit) {
        // A value of zero or below is ignored, so setRetryLimit(0) keeps the current value, which
        // is 20 by default.
        if (retryLimit > 0) {
            this.retryLimit = retryLimit;
        }
    }

    public NetworkEnv getNetworkEnv() {
        return networkEnv;
    }

    public String refreshSecurityToken() {
        String token = SecurityTokenUtil.getSecurityToken(sourceId);
        // A null or empty result keeps the previous token, so callers get the last good token
        // rather than an empty one.
        if (token != null && !token.isEmpty()) {
            securityToken = token;
        }
        return securityToken;
    }

    public void setWishConfig(WishConfig wishConfig) {
        // Cached UI configs are reset only when a non-null config arrives; setting null just
        // clears the field.
        if (wishConfig != null) {
            FaceUiConfigHelper.resetConfigs();
        }
        this.wishConfig = wishConfig;
    }

    public void setClientVersion(String value) {
        clientVersion = value;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.androidClientConfig;
        }
        return null;
    }

    public void setUseOnlineMode(boolean online) {
        useOnlineMode = online;
    }

    public Context getContext() {
        if (contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    public boolean isUseOssAsPossible() {
        if (ossConfig == null) {
            return false;
        }
        return ossConfig.useOSSAsPossible;
    }

    public boolean isSpecialUi() {
        AndroidClientConfig config = getAndroidClientConfig();

        if (config != null) {
            // Only the exact ui value 993 selects the special UI; a missing client config counts
            // as not special.
            return config.getUi() == 993;
        } else {
            return false;
        }
    }

    public void setUiListener(IDTUIListener uiListener) {
        this.uiListener = uiListener;
    }

    public boolean recordExpiredCertify(String certifyId, String actionName, long timeCost, String errMsg) {
        // Returns true only when an event was recorded, which needs a non-empty id that differs,
        // ignoring case, from the current sourceId.
        if (TextUtils.isEmpty(certifyId)) {
            return false;
        }
        if (certifyId.equalsIgnoreCase(getSourceId())) {
            return false;
        }
        // An empty or null errMsg is logged as the literal "NULL" so the field is never blank.
        RecordService.getInstance().
                recordEvent(4, "expiredCertification",
                        "certifyId", certifyId, "actionName", actionName, "cost",
                        String.valueOf(timeCost), "errMsg",
                        TextUtils.isEmpty(errMsg) ? "NULL" : errMsg);
        return true;
    }

    public IDTUIListener getDefaultUiListener() {
        return defaultUiListener;
    }

    public IDTUIListener getUiListener() {
        return uiListener;
    }

    public void setLivenessFragmentClass(Class<? extends IDTFragment> livenessFragmentClass) {
        this.livenessFragmentClass = livenessFragmentClass;
    }

    public String getSuitableType() {
        AndroidClientConfig config = getAndroidClientConfig();
        // Falls back to "0" when there is no client config, no suitable map or no suitableType
        // key; a key present with a null value returns null.
        if (config != null && config.suitable != null &&
                config.suitable.containsKey("suitableType")) {
            return config.suitable.get("suitableType");
        }
        return "0";
    }

    public boolean isLivenessOnly() {
        return livenessOnly;
    }

    public int getRetryLimitValue() {
        return retryLimit;
    }

    public AndroidDocConfig getDocConfig() {
        // Gives the same result as getAndroidDocConfig: the doc config, or null when any link in
        // the chain is missing.
        if (protocol != null && protocol.protocolContent != null && protocol.protocolContent.docConfig != null) {
            return protocol.protocolContent.docConfig;
        }
        return null;
    }

    public String getCustomUiError(int msgID, String moduleName) {
        // The message id is logged as a custom UI content event before the custom config is looked
        // up.
        RecordService.getInstance().recordEvent(2,
                "customContent", "type", "ui", "paramType",
                String.valueOf(msgID));
        return FaceUiConfigHelper.loadCustomUiConfig(msgID, moduleName).getErrMsg();
    }

    public FaceVerifyManager initAppContext(Context context) {
        // The first non-null context wins and is stored as its application context; later calls
        // leave appContext unchanged.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return this;
    }

    public AndroidDocConfig getAndroidDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.docConfig;
        }
        return null;
    }

    public ProtocolContent getProtocolContent() {
        if (protocol != null) {
            return protocol.protocolContent;
        }
        return null;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public boolean isAutoSubmit() {
        return autoSubmit;
    }

    public FaceVerifyManager setJsonParams(String params) {
        this.jsonParams = params;
        return this;
    }

    public boolean hasOcrAction() {
        AndroidClientConfig config = getAndroidClientConfig();
        if (config == null) {
            return false;
        }
        ArrayList<SDKAction> actionList = config.getSdkActionList();

        if (actionList != null && actionList.size() > 0) {

            // The action name is matched against "ocr" ignoring case, and the loop stops at the
            // first match.
            for (int i = 0; i < actionList.size(); i++) {
                SDKAction action = actionList.get(i);
                if ("ocr".equalsIgnoreCase(action.actionName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public Class getResultClass() {
        return resultClass;
    }

    public NavigatePage getNavigatePage() {
        NavigatePage navi = null;
        if (protocol == null || protocol.protocolContent == null) {
            return navi;
        }
        // The solution config's navigation page takes precedence; the client config's is used only
        // when the first is absent.
        if (protocol.protocolContent.solutionConfig != null) {
            navi = protocol.protocolContent.solutionConfig.navi;
        }

        if (navi == null && protocol.protocolContent.androidClientConfig != null) {
            navi = protocol.protocolContent.androidClientConfig.getNavi();
        }
        return navi;
    }

    public Class<? extends IDTFragment> getNextFragmentClass() {
        return nextFragmentClass;
    }

    public void refreshUploadEncryption() {
        AndroidClientConfig config = getAndroidClientConfig();
        // Without an upload config the flag keeps its current value, which is true unless changed
        // earlier.
        if (config != null && config.getUpload() != null) {
            encryptEnabled = !config.getUpload().encryptionDegrade;
        }
    }

    public String translateErrorCode(String reason) {
        String content = null;
        // Lookup order: strip the "VerifyError|" prefix, then try a caller override in params,
        // then the bundled code asset by plain key, then by key plus "-Android". For example
        // "VerifyError|Z1001" becomes "Z1001", and with no override and asset text "T" the result
        // is T followed by "(Z1001)".
        if (reason.startsWith("VerifyError|")) {
            reason = reason.replace("VerifyError|", "");
        }
        content = FaceVerifyManager.getInstance().getParam(reason);
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        JSONObject codeTexts;
        try {
            // The asset is read and parsed on each call that misses the params override; any read
            // or parse failure is swallowed and the method returns null.
            codeTexts = JSON.parseObject(
                    StreamUtils.readStreamToString(
                            appContext.getResources().getAssets().open("dtf_code_config.json")
                    )
            );
            if (codeTexts.containsKey(reason)) {
                content = codeTexts.getString(reason) + "（" + reason + ")";
            } else if (codeTexts.containsKey(reason + "-Android")) {
                content = codeTexts.getString(reason + "-Android") + "（" + reason + ")";
            } else {
                // An unknown code is logged and leaves content null, so the caller receives null.
                RecordService.getInstance().recordEvent(4, "errConfigParseError", "msg", reason + "'s reason is not exist.");
            }

        } catch (Throwable e) {

        }
        return content;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setNetworkEnv(NetworkEnv ev) {
        this.networkEnv = ev;
    }

    public void addExtraParams(JSONObject params) {
        if (extraParams == null) {
            extraParams = new JSONObject();
        }
        // Keys already present are overwritten by the incoming values.
        extraParams.putAll(params);
    }

    public void setOssConfig(OSSConfig config) {
        // The bucket name is copied out so getBucketName works without going back through the
        // config.
        bucketName = config.BucketName;
        ossConfig = config;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public Class<? extends IDTFragment> getSecondFragmentClass() {
        return secondFragmentClass;
    }

    public void setSuitableType(String type) {
        AndroidClientConfig config = getAndroidClientConfig();
        if (config != null) {
            // Writes into the live client config map, so later getSuitableType calls see the new
            // value; without a client config the call does nothing.
            config.suitable.put("suitableType", type);
        }
    }

    public void putParam(String key, String value) {
        // Null keys are dropped; null values are stored and later read back as null by getParam.
        if (key != null) {
            params.put(key, value);
        }
    }

    public WishConfig getWishConfig() {
        return wishConfig;
    }

    public void setAutoSubmit(boolean isAuto) {
        autoSubmit = isAuto;
    }

    public FaceVerifyManager setFlowCheck(IFlowCheck flowCheck) {
        this.flowCheck = flowCheck;
        return this;
    }

    public long getOssExpireTime() {
        // Once computed the value is returned as is, so the server time is parsed at most once per
        // protocol.
        if (ossExpireTime != -1) {
            return ossExpireTime;
        }
        AndroidClientConfig config = getAndroidClientConfig();
        if (config == null) {
            return ossExpireTime;
        }
        SceneEnv sceneEnv = config.getSceneEnv();
        if (sceneEnv != null) {
            try {
                // Example: sysTime "120000" milliseconds gives 120 seconds plus 900, so
                // ossExpireTime is 1020.
                long timestamp = Long.parseLong(sceneEnv.sysTime);
                if (timestamp != 0) {
                    // server time in milliseconds; expiry is 15 minutes later, in seconds
                    ossExpireTime = timestamp / 1000 + 60 * 15;
                } else {
                    // A zero time leaves the value at -1, so the next call parses and logs again.
                    RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", "sysTime is null");
                }

            } catch (Throwable throwable) {
                // A missing or non-numeric sysTime also leaves -1, so each later call retries and
                // logs a stack trace.
                RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", RecordService.getStackTraceString(throwable));
            }
        }
        return ossExpireTime;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setResultClass(Class tClass) {
        this.resultClass = tClass;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean isClientCheck() {
        return clientCheck;
    }

    public OSSConfig getOssConfig() {
        // Reads the protocol's OSS config, not the cached ossConfig field; getOssConfigOrDefault
        // combines the two.
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.dtOSSConfig;
        }
        return null;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getJsonParams() {
        // Reading has a side effect: a fresh guard or apdid token is merged into jsonParams before
        // it is returned.
        fetchGuardToken();
        return jsonParams;
    }

    public void sendErrorCode(final String errCode, final String errMsg) {
        // Z1040 is reported through ErrorReporter before the usual event logging.
        if ("Z1040".equals(errCode)) {
            ErrorReporter.report(FaceVerifyManager.getInstance().getAppContext());
        }
        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode",
                errCode);
        // When file logging is off, pending records are flushed at once so they are not lost when
        // the flow exits.
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        // The result callback always runs on the main thread, posted there when called from
        // another thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // resultCallback is read when the posted task runs, so a resetState in between
                    // drops the result.
                    if (resultCallback != null) {
                        resultCallback.sendResAndExit(errCode, errMsg);
                    }
                }
            });
        } else {
            if (resultCallback != null) {
                resultCallback.sendResAndExit(errCode, errMsg);
            }
        }
    }

    public boolean isEkycFlow() {
        // Case-sensitive match, so only the exact value "EKYC" selects the EKYC token path.
        return "EKYC".equals(flowType);
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Falls back to the top activity when no context was set. Z1045 is sent at most once per
     * process because contextMissingReported is never reset. It is not Z1040, so sendErrorCode
     * does not call back into this method.
     */
    public Context getAppContext() {
        // If the top activity is also null, appContext stays null and null is returned, yet the
        // one-time report is still sent.
        if (appContext == null) {
            this.initAppContext(ActivityStack.getInstance().getTopActivity());
            if (!contextMissingReported.getAndSet(true)) {
                sendErrorCode("Z1045", null);
            }
        }
        return appContext;
    }

    public OSSConfig getOssConfigOrDefault() {
        // A cached config set through setOssConfig wins over the protocol's.
        if (ossConfig != null) {
            return ossConfig;
        }
        OSSConfig config = getOssConfig();
        if (config != null) {
            // The protocol's bucket name is copied, but its config is not stored in ossConfig, so
            // each call rereads the protocol.
            bucketName = config.BucketName;
        }
        return config;
    }

    public void setClientCheck(boolean clientCheck) {
        this.clientCheck = clientCheck;
    }

    public FaceVerifyManager setDeviceInfo(String info) {
        metaInfo = info;
        return this;
    }

    public void setProtocol(Protocol protocol) {
        // Cleared first so getOssExpireTime recomputes from the new protocol's server time.
        ossExpireTime = -1;
        this.protocol = protocol;
        if (this.protocol != null && this.protocol.protocolContent != null) {

            // The client config token wins when non-empty; otherwise the protocol-level token,
            // which may itself be null, is stored. A null protocol leaves info_cache untouched.
            if (this.protocol.protocolContent.androidClientConfig != null
                    && !TextUtils.isEmpty(protocol.protocolContent.androidClientConfig.token)) {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
            } else {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
            }
        }
        // Runs even for a null protocol, which switches simple-flags detection on.
        applySimpleFlagsDetect();
    }

    public String fetchGuardToken() {
        // Non-EKYC flows use the security token under "guardToken"; EKYC flows use the apdid token
        // under "apdidToken".
        if (!this.isEkycFlow()) {
            String guardToken = obtainSecurityToken();
            // An empty jsonParams is left as is; a parse failure also leaves it unchanged, but the
            // token is still returned.
            if (!TextUtils.isEmpty(jsonParams)) {
                try {
                    JSONObject params = JSON.parseObject(jsonParams);
                    params.put("guardToken", guardToken);
                    jsonParams = params.toJSONString();
                } catch (Throwable exception) {

                }
            }
            return guardToken;
        } else {
            String apdidToken = SecurityTokenUtil.getApdidToken(sourceId);
            if (!TextUtils.isEmpty(jsonParams)) {
                try {
                    JSONObject params = JSON.parseObject(jsonParams);
                    params.put("apdidToken", apdidToken);
                    jsonParams = params.toJSONString();
                } catch (Throwable exception) {

                }
            }
            return apdidToken;
        }
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public boolean gotoNextFlow(Context context, String currentPage, String nextPage, Map<String, Object> map) {
        // With no flow check installed the answer is false.
        if (flowCheck != null) {
            return flowCheck.gotoNextFlow(context, currentPage, nextPage, map);
        }
        return false;
    }

    public Class<? extends IDTLoadingFragment> getLoadingFragmentClass() {
        return loadingFragmentClass;
    }

    public void setNextFragmentClass(final Class<? extends IDTFragment> nextFragmentClass) {
        this.nextFragmentClass = nextFragmentClass;
        if (nextFragmentClass != null) {
            // Only a non-null class is logged, with its full name as the custom liveness content.
            RecordService.getInstance().recordEvent(2,
                    "customContent", "type", "liveness", "msg", nextFragmentClass.getName());
        }
    }

    public boolean isAutoExit() {
        return autoExit;
    }

    public int getMaxCaptureFrames() {
        // Default of 30 applies when there is no client config, no collection config or a limit of
        // zero or below.
        int maxCount = 30;
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null) {
            Coll collectModel = clientConfig.getColl();
            if (collectModel != null) {
                int limit = collectModel.getCaptureFrameLimit();

                // Positive limits are raised to at least 10: a limit of 4 yields 10, 50 yields 50.
                if (limit > 0) {
                    return Math.max(limit, 10);
                }
            }
        }
        return maxCount;
    }

    public boolean recordExpiredCertifyNoError(String certifyId, String actionName, long timeCost) {
        return recordExpiredCertify(certifyId, actionName, timeCost, null);
    }

    public void applySimpleFlagsDetect() {
        // Detection is on unless the simple flags explicitly carry enable set to false; a missing
        // config, flags object or key all mean on.
        AndroidClientConfig config = getAndroidClientConfig();
        if (config == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }
        JSONObject simpleFlags = config.getSimpleFlags();
        if (simpleFlags != null) {
            if (simpleFlags.containsKey("enable")) {
                if (simpleFlags.getBooleanValue("enable")) {
                    SgomInfoManager.setSimpleFlagsDetect(true);
                } else {
                    SgomInfoManager.setSimpleFlagsDetect(false);
                }
            } else {
                SgomInfoManager.setSimpleFlagsDetect(true);
            }
        } else {
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    public String getBizNo() {
        return bizNo;
    }

    public FaceVerifyManager setLivenessOnly(boolean livenessOnly) {
        this.livenessOnly = livenessOnly;
        return this;
    }

    public void setSecondFragmentClass(Class<? extends IDTFragment> secondFragmentClass) {
        this.secondFragmentClass = secondFragmentClass;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Class<? extends IDTFragment> getFaceFragmentClass() {
        return livenessFragmentClass;
    }

    public void setAutoExit(boolean autoExit) {
        this.autoExit = autoExit;
    }

    public boolean isNfcMode() {
        // NFC mode needs the doc config's collection opType to equal exactly "NFC".
        if (protocol == null || protocol.protocolContent == null || protocol.protocolContent.docConfig == null) {
            return false;
        }
        if (protocol.protocolContent.docConfig.getColl() != null &&
                "NFC".equals(protocol.protocolContent.docConfig.getColl().opType)) {
            return true;
        }

        return false;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setShowResultPage(boolean page) {
        showResultPage = page;
    }

    public void setContext(Context context) {
        // The old reference is cleared before a new one replaces it.
        if (contextRef != null) {
            contextRef.clear();
        }
        contextRef = new WeakReference<>(context);
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    public String getMetaInfo() {
        if (metaInfo == null) {
            metaInfo = MetaInfoUtil.getMetaInfo();
        }
        return metaInfo;
    }

    public OSSConfig getCachedOssConfig() {
        return ossConfig;
    }

    public String obtainSecurityToken() {
        // Returns whatever refreshSecurityToken kept, the new token or the previous one.
        return securityToken = refreshSecurityToken();
    }

    public boolean isUseOnlineMode() {
        return useOnlineMode;
    }

    public FaceVerifyManager setResultCallback(IVerifyResultCallBack resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public void setPreviewTrace(String previewTrace) {
        this.previewTrace = previewTrace;
    }

    public boolean needsLiveness() {
        // True in demo mode or when only liveness is requested.
        return demoMode || isLivenessOnly();
    }

    public IOcrResultCallback getOcrCallback() {
        return ocrCallback;
    }

    public String getConfigName() {
        return configName;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public boolean isNearFarLiveness() {
        // Computed once and then read from the cache; setProtocol does not clear it, only
        // resetState does.
        if (nearFarCache == -1) {
            AndroidClientConfig config = FaceVerifyManager.getInstance().getAndroidClientConfig();
            if (config != null) {
                JSONObject object = config.getAlgorithm();
                if (object != null) {
                    JSONArray array = object.getJSONArray("liveness_combination");

                    // Any algorithm config without a liveness_combination array containing
                    // "NearFarLiveness" caches 0.
                    if (array != null && array.contains("NearFarLiveness")) {
                        nearFarCache = 1;
                    } else {
                        nearFarCache = 0;
                    }
                }
            }
        }
        return nearFarCache == 1;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public FaceVerifyManager setLoadingFragmentClass(Class<? extends IDTLoadingFragment> loadingCls) {
        this.loadingFragmentClass = loadingCls;
        if (loadingCls != null) {
            // A non-null class is logged as custom guide content with its full name.
            RecordService.getInstance().recordEvent(2,
                    "customContent", "type", "guide", "msg", loadingCls.getName());
        }
        return this;
    }

    public void setMaxAttempts(int maxAttempts) {
        // Like setRetryLimit, values of zero or below are ignored and the previous value stays.
        if (maxAttempts > 0) {
            this.maxAttempts = maxAttempts;
        }
    }

    public FaceVerifyManager setOcrCallback(IOcrResultCallback ocrCallback) {
        this.ocrCallback = ocrCallback;
        return this;
    }

    /**
     * Ends a session. protocol, ossConfig, bucketName, appContext, securityToken, jsonParams,
     * networkEnv, demoMode and contextMissingReported survive. sourceId becomes "" rather than
     * null. contextRef is cleared but kept, so getContext returns null afterwards.
     */
    public void resetState() {
        // Host callbacks are dropped first so nothing from the ended session can be called back.
        flowCheck = null;
        ocrCallback = null;
        resultCallback = null;
        uiListener = null;
        // metaInfo is recomputed instead of nulled, so the next session starts with current device
        // data.
        metaInfo = MetaInfoUtil.getMetaInfo();
        extraParams = null;
        loadingFragmentClass = null;
        nextFragmentClass = null;
        wishConfig = null;
        // Matches setWishConfig: clearing the wish config also resets the cached UI configs.
        FaceUiConfigHelper.resetConfigs();
        params.clear();
        // Any failure while clearing the reference is swallowed so the remaining resets still run.
        try {
            if (contextRef != null) {
                contextRef.clear();
            }
        } catch (Throwable throwable) {

        }
        ClientConfigUtil.reset();
        livenessOnly = false;
        autoExit = false;
        sourceId = "";
        // Both caches go back to -1 so the next session derives them again from its own protocol.
        nearFarCache = -1;
        ossExpireTime = -1;
        extraInfo = null;
    }
}
