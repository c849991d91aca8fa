package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.toyger.base.algorithm.TGFrame;
import com.dtf.toyger.base.face.ToygerFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceInfo;
import com.dtf.toyger.base.face.ToygerFaceService;
import com.dtf.toyger.base.face.ToygerFaceState;
import com.dtf.toyger.base.face.ToygerPairFaceInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {
    static final int W = 64, H = 48;
    static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private FaceVerifyManager fvm;
    private final List<String> results = new ArrayList<>();

    /** A camera whose picture never comes. */
    @Implements(Camera.class)
    public static class SilentCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FaceVerifyManager.instance = null;
        ToygerFaceController.INSTANCE = new ToygerFaceController();
        ClientConfigUtil.reset();
        FaceUiConfigHelper.resetConfigs();
        RecordService.getInstance().events.clear();
        fvm = FaceVerifyManager.getInstance().setResultCallback((code, msg) -> results.add(code + ":" + msg));
    }

    static Protocol protocol(String clientConfig) {
        return JSON.parseObject("{'protocolContent':{'androidClientConfig':" + clientConfig + "}}", Protocol.class);
    }

    static byte[] frame(int luma) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, W * H, (byte) luma);
        return nv21;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<List<String>> events(String name) {
        List<List<String>> found = new ArrayList<>();
        for (List<String> event : RecordService.getInstance().events) {
            if (event.get(0).equals(name)) {
                found.add(event);
            }
        }
        return found;
    }

    @Test
    public void setupDerivesTheConfigAndAContextIsNeededFirst() {
        fvm.getAppContext();
        assertEquals(Collections.singletonList("Z1045:null"), results);

        fvm.initAppContext(app).setProtocol(protocol("{'token':'T','sceneEnv':{'sysTime':'1700000000000'},"
                + "'coll':{'captureFrameLimit':5},'algorithm':{'liveness_combination':['NearFarLiveness']}}"));
        assertEquals(10, fvm.getMaxCaptureFrames());
        assertTrue(fvm.isNearFarLiveness());
        assertEquals(1700000900L, fvm.getOssExpireTime());
        assertEquals("T", FaceDataFrameInfo.info_cache);
    }

    @Test
    public void jsonParamsGetTheDeviceToken() {
        fvm.setSourceId("s1");
        fvm.setJsonParams("{\"x\":1}");
        JSONObject params = JSON.parseObject(fvm.getJsonParams());
        assertEquals(SecurityTokenUtil.getSecurityToken("s1"), params.getString("guardToken"));
        assertEquals(1, params.getIntValue("x"));

        fvm.flowType = "EKYC";
        assertEquals(SecurityTokenUtil.getApdidToken("s1"), JSON.parseObject(fvm.getJsonParams()).getString("apdidToken"));
    }

    @Test
    public void errorCodesTranslateFromTheAsset() {
        fvm.initAppContext(app);
        assertEquals("刷脸超时（Z1005)", fvm.translateErrorCode("VerifyError|Z1005"));
        assertNull(fvm.translateErrorCode("Z9999"));
    }

    @Test
    public void errorCodesReachTheHostOnTheMainThreadAndTheControllerOnlyOnce() throws Exception {
        List<Thread> threads = new ArrayList<>();
        fvm.setResultCallback((code, msg) -> {
            results.add(code + ":" + msg);
            threads.add(Thread.currentThread());
        });
        Thread worker = new Thread(() -> fvm.sendErrorCode("Z1003", "m"));
        worker.start();
        worker.join();
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("Z1003:m"), results);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        ToygerFaceController controller = ToygerFaceController.getInstance();
        controller.setResultCallBack((code, msg) -> results.add(code + ":" + msg));
        controller.sendErrorCode("E", "S");
        controller.sendErrorCode("E", "S");
        assertEquals(Arrays.asList("Z1003:m", "E:S"), results);
        assertEquals(FaceCaptureState.RET, controller.getPhase());
    }

    /**
     * The controller set up for a capture from the client config, on a fixed-size camera; its UI
     * messages are recorded as what:arg1.
     */
    private ToygerFaceController started(String clientConfig, List<String> messages) {
        fvm.initAppContext(app).setProtocol(protocol(clientConfig));
        ToygerFaceController controller = ToygerFaceController.getInstance();
        Handler ui = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what + ":" + msg.arg1);
            }
        };
        assertTrue(controller.init(app, ui, new CameraController(W, H, 0)));
        return controller;
    }

    @Test
    public void framesGoThroughTheEngineToACompletedCapture() throws Exception {
        List<String> messages = new ArrayList<>();
        ToygerFaceController controller = started("{'upload':{}}", messages);
        ToygerFaceService engine = controller.faceService;

        controller.onPreviewFrame(new CameraFrame(frame(10), W, H));
        for (int i = 0; i < ToygerFaceService.GOOD_FRAMES; i++) {
            controller.onPreviewFrame(new CameraFrame(frame(128), W, H));
        }
        await(() -> messages.contains("902:0"));

        assertEquals(Arrays.asList("923:0", "904:" + ToygerFaceService.STATE_DARK, "904:0", "904:0", "904:0", "913:0", "902:0"), messages);
        assertEquals(1, engine.configCalls);
        assertEquals("JRCloud", engine.config.get("porting"));
        JSONObject result = JSON.parseObject(new String(controller.getVerifyData().resultData));
        assertEquals(3, result.getIntValue("frames"));
        assertEquals(128, result.getIntValue("luma"));
        assertEquals(FaceCaptureState.FACE_COMPLETED, controller.getPhase());

        controller.release();
        assertTrue(engine.released);
        assertNull(controller.faceService);
        assertNull(controller.getVerifyData().resultData);
    }

    @Test
    public void framesAreProcessedWhenTheConfigHasNoDeviceSettings() {
        ToygerFaceController controller = started("{'upload':{},'deviceSettings':null}", new ArrayList<>());
        controller.onPreviewFrame(new CameraFrame(frame(128), W, H));
        assertEquals(1, controller.faceService.goodFrames);
    }

    @Test
    public void photinusVideoWithoutAFaceSessionEndsTheCapture() throws Exception {
        List<String> messages = new ArrayList<>();
        ToygerFaceController controller = started("{'upload':{'photinusVideo':true}}", messages);
        ToygerFaceService engine = controller.faceService;
        ToygerFaceAttr face = new ToygerFaceAttr();
        face.hasFace = true;
        controller.onStateUpdate(new ToygerFaceState(0, 6), face, null);
        for (int i = 0; i < 10; i++) {
            controller.onPreviewFrame(new CameraFrame(frame(128), W, H));
        }
        await(() -> messages.contains("902:0"));
        assertTrue(engine.nativeStates.contains("99="));
        assertTrue(new File(controller.getVerifyData().photinusVideoPath).length() > 0);
    }

    /** Records each answer: the response, or "error". */
    private static APICallback<String> recorder(List<String> answers) {
        return new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onError(String status, String message, String reply) {
                answers.add("error");
            }
        };
    }

    @Test
    public void faceInfosAreAnsweredWithAFaceSession() {
        fvm.initAppContext(app).setProtocol(protocol("{'algorithm':{'faceSession':true}}"));
        ToygerFaceController controller = ToygerFaceController.getInstance();
        List<String> answers = new ArrayList<>();
        controller.onFaceInfos(Collections.singletonList(new ToygerFaceInfo()), recorder(answers));
        assertEquals(1, controller.getFaceList().size());
        assertEquals(Collections.singletonList(null), answers);
    }

    @Test
    public void faceCollectUploadsTheVideoAndMetaAndThenReleases() throws Exception {
        File oss = folder.newFolder("oss");
        app.getSharedPreferences("oss", Context.MODE_PRIVATE).edit().putString("folder", oss.getPath()).commit();
        OSSConfig config = new OSSConfig();
        config.BucketName = "bucket";
        config.FileNamePrefix = "case_";
        fvm.initAppContext(app).setOssConfig(config);
        File leftover = folder.newFile("leftover.video");
        ReleaseManager.pending.add(leftover);
        ToygerFaceController controller = ToygerFaceController.getInstance();

        ToygerFaceInfo info = new ToygerFaceInfo();
        info.frame = new TGFrame(ByteBuffer.wrap(frame(128)), W, H, 0, ImageFormat.NV21, 0);
        ToygerPairFaceInfo pair = new ToygerPairFaceInfo();
        pair.faceInfos = Collections.singletonList(info);
        Map<String, String> meta = Collections.singletonMap("metaInfo", "{\"m\":1}");
        controller.onFaceCollect(100, Collections.singletonList(pair), meta);
        controller.release();
        await(() -> !leftover.exists());

        assertEquals(0, controller.videoExecCount.get());
        List<String> event = events("faceCaseCollect").get(0);
        assertEquals("true", event.get(6));
        assertEquals("true", event.get(10));
        File[] stored = new File(oss, "bucket").listFiles();
        assertEquals(2, stored.length);
        File video = new File(oss, "bucket/" + event.get(4));
        assertTrue(video.length() > W * H * 3 / 2);

        ToygerPairFaceInfo empty = new ToygerPairFaceInfo();
        empty.faceInfos = Collections.emptyList();
        controller.onFaceCollect(100, Collections.singletonList(empty), meta);
        await(() -> events("faceCaseCollect").size() == 2);
        event = events("faceCaseCollect").get(1);
        assertEquals("Null", event.get(4));
        assertEquals("{\"m\":1}", new String(Files.readAllBytes(new File(oss, "bucket/" + event.get(8)).toPath())));
    }

    @Test
    public void customUiConfigLoadsAndReportsItsProblems() throws Exception {
        fvm.initAppContext(app);
        String text = "{'faceConfig':{'dialogTimeOutTitleColor':'#FF0000','dialogBgAlpha':0.5,'exitIconBase64':'" + PNG + "'},"
                + "'guideConfig':{'dialogExitTitleColor':'#zz'}}";
        assertEquals("dialogExitTitleColor非法.\n", FaceUiConfigHelper.loadCustomUiConfig(0, text).getErrMsg());
        FaceUiConfigHelper.DialogStyle style = FaceUiConfigHelper.resolveErrorDialog(app, "Z1005", 0, 0);
        assertEquals(Color.RED, style.titleColor);
        assertEquals(0.5f, style.shadowAlpha, 0);
        assertEquals(1, FaceUiConfigHelper.getExitIconBitmap().getWidth());

        File file = folder.newFile("ui.json");
        Files.write(file.toPath(), "{\"faceConfig\":{\"foo\":1}}".getBytes());
        assertEquals("foo没有匹配.\n", FaceUiConfigHelper.loadCustomUiConfig(1, file.getPath()).getErrMsg());
        assertEquals("", FaceUiConfigHelper.loadCustomUiConfig(2, "dtf_code_config.json").getErrMsg());
        assertEquals("文件不存在", FaceUiConfigHelper.loadCustomUiConfig(1, new File(folder.getRoot(), "none").getPath()).getErrMsg());
    }

    @Test
    @Config(shadows = SilentCamera.class)
    public void lightProbeReadsTheSensorAndFallsBackWhenNoPictureComes() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        LightProbe probe = new LightProbe(app);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_LIGHT)).setValues(new float[]{321f}).build());
        assertEquals(321f, probe.getLastLux(), 0);

        Camera camera = Camera.open();
        List<String> answers = new ArrayList<>();
        probe.capturePhoto(camera, recorder(answers));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        JSONObject basic = JSON.parseObject(answers.get(0));
        assertEquals("2.3.35", basic.getString("sdkVersion"));
        assertEquals(Build.MODEL, basic.getString("device-name"));
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void lightProbeReportsAFailedPictureOnlyAsAnError() throws Exception {
        LightProbe probe = new LightProbe(app);
        probe.cacheDir = folder.newFile("notADirectory");
        List<String> answers = new ArrayList<>();
        probe.capturePhoto(Camera.open(), recorder(answers));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(Collections.singletonList("error"), answers);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void screenUtilsMeasureAndTellTheOrientation() {
        assertEquals(48, ScreenUtils.dpToPx(app, 24));
        assertEquals(36, ScreenUtils.pxToDp(app, 72));
        ScreenUtils.cachedStatusBarHeight = 0;
        assertEquals(48, ScreenUtils.getStatusBarHeight(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().addActivity(activity);
        assertFalse(ScreenUtils.isLandscape());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertTrue(ScreenUtils.isLandscape());
        ActivityStack.getInstance().removeActivity(activity);
    }
}
