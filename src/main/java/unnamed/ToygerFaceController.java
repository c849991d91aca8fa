/*
 * Drives one face-capture session through a single shared controller. It receives camera preview
 * frames, feeds them to the native face service, and relays the service's callbacks (face state,
 * events, completion, collected cases) to the UI Handler as numbered messages. init must run first
 * to create the service and fill configMap; the first processed preview frame after that pushes
 * the config through configureCamera. Frames for the verify video go into a watched list and are
 * later moved to a pending list, while photinus recording, light probing and chameleon still
 * capture hang off the same preview loop. release tears everything down and, together with the
 * count of running collect uploads, decides when ReleaseManager runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.DeviceSetting;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Upload;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.FaceInfo;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.IVerifyResultCallBack;
import com.dtf.toyger.base.ToygerAttr;
import com.dtf.toyger.base.algorithm.TGDepthFrame;
import com.dtf.toyger.base.algorithm.TGFrame;
import com.dtf.toyger.base.algorithm.ToygerCameraConfig;
import com.dtf.toyger.base.face.ToygerFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceCallback;
import com.dtf.toyger.base.face.ToygerFaceInfo;
import com.dtf.toyger.base.face.ToygerFaceService;
import com.dtf.toyger.base.face.ToygerFaceState;
import com.dtf.toyger.base.face.ToygerPairFaceInfo;

import faceverify.TextBuilder;
import faceverify.SessionCallback;
import faceverify.CaptureTask;
import faceverify.VerifyData;
import faceverify.BitmapScaler;
import faceverify.FaceItem;
import faceverify.FaceSession;
import faceverify.FaceInfoListener;
import faceverify.UploadTask;
import faceverify.ChameleonCapture;
import faceverify.ToygerBaseState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ToygerFaceController implements ToygerFaceCallback,
        VerifyEventListener {

    public CameraController cameraController;
    /**
     * This map is handed to faceService.config. init adds model files, keys and flags,
     * updateConfig merges more entries, and configureCamera adds the camera entries. No shown code
     * clears it, so its entries stay on the singleton across sessions.
     */
    public Map<String, Object> configMap = new HashMap<>();

    /**
     * 缓存的帧数据
     */
    public CopyOnWriteArrayList<CameraFrame> mFrameWatchedList;

    /**
     * 待处理的frame list
     */
    public CopyOnWriteArrayList<CameraFrame> mFramePendingList;

    /**
     * face session
     */
    public FaceSession mFaceSession;

    /**
     * Copied from the upload config in init and passed to photinusRecorder.prepare.
     */
    public int photinusType = 0;

    /**
     * Gates preview processing: only FACE_CAPTURING, FACE_CAPTURING_DARK and PHOTINUS let frames
     * reach the face service, and RET makes sendErrorCode ignore later errors.
     */
    public FaceCaptureState phase = FaceCaptureState.INIT;
    public ChameleonCapture chameleonCapture;
    public PhotinusRecorder photinusRecorder;

    public VerifyData baseParams = new VerifyData();
    /**
     * Set while a frame is being processed, so a preview frame that arrives in the meantime is
     * skipped rather than queued; resetState swaps in a new instance.
     */
    public AtomicBoolean frameBusy = new AtomicBoolean(false);

    /**
     * Colors announced by event -44, in order; event -45 clears them and event -48 logs them.
     */
    public List<String> photinusColors = new ArrayList<>();

    /**
     * Set only after a successful photinus prepare; onFilesReady uses it to log the elapsed
     * recording time.
     */
    public Long startTime;

    public int previewRotation;

    /**
     * Caps the cached frames for the verify video, and init replaces the default of 30 with the
     * manager's value. The watched list trims only when its size is above the cap and then adds a
     * frame, so with 30 it settles at 31 entries.
     */
    public int maxFrames = 30;

    public IVerifyResultCallBack resultCallBack;

    /**
     * 当前帧
     */
    public CameraFrame currentFrame;

    /**
     * Wrapper for the native engine, created in init and nulled in release. The native-state
     * helpers null-check it, so they do nothing before init and after release.
     */
    public ToygerFaceService faceService;

    /**
     * Makes configureCamera run once per session, on the first preview frame that gets past
     * autoPreview; resetState clears it.
     */
    public boolean hadConfigCamera = false;

    /**
     * Single shared controller; init and release reuse it, so any field that neither resetState
     * nor release resets carries over between sessions.
     */
    public static ToygerFaceController INSTANCE = new ToygerFaceController();

    /**
     * 启用 photinus 小视频
     */
    public boolean usePhotinus = false;

    /**
     * 光源平滑切换标记
     */
    public boolean enableSmoothTransition = true;

    /**
     * Target for all UI messages. sendMessage, sendMessageCode, postToUi and releaseHandler access
     * it under the controller's lock, and while it is null every send is dropped.
     */
    public Handler uiHandler;

    /**
     * When true, preview frames only update currentFrame and skip all processing; init sets it for
     * the special UI, and updateConfig clears it.
     */
    public boolean autoPreview = false;

    /**
     * Face index set by setFaceIndex; it goes to photinus prepare and onto the face session.
     */
    public int currentFaceSeq = 0;

    /**
     * Frame caching in onPreviewFrame and every code in handleMessageCode work only while this is
     * true; init sets it from needsLiveness through setCollectEnabled.
     */
    public boolean needVideo = false;

    /**
     * 手机光线传感器
     */
    public LightProbe lightProbe;

    // 五帧倒数
    public int countDown = 5;

    /**
     * Turns on the countdown. While it is set, each cached frame decrements countDown, and the
     * frame that takes it below 0 calls trimPendingFrames instead of being cached: starting from
     * 5, frames one to five are cached and the sixth triggers the move.
     */
    public boolean mStartCountDown = false;

    /**
     * True from release() until the next init; scheduleRelease checks it as one of its two
     * conditions.
     */
    public boolean mHasExecRelease = false;

    /**
     * Number of collect uploads in flight: onFaceCollect increments it, and uploadCollectedFile
     * decrements it at the end. scheduleRelease waits until it is 0.
     */
    public AtomicInteger videoExecCount = new AtomicInteger(0);

    /**
     * True while photinus capture is active; onFaceState sets it, and a cancel or onFilesReady
     * clears it.
     */
    public boolean photinusStarted = false;

    /**
     * Makes the first photinus preview frame start the recorder with that frame's size.
     */
    public boolean firstPhotinusFrame = true;

    /**
     * Phase that onFaceState restores when it cancels photinus capture.
     */
    public FaceCaptureState prePhase = FaceCaptureState.INIT;

    /**
     * Last color from event -44; it is added to the frame metadata while the light probe path is
     * active.
     */
    public String color = "";

    /**
     * Limits the quality-error report in onFaceState to once until release resets it; resetState
     * leaves it alone.
     */
    public boolean hadReported = false;

    /**
     * The staticMessage of the latest face state; the value 6 enables photinus start and the light
     * metadata on frames.
     */
    public int lastQualityCode = 0;

    // 0 while capturing normally, 1 otherwise; passed along with every color frame
    public int frameType = 0;

    public static ToygerFaceController getInstance() {
        return INSTANCE;
    }

    // release many resources
    public void release() {

        // Errors from the native release are swallowed, so a failure there does not stop the rest
        // of the teardown.
        if (faceService != null) {
            try {
                faceService.release();
            } catch (Exception e) {
            }
        }

        // clear list
        clearList(mFrameWatchedList);
        clearList(mFramePendingList);

        // release ui handler
        releaseHandler();

        // release camera
        cameraController = null;

        // release service
        faceService = null;

        // reset flag
        hadReported = false;

        // Marks release as done, so scheduleRelease can call ReleaseManager once no collect upload
        // remains.
        mHasExecRelease = true;

        // A missing or already-recycled bitmap is skipped.
        if (baseParams.bestBitmap != null && !baseParams.bestBitmap.isRecycled()) {
            baseParams.bestBitmap.recycle();
            baseParams.bestBitmap = null;
        }

        // Payload fields are cleared on the old VerifyData before a new instance replaces it, so a
        // reference obtained earlier through getVerifyData no longer holds the payloads.
        baseParams.reset();
        baseParams.resultData = null;
        baseParams.extraData = null;
        baseParams.contentAttr = null;
        baseParams.content = null;
        baseParams.attachments = null;
        baseParams.attachmentNames = null;
        baseParams.contentBitmap = null;
        baseParams.faceFrames = null;

        if (chameleonCapture != null) {
            chameleonCapture.release();
            chameleonCapture = null;
        }

        // The light probe and the recorder share one try block, so a throw from the probe's
        // release also skips the recorder's release and is only recorded.
        try {
            if (lightProbe != null) {
                lightProbe.release();
                lightProbe = null;
            }
            if (photinusRecorder != null) {
                photinusRecorder.release();
                photinusRecorder = null;
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }

        baseParams = new VerifyData();

        if (mFaceSession != null) {
            mFaceSession.release();
            mFaceSession = null;
        }

        currentFrame = null;

        // Queued last, after mHasExecRelease is set; if collect uploads are still running, the
        // final release falls to the last uploadCollectedFile call.
        scheduleRelease();
    }

    /**
     * Sends native state 105 with the flag as "true" or "false"; it does nothing before init and
     * swallows exceptions from the service.
     */
    public void updateNativeMirror(boolean isMirror) {
        if (faceService != null) {
            try {
                faceService.updateNativeState(105, String.valueOf(isMirror));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the angle given to frames and the engine. With a camera it starts from the view
     * rotation and converts it as (360 - r) % 360 when isFrontCamera is false, so 90 becomes 270
     * and 0 stays 0. If the first device setting exists and has algorithm-auto on, the same
     * derivation applies; if that setting has it off, the setting's fixed algorithm angle is
     * returned, with or without a camera.
     */
    public final int computeRotation() {

        int rotation = 0;
        boolean mirror = true;
        if (cameraController != null) {
            rotation = cameraController.getCameraViewRotation();
            mirror = isFrontCamera();
            if (!mirror) {
                rotation = (360 - rotation) % 360;
            }
        }
        final AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        if (clientConfig != null && clientConfig.getDeviceSettings() != null && clientConfig.getDeviceSettings().length > 0) {
            final DeviceSetting deviceSetting = clientConfig.getDeviceSettings()[0];
            if (deviceSetting.isAlgorithmAuto()) {
                if (cameraController != null) {
                    rotation = cameraController.getCameraViewRotation();
                    mirror = isFrontCamera();
                    if (!mirror) {
                        rotation = (360 - rotation) % 360;
                    }
                }
            } else {
                rotation = deviceSetting.getAlgorithmAngle();
            }
        }
        return rotation;
    }

    /**
     * Posts message 912 with the color int in arg1; the photinus listener calls it on each color
     * change.
     */
    public final void sendColorMessage(int color) {
        Message msg = Message.obtain();
        msg.what = 912;
        msg.arg1 = color;
        sendMessage(msg);
    }

    /**
     * Per-session reset called from init. Unlike release, it keeps faceService, the handler,
     * lightProbe and chameleonCapture. It replaces frameBusy with a new instance, so frames are
     * accepted again even if the old flag was left set.
     */
    public final void resetState() {
        baseParams.reset();
        phase = FaceCaptureState.INIT;
        frameBusy = new AtomicBoolean(false);
        hadConfigCamera = false;
        usePhotinus = false;
        enableSmoothTransition = true;
        photinusStarted = false;
        firstPhotinusFrame = true;
        try {
            if (photinusRecorder != null) {
                photinusRecorder.release();
                photinusRecorder = null;
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        previewRotation = 0;
        startTime = null;
        currentFaceSeq = 0;
        clearList(mFrameWatchedList);
        clearList(mFramePendingList);
    }

    public boolean isPhotinusUsed() {
        return usePhotinus;
    }

    public void setResultCallBack(IVerifyResultCallBack callBack) {
        this.resultCallBack = callBack;
    }

    /**
     * Sends native state 108 with an empty value; unlike most helpers here, it lets exceptions
     * from the service reach the caller.
     */
    public void notifyNativeState108() {
        if (faceService != null) {
            faceService.updateNativeState(108, "");
        }
    }

    /**
     * Feeds one preview frame to the photinus recorder and starts the recorder on the first call
     * with that frame's color size. The bytes are copied from the backing array when the buffer
     * has one; read-only or array-less buffers are read through get() for their remaining bytes.
     */
    public final void printPhotinusPreviewFrame(CameraFrame cf) {
        if (photinusRecorder == null) {
            return;
        }
        // Starting from the first frame gives prepare that frame's width and height.
        if (firstPhotinusFrame) {
            startPhotinus(cf.getColorWidth(), cf.getColorHeight());
            firstPhotinusFrame = false;
        }
        ByteBuffer bb = cf.getColorData();
        byte[] data = null;
        try {
            // The copy takes the whole backing array regardless of position and limit, while the
            // catch branches copy only the remaining bytes.
            byte[] array = bb.array();
            data = new byte[array.length];
            System.arraycopy(array, 0, data, 0, array.length);
        } catch (ReadOnlyBufferException e) {
            if (data == null) {
                data = new byte[bb.remaining()];
                bb.get(data);
            }
        } catch (UnsupportedOperationException e) {
            if (data == null) {
                data = new byte[bb.remaining()];
                bb.get(data);
            }
        } finally {
            if (data == null) {
                byte[] byteArray = new byte[bb.remaining()];
                bb.get(byteArray);
            }
        }
        FrameData fd = new FrameData(data);
        photinusRecorder.addFrame(fd);
    }

    public VerifyData getVerifyData() {
        return this.baseParams;
    }

    public ChameleonCapture getChameleonCapture() {
        return chameleonCapture;
    }

    /**
     * Sends message 911, then prepares the recorder with the frame size, the computed rotation,
     * photinusType, the constants 5 and 2, the smooth-transition flag and the face index. If
     * prepare fails it returns false without starting or logging anything.
     */
    public final boolean startPhotinus(int w, int h) {
        if (photinusRecorder == null) {
            return false;
        }
        sendMessageCode(911);
        Context appContext = FaceVerifyManager.getInstance().getAppContext();
        boolean success = photinusRecorder.prepare(appContext, w, h, getInstance().computeRotation(), photinusType, 5, 2, enableSmoothTransition, currentFaceSeq);
        if (!success) {
            return false;
        }
        // Rotation and start time are recorded only after a successful prepare.
        previewRotation = cameraController.getCameraViewRotation();
        startTime = System.currentTimeMillis();

        photinusRecorder.setListener(new PhotinusEventListener(this));
        photinusRecorder.start();
        RecordService.getInstance().recordEvent(2, "photinusStart", "usePhotinus", String.valueOf(usePhotinus));
        return true;
    }

    /**
     * Synchronized with releaseHandler, so the null check and the send see the same handler and
     * cannot interleave with its removal.
     */
    public final synchronized void sendMessage(Message message) {
        if (uiHandler != null) {
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Logs the error and flushes the log at once unless file logging is on. The first call moves
     * phase to RET and calls sendResAndExit; later calls still log but return before reporting.
     */
    public void sendErrorCode(String errorCode, String subErrorCode) {

        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode", errorCode);

        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        if (FaceCaptureState.RET == getInstance().getPhase()) {
            return;
        }
        getInstance().setPhase(FaceCaptureState.RET);

        IVerifyResultCallBack callBack = getInstance().getResultCallBack();
        if (callBack != null) {
            callBack.sendResAndExit(errorCode, subErrorCode);
        }
    }

    /**
     * True only when the first device setting exists, has automatic camera choice off and names
     * camera ID 0; a missing config or empty settings give false.
     */
    public final boolean isFrontCamera() {
        final AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        if (clientConfig == null) {
            return false;
        }
        final DeviceSetting[] deviceSettings = clientConfig.getDeviceSettings();
        boolean isFrontCamera = false;
        if (deviceSettings != null && deviceSettings.length > 0) {
            DeviceSetting deviceSetting = deviceSettings[0];
            if (deviceSetting != null && !deviceSetting.isCameraAuto() && deviceSetting.getCameraID() == 0) { // 前置
                isFrontCamera = true;
            }
        }
        return isFrontCamera;
    }

    /**
     * Null until onFaceInfos has created a session, which it does only with face sessions enabled.
     */
    public List<FaceItem> getFaceList() {
        return mFaceSession != null ? mFaceSession.getFaces() : null;
    }

    /**
     * 重置Native
     */
    public void resetFaceService() {
        if (faceService != null) {
            try {
                faceService.reset();
            } catch (Exception e) {
            }
        }
    }

    // get pending list faces
    public List<FaceItem> getPendingFaces() {
        return mFaceSession != null ? mFaceSession.getPendingFaces() : null;
    }

    /**
     * Posts message 903 with the text in obj; unlike sendErrorCode, it leaves phase unchanged.
     */
    public final void sendErrorMessage(String errorMessage) {
        Message msg = Message.obtain();
        msg.what = 903;
        msg.obj = errorMessage;
        sendMessage(msg);
    }

    /**
     * Reads the key text from the app assets on every call; init stores it in configMap under
     * "pubkey".
     */
    public String getPublicKey() {
        return MapJsonUtil.readAssetText(FaceVerifyManager.getInstance().getAppContext(), "bid-log-key-public.key");
    }

    /**
     * Adds the camera entries to configMap and applies the whole map to the face service. Mirror
     * comes from the upload config when it is set; otherwise it is read from the camera and
     * written back into the upload config, so later calls reuse that value.
     */
    public final void configureCamera() {
        ToygerCameraConfig config = new ToygerCameraConfig();
        Boolean mirror = null;
        AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        Upload upload = null;
        if (androidClientConfig != null) {
            upload = androidClientConfig.getUpload();
            if (upload != null) {
                if (upload.isMirror != null) {
                    mirror = upload.isMirror;
                }
            }
        }

        if (cameraController != null) {
            // Without a camera controller, is_mirror is not updated, and the camera config goes
            // out without intrinsics or ROI.
            if (mirror == null) {
                mirror = cameraController.isMirror();
                if (upload != null) {
                    upload.isMirror = mirror;
                }
            }
            // mirror is non-null here: either the upload config set it, or the camera just filled
            // it.
            configMap.put("is_mirror", Boolean.toString(mirror));
            CameraParams cameraParams = cameraController.getCameraParams();
            if (cameraParams != null) {
                config.colorIntrin = cameraParams.colorIntrin;
                config.depthIntrin = cameraParams.depthIntrin;
                config.color2depthExtrin = cameraParams.color2depthExtrin;
                config.isAligned = cameraParams.isAligned;
            }

            config.roiRect = cameraController.getROI();
        }

        configMap.put("camera_config", config);

        // If config fails, the UI gets message 903. On success, native states 103 and 104 are set
        // false when a wish config exists; otherwise only updateNativeMirror(false) is sent.
        if (faceService != null) {
            boolean success = faceService.config(configMap);
            if (!success) {
                RecordService.getInstance().recordEvent(4, "faceServiceConfig", "status", "false");
                sendErrorMessage("");
            } else if (FaceVerifyManager.getInstance().getWishConfig() != null) {
                setNativeFlag103(false);
                enableNativeFlag(false);
            } else {
                updateNativeMirror(false);
            }
        }
    }

    /**
     * Clears only the watched list; frames already pending stay.
     */
    public void clearFrameCache() {
        clearList(mFrameWatchedList);
    }

    public void enableNativeFlagOnce() {
        enableNativeFlag(true);
    }

    /**
     * Keeps the engine's chosen bitmap in the result data; release recycles it.
     */
    @Override
    public boolean onFaceBitmap(Bitmap bitmap, ToygerFaceAttr faceAttr) {
        baseParams.bestBitmap = bitmap;
        return true;
    }

    /**
     * Every code ends in message 903 with the same empty text; only code 101 also records the
     * throwable.
     */
    @Override
    public void onCameraError(int errorCode, Throwable error) {
        String message;
        switch (errorCode) {
            case 100:
                message = "";
                break;
            case 101:
                if (error != null) {
                    RecordService.getInstance().recordException(error);
                }
                message = "";
                break;
            case 102:
                message = "";
                break;
            default:
                message = "";
                break;
        }
        sendErrorMessage(message);
    }

    /**
     * Gives the opened camera to the chameleon capture, which onPreviewFrame later uses to restore
     * white balance and zoom.
     */
    @Override
    public void onCameraOpened() {
        Camera camera = cameraController.getCamera();
        if (camera != null) {
            if (chameleonCapture != null) {
                chameleonCapture.camera = camera;
            }
        }
    }

    public boolean isCollectEnabled() {
        return needVideo;
    }

    public void setNativeFlag103(boolean isDown) {
        if (faceService != null) {
            try {
                faceService.updateNativeState(103, String.valueOf(isDown));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets session state, stores the handler and camera, creates the face service, and fills
     * configMap. It returns true only when every step passes, and then phase becomes
     * FACE_CAPTURING. The do/while(false) lets any failed step break out with ret still false,
     * leaving the service created but phase at INIT.
     */
    public boolean init(Context context, Handler handler, CameraController controller) {
        Context appContext = null;

        if (context != null) {
            appContext = context.getApplicationContext();
        }

        // reset something
        resetState();

        uiHandler = handler;
        cameraController = controller;

        // reset flag
        mHasExecRelease = false;

        boolean ret = false;
        // create toyger face service
        faceService = new ToygerFaceService();

        // config faceService
        do {
            // initialize face service
            if (!faceService.init(appContext, false, this)) {
                break;
            }

            final AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
            Upload upload;
            if (clientConfig != null) {
                upload = clientConfig.getUpload();
                if (upload != null) {
                    // Photinus use, its type, smooth transition and online mode come from the
                    // upload config; without one, usePhotinus stays false from resetState.
                    usePhotinus = upload.photinusVideo;
                    photinusType = upload.photinusType;
                    enableSmoothTransition = upload.enableSmoothTransition;
                    FaceVerifyManager.getInstance().setUseOnlineMode(upload.chameleonFrameEnable);
                }

                if (FaceVerifyManager.getInstance().isSpecialUi()) {
                    autoPreview = true;
                }
            }

            // With photinus on, the light-sensor path creates lightProbe instead of
            // photinusRecorder. A failure to construct the recorder reports an error result and
            // aborts init.
            if (usePhotinus) {
                if (ClientConfigUtil.useLightSensor()) {
                    lightProbe = new LightProbe(appContext);
                } else {
                    try {
                        photinusRecorder = new PhotinusRecorder();
                    } catch (Throwable e) {
                        sendErrorCode("", null);

                        break;
                    }
                }

            }

            if (FaceVerifyManager.getInstance().isUseOnlineMode()) {
                chameleonCapture = new ChameleonCapture();
            }

            // A missing client config fails init here with a "ClientConfigError" event.
            if (clientConfig == null) {
                RecordService.getInstance().recordEvent(4, "ClientConfigError", "status", "ClientCfg null");
                break;
            }

            // Collection follows needsLiveness; setCollectEnabled(true) also creates or empties
            // both frame lists and stops any countdown.
            setCollectEnabled(FaceVerifyManager.getInstance().needsLiveness());
            maxFrames = FaceVerifyManager.getInstance().getMaxCaptureFrames();

            // add face config file
            File highEndFile = ErrorReporter.getHighFaceModelFile(FaceVerifyManager.getInstance().getAppContext());
            // Each model file is added only when it is found and readable; a missing file leaves
            // any earlier entry of that key in configMap untouched.
            if (highEndFile != null) {
                byte[] config = MapJsonUtil.readFile(highEndFile.getAbsolutePath());
                if (config != null) {
                    configMap.put("toyger.face.high.dat", config);
                }
            }

            final File file = ErrorReporter.getFaceModelFile(FaceVerifyManager.getInstance().getAppContext());
            if (file != null) {
                byte[] config = MapJsonUtil.readFile(file.getAbsolutePath());
                if (config != null) {
                    configMap.put("toyger.face.dat", config);
                }
            }

            // add quality config
            final File qFile = ErrorReporter.getQualityModelFile(FaceVerifyManager.getInstance().getAppContext());
            if (qFile != null) {
                byte[] qData = MapJsonUtil.readFile(qFile.getAbsolutePath());
                if (qData != null) {
                    configMap.put("toyger.quality.dat", qData);
                }
            }

            // set porting
            configMap.put("porting", "JRCloud");

            // set public key
            configMap.put("pubkey", getPublicKey());

            // set meta serializer
            configMap.put("meta_serializer", Integer.toString(1));

            // set use photinus
            configMap.put("photinus", usePhotinus);

            // check is need video collect
            configMap.put("enableVideoCapture", FaceVerifyManager.getInstance().needsLiveness());

            // set  local match or remote match
            if (clientConfig != null) {
                configMap.put("LocalMatchingCommand", clientConfig.getVerifyMode());
                // set algorithm config
                configMap.put("algorithm", clientConfig.getAlgorithm() != null ? clientConfig.getAlgorithm() : "");
                // set upload config
                configMap.put("upload", clientConfig.getUpload() != null ? clientConfig.getUpload() : "");
            }
            // Reached only when every step passed; until then, onPreviewFrame ignores frames for
            // the engine.
            phase = FaceCaptureState.FACE_CAPTURING;
            ret = true;
        } while (false);

        return ret;
    }

    public void setNativeValue106(int value) {
        if (faceService != null) {
            try {
                faceService.updateNativeState(106, String.valueOf(value));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取当前Phase
     */
    public FaceCaptureState getPhase() {
        return phase;
    }

    /**
     * Merges extra entries into configMap and turns autoPreview off, so preview frames are
     * processed again; a null map changes nothing. The merged entries reach the service only if
     * configureCamera runs afterwards, which happens once per session.
     */
    public void updateConfig(Map<String, Object> map) {
        if (map != null) {
            RecordService.getInstance().recordEvent(2, "toygerConfigUpdate", "msg", JSON.toJSONString(map));
            configMap.putAll(map);
            autoPreview = false;
        }
    }

    /**
     * Offsets are cast to int, which truncates toward zero: 12.9 becomes 12 and -3.7 becomes -3.
     */
    @Override
    public void sendFaceOffset(double x, double y) {
        Message msg = Message.obtain();
        msg.what = 901;
        msg.arg1 = (int) x;
        msg.arg2 = (int) y;
        sendMessage(msg);
    }

    // returns the previous phase
    public FaceCaptureState setPhase(FaceCaptureState phase) {
        FaceCaptureState oldPhase = this.phase;
        this.phase = phase;
        return oldPhase;
    }

    public void clearFrameLists() {
        if (mFramePendingList != null) {
            mFramePendingList.clear();
        }

        if (mFrameWatchedList != null) {
            mFrameWatchedList.clear();
        }
    }

    /**
     * Accepts null and leaves empty lists alone.
     */
    public final void clearList(List<CameraFrame> list) {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    /**
     * Drops every queued message and runnable, then nulls the handler, so later sends do nothing.
     */
    public final synchronized void releaseHandler() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    public IVerifyResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    public List<FaceItem> getCachedFaces() {
        return mFaceSession != null ? mFaceSession.cachedFaces : null;
    }

    public boolean isPhotinusRecording() {
        if (photinusRecorder != null) {
            return photinusRecorder.isRecording();
        }
        return false;
    }

    public final synchronized void postToUi(Runnable runnable) {
        if (uiHandler != null) {
            uiHandler.post(runnable);
        }
    }

    /**
     * On the UI thread, appends all watched frames to the pending list and then drops the oldest
     * until at most maxFrames remain: 31 watched frames with maxFrames 30 leave frames 2 to 31.
     * The watched list itself is not cleared, and once pending is non-empty, onPreviewFrame stops
     * caching.
     */
    public void trimPendingFrames() {
        postToUi(new Runnable() {
            @Override
            public void run() {
                if (mFramePendingList == null) {
                    mFramePendingList = new CopyOnWriteArrayList<>();
                }

                mFramePendingList.addAll(mFrameWatchedList);
                while (mFramePendingList.size() > maxFrames) {
                    mFramePendingList.remove(0);
                }
            }
        });
    }

    /**
     * Returns null without a face session and an empty string when the session has no
     * "verifyMetaInfo" extra.
     */
    public String getVerifyMetaInfo() {
        if (mFaceSession == null) {
            return null;
        }
        if (mFaceSession.faceInfo != null
                && mFaceSession.faceInfo.extras != null
                && mFaceSession.faceInfo.extras.containsKey("verifyMetaInfo")) {
            return mFaceSession.faceInfo.extras.get("verifyMetaInfo");
        }
        return "";
    }

    // upload the verify video in background, then mark the capture as completed
    public void startVerifyVideoUpload() {
        // Code 902 first posts the move of watched frames into pending; the upload runnable is
        // posted after it on the same handler, so its background work starts with the pending list
        // already filled.
        if (uiHandler != null) {
            handleMessageCode(902);

            postToUi(new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.runAsync(new Runnable() {
                        @Override
                        public void run() {
                            if (uiHandler != null) {
                                // The frame-list video is uploaded only with collection on and no
                                // face session; otherwise, or if creating or starting the task
                                // throws, message 902 goes straight to the UI.
                                if (getInstance().isCollectEnabled() && mFaceSession == null) {
                                    try {
                                        new UploadTask(mFramePendingList, "toyger_verify_video", new SessionCallback(ToygerFaceController.this)).start();
                                    } catch (Throwable e) {
                                        sendMessageCode(902);
                                    }
                                } else {
                                    sendMessageCode(902);
                                }
                            }
                        }
                    });
                }
            });
        }
        // Phase becomes FACE_COMPLETED right away, even without a handler, so onPreviewFrame stops
        // feeding frames to the engine.
        phase = FaceCaptureState.FACE_COMPLETED;
    }

    public void updateNativeString102(String value) {
        if (faceService != null) {
            try {
                faceService.updateNativeState(102, value);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Per-frame path: updates currentFrame, configures the engine once, feeds photinus recording,
     * caches frames for the video, passes the color and depth frames to the engine, and then
     * handles a requested chameleon still.
     */
    @Override
    public void onPreviewFrame(CameraFrame cf) {

        // deliver current frame
        if (currentFrame == null) {
            // Message 923 goes out only when currentFrame is null, that is for the first frame
            // after release cleared it.
            Message msg = Message.obtain();
            msg.what = 923;
            sendMessage(msg);
        }
        currentFrame = cf;

        // autoPreview returns only after currentFrame is updated, so onFaceInfos still sees the
        // latest frame.
        if (autoPreview) {
            return;
        }

        // config mirror and face rect
        if (!hadConfigCamera) {
            configureCamera();
            hadConfigCamera = true;
        }

        // Photinus frames are recorded before the phase gate and frameBusy, so they are fed even
        // when the engine skips this frame.
        if (FaceCaptureState.PHOTINUS == phase && photinusStarted) {// 采集 photinus 视频期间
            printPhotinusPreviewFrame(cf);
        }

        if (phase != FaceCaptureState.FACE_CAPTURING && phase != FaceCaptureState.FACE_CAPTURING_DARK && phase != FaceCaptureState.PHOTINUS) {
            return;
        }

        // getAndSet checks and claims the flag in one step: a frame arriving while another is
        // being processed is skipped, not queued.
        if (!frameBusy.getAndSet(true)) {
            ByteBuffer data;
            ArrayList<TGFrame> images = null;
            TGDepthFrame depthFrame = null;
            int rotation = computeRotation();
            // rotate frame
            cf.setRotation(rotation);

            // cache frame for video
            boolean collectEnabled = getInstance().isCollectEnabled();
            boolean faceSessionEnabled = ClientConfigUtil.isFaceSessionEnabled();
            // Frames are cached only with collection on and face sessions off, and only while the
            // pending list is empty, so caching stops once trimPendingFrames has moved frames.
            if (collectEnabled && !faceSessionEnabled) {
                // only cache while no frames are pending
                if (mFramePendingList == null || mFramePendingList.size() <= 0) {
                    // check is need remove frames
                    if (mStartCountDown && --countDown < 0) {
                        trimPendingFrames();
                    } else {
                        if (mFrameWatchedList == null)
                            mFrameWatchedList = new CopyOnWriteArrayList<>();

                        if (mFrameWatchedList.size() > maxFrames) {
                            mFrameWatchedList.remove(0);
                        }
                        mFrameWatchedList.add(cf);
                    }
                }
            }

            // Recording here is best effort: a buffer without an accessible array throws, and the
            // exception is ignored.
            try {
                byte[] byteArray = cf.getColorData().array();
                FrameRecorder.getInstance().recordFrame(byteArray, cf.getColorWidth(), cf.getColorHeight(), rotation);
            } catch (Exception e) {
            }

            if ((data = cf.getColorData()) != null) {
                images = new ArrayList<>();
                TGFrame tgFrame = new TGFrame(data, cf.getColorWidth(), cf.getColorHeight(), rotation, cf.getColorFormat(), frameType);
                // Light metadata is attached only while the probe exists and the last static code
                // is 6: the current color when one was announced, plus lux and accuracy when the
                // probe is ready. If neither is available, an empty JSON object is attached.
                if (lightProbe != null && lastQualityCode == 6) {
                    JSONObject jsonObject = new JSONObject();
                    if (!StringUtils.isEmpty(color)) {
                        jsonObject.put("color", color);
                        jsonObject.put("status", "normal");
                    }
                    if (lightProbe.isReady()) {
                        jsonObject.put("light-sensor", lightProbe.getLastLux());
                        jsonObject.put("accuracy", lightProbe.getAccuracy());
                    }
                    tgFrame.meta = jsonObject.toJSONString();
                }

                images.add(tgFrame);
            }
            // depthFrame stays null when the frame has no depth data, and images stays null when
            // it has no color data.
            if ((data = cf.getDepthData()) != null) {
                depthFrame = new TGDepthFrame(data, cf.getDepthWidth(), cf.getDepthHeight(), rotation);
            }

            if (faceService != null) {
                faceService.processImage(images, depthFrame);
            }

            frameBusy.set(false);

            // A local copy keeps this frame's chameleon work on one instance even if release nulls
            // the field meanwhile.
            ChameleonCapture chameleon = chameleonCapture;
            if (chameleon != null) {
                // captured stays true only when a still was requested and a storage config
                // existed; only then does the flow move on to photinus capture or the video
                // upload.
                boolean captured = true;
                if (chameleon.needCapture) {
                    HashMap<String, String> extra = new HashMap<>();
                    if (chameleon.camera != null) {
                        extra.put("whiteBalance", chameleon.whiteBalance);
                        extra.put("zoom", chameleon.zoom);
                    }
                    OSSConfig ossConfig = FaceVerifyManager.getInstance().getOssConfig();
                    if (ossConfig != null) {
                        // The URL is the bucket name, "/" and the file name. URL and name are
                        // recorded before encoding, so they are listed even if the JPEG step
                        // fails; a null bitmap still appends a null entry to images.
                        String fileName = MapJsonUtil.buildFileName(ossConfig.chameleonFileNamePrefix, "chameleon", "jpeg");
                        String url = TextBuilder.create("").append(ossConfig.BucketName).append("/").append(fileName).toString();
                        chameleon.fileUrls.add(url);
                        chameleon.fileNames.add(fileName);
                        chameleon.addExtra(extra, "");
                        // get jpeg bytes
                        try {
                            final Bitmap bitmap = FrameBitmaps.toBitmap(cf);
                            byte[] jpegData = null;
                            if (bitmap != null) {
                                // The width defaults to 480, but any upload config replaces it; a
                                // value of 0 or less turns scaling off. With 480, a 720-wide
                                // bitmap is scaled down and a 400-wide one is kept.
                                int w = 480;
                                AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
                                if (clientConfig != null) {
                                    Upload upload = clientConfig.getUpload();
                                    if (upload != null) {
                                        w = upload.desiredWidth;
                                    }
                                }
                                Bitmap targetBitmap = bitmap;
                                if (targetBitmap.getWidth() > w && w > 0) {
                                    targetBitmap = BitmapScaler.scale(targetBitmap, w);
                                }
                                float quality = chameleon.quality;
                                int extent;
                                ByteArrayOutputStream bytesOutPut = new ByteArrayOutputStream();
                                // Quality maps to a JPEG percentage: values in (0, 1] are
                                // multiplied by 100 (0.85 gives 85), 0 or less gives 70, and
                                // anything above 1 is truncated as a percentage (92.6 gives 92).
                                if (quality <= 1 && quality > 0) {
                                    extent = (int) (quality * 100);
                                } else if (quality <= 0) {
                                    extent = 70;
                                } else {
                                    extent = (int) quality;
                                }

                                targetBitmap.compress(Bitmap.CompressFormat.JPEG, extent, bytesOutPut);
                                try {
                                    bytesOutPut.flush();
                                    bytesOutPut.close();
                                } catch (IOException e) {
                                    RecordService.getInstance().recordException(e);
                                }

                                jpegData = bytesOutPut.toByteArray();
                                targetBitmap.recycle();
                            } else {
                                RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "bitmap is null");
                            }
                            chameleon.images.add(jpegData);
                        } catch (Throwable t) {
                            RecordService.getInstance().recordException(t);
                        }
                        // needCapture is cleared even when encoding failed, so each request gets
                        // one attempt.
                        chameleon.needCapture = false;
                        Camera camera = chameleon.camera;
                        if (camera != null) {
                            Camera.Parameters p = chameleon.getParameters(camera);
                            if (p != null) {
                                // Restores the camera values saved before the capture: white
                                // balance unless it equals the literal "whiteBalanceFormer", and
                                // zoom unless it is -1.
                                if (!"whiteBalanceFormer".equals(chameleon.formerWhiteBalance)) {
                                    p.setWhiteBalance(chameleon.formerWhiteBalance);
                                }
                                int formerZoom = chameleon.formerZoom;
                                if (formerZoom != -1) {
                                    p.setZoom(formerZoom);
                                }
                                try {
                                    chameleon.camera.setParameters(p);
                                } catch (Throwable t) {
                                    RecordService.getInstance().recordEvent(4, "cameraError", "errMsg", RecordService.getStackTraceString(t));
                                }
                            }
                        }
                    } else {
                        RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "ossConfig is null");
                        captured = false;
                    }
                } else {
                    captured = false;
                }
                // With photinus in use, the CaptureTask is posted to the UI; otherwise the verify
                // video upload starts, the same choice onComplete makes.
                if (captured) {
                    if (usePhotinus && photinusRecorder != null) {
                        postToUi(new CaptureTask(this));
                    } else {
                        startVerifyVideoUpload();
                    }
                }
            }
        }
    }

    // 11/14/15 start the countdown, 902 moves cached frames to pending, 1 resets the cache
    public final void handleMessageCode(int eventCode) {
        // Ignored without a handler, without video collection, or before the pending list exists;
        // setCollectEnabled(true) creates that list.
        if (uiHandler == null || !needVideo) {
            return;
        }
        if (mFramePendingList == null)
            return;

        switch (eventCode) {
            case 11:
            case 14:
            case 15:
                // Codes 11, 14 and 15 restart the countdown at 5, even when one is already
                // running.
                countDown = 5;
                mStartCountDown = true;
                break;
            case 902:
                trimPendingFrames();
                break;
            // Code 1 stops the countdown, empties the pending list so caching resumes, and blanks
            // the frame info cache; the watched list is kept.
            case 1:
                countDown = 0;
                mStartCountDown = false;
                clearList(mFramePendingList);
                FaceDataFrameInfo.info_cache_bak = "";
                break;
            default:
                break;
        }
    }

    public void enableNativeFlag(boolean enable) {
        if (faceService != null) {
            try {
                faceService.updateNativeState(104, String.valueOf(enable));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks the recorder for its result, starting from the current video path, and stores any
     * non-empty answer as the new path; without a recorder it returns an empty string.
     */
    public String getPhotinusResult() {
        String result;
        if (photinusRecorder != null) {
            result = photinusRecorder.getResult(baseParams.photinusVideoPath, cameraController.getColorWidth(), cameraController.getColorHeight(), computeRotation());
            if (!TextUtils.isEmpty(result)) {
                this.baseParams.photinusVideoPath = result;
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Handles each engine state update: reports a quality error once, records face attributes,
     * starts or cancels photinus capture, and forwards both codes and the state data to the UI as
     * message 904.
     */
    public boolean onFaceState(ToygerFaceState faceState, ToygerFaceAttr faceAttr) {
        // save last state info
        int qCode = faceState.messageCode;

        // staticMessage drives the photinus and light-metadata logic; messageCode only triggers
        // the quality error and travels to the UI in arg1.
        lastQualityCode = faceState.staticMessage;

        // error occurred, return result immediately
        if (!hadReported && qCode == 24) {
            hadReported = true;
            ErrorReporter.reportQualityError(FaceVerifyManager.getInstance().getAppContext());
            RecordService.getInstance().recordEvent(4, "faceServiceConfig", "msg", "QUALITY_ERROR");
            sendErrorMessage("");
            return true;
        }

        faceAttr.setCurrentAction(BitmapScaler.toAction(lastQualityCode));
        FrameRecorder.getInstance().onFaceAttr(faceAttr);
        FrameRecorder.getInstance().recordFaceAttr(faceAttr);

        // check is need start photinus action
        if (photinusRecorder != null) {
            // Photinus starts when the static code is 6 with a face present, and the current phase
            // is saved for a later return. Once started, any other update cancels it unless the
            // code is 0: a 6 with a face and then 0 keeps recording, while a 6 without a face, or
            // a 3, cancels.
            if (lastQualityCode == 6 && faceAttr.hasFace) {
                if (!photinusStarted) {
                    prePhase = phase;
                    phase = FaceCaptureState.PHOTINUS;
                    photinusStarted = true;
                }
            } else if (photinusStarted && lastQualityCode != 0) {
                Message msg = Message.obtain();
                msg.what = 917;
                sendMessage(msg);
                photinusStarted = false;
                phase = prePhase;
                firstPhotinusFrame = true;
                // firstPhotinusFrame is reset, so a restart prepares the recorder again.
                photinusRecorder.cancel();
            }
        }

        // send message
        if (uiHandler == null) {
            return true;
        }

        Message msg = Message.obtain();
        msg.what = 904;
        msg.arg1 = qCode;
        msg.arg2 = lastQualityCode;
        // update fills baseParams.bundle, which is attached to the message when present.
        baseParams.update(faceState, faceAttr);
        Bundle data = baseParams.bundle;
        if (data != null) {
            msg.setData(data);
        }
        sendMessage(msg);
        return true;
    }

    public void notifyNativeReset() {
        if (faceService != null) {
            faceService.updateNativeState(109, "");
        }
    }

    /**
     * currentFaceSeq changes only when the service exists, so an index set before init is dropped.
     */
    public void setFaceIndex(int faceIndex) {
        if (faceService != null) {
            try {
                currentFaceSeq = faceIndex;
                faceService.updateNativeState(107, String.valueOf(faceIndex));
            } catch (Exception e) {
            }
        }
    }

    public final synchronized void sendMessageCode(int messageCode) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(messageCode);
        }
    }

    /**
     * Enabling creates or empties both lists and stops any countdown; disabling only clears
     * needVideo and leaves cached frames in place.
     */
    public synchronized void setCollectEnabled(boolean enable) {
        needVideo = enable;
        if (enable) {
            if (mFrameWatchedList == null) {
                mFrameWatchedList = new CopyOnWriteArrayList<>();
            } else {
                clearList(mFrameWatchedList);
            }
            if (mFramePendingList == null) {
                mFramePendingList = new CopyOnWriteArrayList<>();
            } else {
                clearList(mFramePendingList);
            }

            countDown = 0;
            mStartCountDown = false;
            clearList(mFramePendingList);
        }
    }

    /**
     * Queues the check through ThreadUtils.runSerial. ReleaseManager runs only when release() has
     * happened and no collect upload is outstanding; otherwise the wait is logged. release() and
     * uploadCollectedFile both call this, so whichever finishes last can trigger it.
     */
    public void scheduleRelease() {
        ThreadUtils.runSerial(new Runnable() {
            @Override
            public void run() {
                if (mHasExecRelease && videoExecCount.get() == 0) {
                    ReleaseManager.release(ReleaseManager.pending);
                } else {
                    RecordService.getInstance().recordEvent(2, "videoReleaseWait"
                            , "hasRelease", String.valueOf(mHasExecRelease)
                            , "badCaseCount", String.valueOf(videoExecCount.get()));
                }
            }
        });
    }

    /**
     * Narrows the generic state and attributes to the face types and delegates to onFaceState.
     */
    @Override
    public boolean onStateUpdate(ToygerBaseState toygerBaseState, ToygerAttr toygerAttr, Map map) {
        ToygerFaceState faceState = (ToygerFaceState) toygerBaseState;
        ToygerFaceAttr faceAttr = (ToygerFaceAttr) toygerAttr;
        return onFaceState(faceState, faceAttr);
    }

    /**
     * Stores the engine's result bytes, sends message 913, then hands off or moves on. If
     * chameleonCapture.capture(4) returns true, the next step waits for the preview frame that
     * takes the still; otherwise photinus mode posts CaptureTask and other modes start the verify
     * video upload.
     */
    @Override
    public boolean onComplete(int errCode, byte[] resultData, byte[] extraData, boolean isSuccess) {
        this.baseParams.resultData = resultData;
        this.baseParams.extraData = extraData;
        SgomInfoManager.updateSgomInfo(-129750822, null);
        sendMessageCode(913);
        if (usePhotinus && photinusRecorder != null) {
            if (chameleonCapture == null || !chameleonCapture.capture(4)) {
                postToUi(new CaptureTask(this));
            }

        } else {
            if (chameleonCapture == null || !chameleonCapture.capture(4)) {
                startVerifyVideoUpload();
            }
        }
        return true;
    }

    /**
     * Dispatches engine events by state code. Only -4 can produce a non-empty error, and only when
     * a non-empty errSubCode string is present; that error is sent as message 903.
     */
    @Override
    public boolean onEvent(int state, Map<String, Object> map) {
        // frameType is recomputed from phase on every event, and state -1 then forces it to 1.
        frameType = phase == FaceCaptureState.FACE_CAPTURING ? 0 : 1;
        String error = "";
        switch (state) {
            case -7:
                break;
            // 1001 stores the collect signature and starts the verify video upload without going
            // through the chameleon check.
            case 1001: {
                Object collectSig = map.get("collectInfoSig");
                if (collectSig != null) {
                    this.baseParams.collectInfoSig = collectSig.toString();
                }
                startVerifyVideoUpload();
                break;
            }
            case -48: {
                if ("PhotinusLiveness".equals(map.get("message"))) {
                    sendMessageCode(924);
                }
                Handler handler = uiHandler;
                // With a light probe, a camera and a handler, a photo is taken on the UI thread,
                // and its response, or an empty string on error, goes to the engine as state 111;
                // otherwise state 111 is sent empty at once. The logged colors drop the brackets
                // of Arrays.toString, so two colors log as "c1, c2".
                if (lightProbe != null && cameraController != null && handler != null) {
                    String ps = Arrays.toString(photinusColors.toArray());
                    if (!TextUtils.isEmpty(ps)) {
                        ps = ps.replace("[", "").replace("]", "");
                    }
                    RecordService.getInstance().recordEvent(2, "nativePhotinus", "usedPhotinus", ps);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            lightProbe.capturePhoto(cameraController.getCamera(), new APICallback<String>() {
                                @Override
                                public void onError(String status, String inf, String replyPre) {
                                    if (faceService != null) {
                                        try {
                                            faceService.updateNativeState(111, "");
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(String response) {
                                    if (faceService != null) {
                                        try {
                                            faceService.updateNativeState(111, response);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        }
                    });
                    break;
                }
                if (faceService != null) {
                    try {
                        faceService.updateNativeState(111, "");
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case -47:
                if ("PhotinusLiveness".equals(map.get("message"))) {
                    sendMessageCode(917);
                }
                break;
            case -46:
                if ("PhotinusLiveness".equals(map.get("message"))) {
                    sendMessageCode(924);
                }
                break;
            case -45:
                if (photinusColors != null) {
                    photinusColors.clear();
                }
                if ("PhotinusLiveness".equals(map.get("message"))) {
                    sendMessageCode(911);
                }
                break;
            // -44 sets the current color, adds it to the history, and sends its parsed int to the
            // UI as message 912.
            case -44: {
                color = (String) map.get("message");
                photinusColors.add(color);
                int colorInt = Color.parseColor(color);
                Message msg = Message.obtain();
                msg.what = 912;
                msg.arg1 = colorInt;
                sendMessage(msg);
                break;
            }
            // -43 and -42 drive the frame cache through handleMessageCode: code 1 clears it and
            // code 11 starts the countdown.
            case -43:
                handleMessageCode(1);
                break;
            case -42:
                handleMessageCode(11);
                break;
            case -4: {
                String subCode = "";
                if (map != null && map.get("errSubCode") != null && map.get("errSubCode") instanceof String) {
                    subCode = (String) map.get("errSubCode");
                }
                error = (TextUtils.isEmpty(subCode)) ? "" : subCode;
                break;
            }
            case -3:
                error = "";
                break;
            case -2:
                error = "";
                break;
            case -1:
                frameType = 1;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(error)) {
            sendErrorMessage(error);
        }
        return true;
    }

    /**
     * Maps a normalized color-image point to normalized depth coordinates: multiply by the color
     * size, convert through the camera, then divide by the depth size. For example, (0.5, 0.5)
     * with 640x480 color becomes (320, 240) before conversion. Without a camera, an unchanged copy
     * is returned.
     */
    @Override
    public PointF alignDepthPoint(PointF srcPoint) {
        PointF dstPoint = new PointF(srcPoint.x, srcPoint.y);

        CameraController cc = cameraController;
        if (cc != null) {
            int colorWidth = cc.getColorWidth();
            int colorHeight = cc.getColorHeight();
            int depthWidth = cc.getDepthWidth();
            int depthHeight = cc.getDepthHeight();
            PointF alignSrc = new PointF();
            alignSrc.x = srcPoint.x * colorWidth;
            alignSrc.y = srcPoint.y * colorHeight;
            PointF alignDst = cc.colorToDepth(alignSrc);
            dstPoint.x = alignDst.x / depthWidth;
            dstPoint.y = alignDst.y / depthHeight;
        }

        return dstPoint;
    }

    /**
     * Copies each present entry of the engine's map into the result data and keeps earlier values
     * for absent keys; each cast throws ClassCastException if the value has another type.
     */
    @Override
    public void onUploadContent(Map<String, Object> map) {
        if (map != null) {
            Object content = map.get("elementContent");
            if (content != null) {
                baseParams.content = (byte[]) content;
            }
            Object contentMd5 = map.get("elementContentMd5");
            if (contentMd5 != null) {
                baseParams.contentMd5 = (String) contentMd5;
            }
            Object contentBitmap = map.get("elementContentBitmap");
            if (contentBitmap != null) {
                baseParams.contentBitmap = (byte[]) contentBitmap;
            }
            Object contentAttr = map.get("elementContentAttr");
            if (contentAttr != null) {
                baseParams.contentAttr = (ToygerFaceAttr) contentAttr;
            }
            Object faceInfo = map.get("elementFaceAttr");
            if (faceInfo != null) {
                baseParams.faceInfo = (FaceInfo) faceInfo;
            }
            Object collectSig = map.get("collectInfoSig");
            if (collectSig != null) {
                baseParams.collectInfoSig = (String) collectSig;
            }
            Object previewTrace = map.get("previewTrace");
            if (previewTrace != null) {
                FaceVerifyManager.getInstance().setPreviewTrace(previewTrace.toString());
            }
        }
    }

    @Override
    public void onRequestVerify() {
        sendMessageCode(913);
    }

    /**
     * With face sessions off, it only acknowledges the callback. Otherwise the first face info,
     * the current frame and the face index go into a FaceSession created on first use; preview
     * size and rotation come from the current frame while any of them is still -1, and then
     * process() runs. The callback is acknowledged with null in every case, including an empty
     * list.
     */
    @Override
    public void onFaceInfos(List<ToygerFaceInfo> list, APICallback<String> callback) {
        if (!ClientConfigUtil.isFaceSessionEnabled()) {
            callback.onSuccess(null);
            return;
        }
        if (list != null && list.size() > 0) {
            if (mFaceSession == null) {
                mFaceSession = new FaceSession();
            }
            FaceSession session = mFaceSession;
            ToygerFaceInfo faceInfo = list.get(0);
            CameraFrame frame = currentFrame;
            int faceSeq = currentFaceSeq;
            FaceInfoListener listener = new FaceInfoListener() {
            };
            if ((session.previewWidth == -1 || session.previewHeight == -1 || session.previewRotation == -1) && frame != null) {
                session.previewWidth = frame.getPreviewWidth();
                session.previewHeight = frame.getPreviewHeight();
                session.previewRotation = frame.getPreviewRotation();
            }
            session.faceSeq = faceSeq;
            session.faceInfo = faceInfo;
            session.listener = listener;
            mFaceSession.process();
        }
        callback.onSuccess(null);
    }

    /**
     * Only code 100 with a non-empty list starts a collect upload; the counter rises before the
     * task is queued, so scheduleRelease waits for it.
     */
    @Override
    public void onFaceCollect(int code, List<ToygerPairFaceInfo> list, Map<String, String> map) {
        if (code == 100 && list != null && list.size() > 0) {
            videoExecCount.addAndGet(1);
            ThreadUtils.runAsync(new CollectUploadTask(this, list, map));
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * Routes photinus recorder events back to the controller: camera locking, color messages,
     * error logging, and the ids of the finished files into the engine's collect signature.
     */
    public static final class PhotinusEventListener implements PhotinusListener {

        public ToygerFaceController controller;

        public PhotinusEventListener(ToygerFaceController controller) {
            this.controller = controller;
        }

        @Override
        public void onLockCamera() {
            CameraController cc = controller.cameraController;
            if (cc != null) {
                cc.lockCameraWhiteBalanceAndExposure();
            }
        }

        @Override
        public void onColorChanged(int color) {
            controller.sendColorMessage(color);
        }

        @Override
        public void onEncoderError(String error) {
            RecordService.getInstance().recordEvent(4, "photinusEncoderError", "reason", error);
        }

        /**
         * Stores the file paths and clears photinusStarted. It then builds the collect info (from
         * the face session when there is one) with the color frames, the metadata signature, a
         * digest of the video file's bytes and the video info, and passes it to the engine as the
         * collect signature.
         */
        @Override
        public void onFilesReady(Uri video, Uri colours, String photinusRedFrames, String photinusSignature, String photinusVideo_info) {
            RecordService.getInstance().recordEvent(2, "photinusFileReady", "elapsedTime", Long.toString(System.currentTimeMillis() - controller.startTime));

            if (video != null) {
                controller.baseParams.photinusVideoPath = video.getPath();
            }
            if (colours != null) {
                controller.baseParams.photinusMetaPath = colours.getPath();
            }

            controller.photinusStarted = false;
            JSONObject jsonObject = controller.mFaceSession != null ? controller.mFaceSession.getCollectInfo() : new JSONObject();
            jsonObject.put("photinus_colours", photinusRedFrames);
            jsonObject.put("photinusMetadataFileId", photinusSignature);
            if (video != null && !TextUtils.isEmpty(video.getPath())) {
                String photinusVideoFileId = MapJsonUtil.digest(MapJsonUtil.readFile(video.getPath()));
                jsonObject.put("photinusVideoFileId", photinusVideoFileId);
            }
            jsonObject.put("photinusVideoFileId_info", photinusVideo_info);
            if (controller.faceService != null) {
                controller.faceService.updateCollectInfoSig(jsonObject.toString());
            }
        }

        @Override
        public void onTakePictureError(String reason) {
            RecordService.getInstance().recordEvent(4, "photinusTakePicture", "reason", reason);
        }

        @Override
        public void onFinish() {
            // Sends native state 99 with an empty value when the service still exists.
            if (controller.faceService != null) {
                controller.faceService.updateNativeState(99, "");
            }
        }

        @Override
        public void onException(Throwable error) {
            RecordService.getInstance().recordException(error);
        }
    }
}
