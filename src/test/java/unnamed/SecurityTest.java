package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;

import com.autonavi.minimap.common.R;
import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.bean.OrderInfo;
import com.sophon.securitydefence.service.SecurityDefenceService;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import server.AppServer;

/** In-trip safety monitoring, started and fed as the app does. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final SecurityManager sm = SecurityManager.getInstance();
    private final SecurityDefenceService sdk = SecurityDefenceService.getInstance();
    private Application app;
    private HttpServer server;
    private File folder;
    private SecurityEnvironment env;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        folder = tmp.getRoot();
        Files.writeString(new File(folder, "security_config.json").toPath(), "{\"openASR\": true}");
        Files.write(new File(folder, "security_model.bin").toPath(), new byte[]{1, 2, 3});
        server = AppServer.start(folder, 0);
        prefs("app_config").putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        prefs("sign_in").putString("user_id", "driver1").commit();
        prefs("cloud_config").putString("security_config", "{\"cloudEnable\":true}").commit();
        reset();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private android.content.SharedPreferences.Editor prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /** SecurityManager and the SDK are process singletons: back to their first state. */
    private void reset() {
        sm.initialized = sm.loaded = sm.serviceActive = sm.asrEnabled = sm.needReloadConfig = false;
        sm.memoryAvailable = true;
        sm.memoryConfig = null;
        sm.recordListener = null;
        sm.asrSession = null;
        sm.sensorMonitor = null;
        sm.lastInitTime = 0;
        sm.activeRetryCount = 0;
        sm.retryCount.set(0);
        sm.errorCount.set(0);
        sm.orderStates.clear();
        sdk.counts.clear();
        sdk.last.clear();
        sdk.config = null;
        sdk.active = false;
        ShadowLog.clear();
        env = new SecurityEnvironment();
        prefs("sign_in").putString("city_code", "110000").commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** LogReporter's lines that start with the category and event. */
    private static List<String> reports(String prefix) {
        return ShadowLog.getLogsForTag("LogReporter").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix + " ")).collect(Collectors.toList());
    }

    private void startLoaded() throws InterruptedException {
        sm.start(app, env);
        waitFor(() -> sm.loaded);
    }

    private int count(String what) {
        return sdk.counts.getOrDefault(what, 0);
    }

    @Test
    public void startAsksServerAndInitsSdkAsConfigSays() throws Exception {
        startLoaded();
        assertTrue(sdk.config.asrSampleInfo.enable);
        assertEquals(8000, sdk.config.audioAttributes.sampleRate);
        assertTrue(sdk.config.delegate.configResult.getData()
                .contains(ConfigFileManager.md5(new File(folder, "security_model.bin"))));
        assertEquals(2, env.controllerManager.listeners.size());
        assertTrue(env.controllerManager.asrSession.asrEnabled);
        assertTrue(reports("security init").get(0).contains("\"status\":\"0\""));
        assertTrue(reports("security getConfig").get(0).contains("\"status\":\"0\""));

        reset();
        prefs("sign_in").putString("city_code", "").commit();
        sm.start(app, env);
        waitFor(() -> reports("security init").size() == 1);
        assertTrue(reports("security init").get(0).contains("\"status\":\"2\""));
        assertFalse(sm.initialized);

        reset();
        prefs("cloud_config").putString("security_config", "{\"cloudEnable\":false}").commit();
        sm.start(app, env);
        assertTrue(reports("security init").get(0).contains("\"status\":\"1\""));
        assertEquals(1, count("disable"));

        reset();
        prefs("sign_in").putString("user_id", "").commit();
        sm.start(app, env);
        assertEquals(0, sm.lastInitTime);
        assertTrue(reports("security init").isEmpty());
    }

    @Test
    public void agreeingOnTheFirstRunStartsTheMonitoring() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.agree_button).performClick();
        waitFor(() -> sm.loaded);
    }

    @Test
    public void recordingOnAndOffThroughOrderListener() throws Exception {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        prefs("sign_in").putString("order_id", "o7").putInt("order_state", 4).commit();
        startLoaded();
        OrderListener recorder = env.controllerManager.listeners.get(0);
        recorder.onRecordStart("o1");
        assertTrue(sdk.active);
        assertEquals("o7", ((OrderInfo) sdk.last.get("order")[0]).orderId);
        assertTrue(sensors.hasListener(sm.sensorMonitor));
        assertEquals(1, reports("statistics securityActiveSucc").size());
        sm.onOrderStateChange("o1", 3);
        recorder.onRecordStop("o1");
        assertFalse(sdk.active);
        assertFalse(sensors.hasListener(sm.sensorMonitor));
        assertTrue(sm.orderStates.isEmpty());
    }

    @Test
    public void feedsTheSdkOnlyWhileActive() throws Exception {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(accelerometer);
        startLoaded();
        env.controllerManager.listeners.get(0).onRecordStart("o1");

        Location fix = new Location("gps");
        fix.setLatitude(39.9);
        ServiceLocator.get(LocationService.class).listener.onLocationChanged(fix);
        assertSame(fix, ((GpsInfo) sdk.last.get("gps")[0]).location);
        sm.onOrderStateChange("o1", 3);
        sm.onOrderStateChange("o1", 3);
        assertEquals(1, count("order"));
        assertEquals(3, ((OrderInfo) sdk.last.get("order")[0]).orderState);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, sdk.last.get("appState")[0]);
        activity.stop();
        assertEquals(1, sdk.last.get("appState")[0]);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{1, 2, 3}).setTimestamp(1).build());
        assertArrayEquals(new float[]{1, 2, 3}, (float[]) sdk.last.get("accelerometer")[0], 0f);
        sm.setAudioSequenceInfo("{\"orderId\":\"o1\",\"segmentIndex\":2}");
        AudioData audio = new AudioData();
        audio.data = new byte[]{7, 8};
        audio.length = 2;
        audio.startTs = 10;
        audio.endTs = 20;
        sm.putAudioData(audio);
        assertEquals(Arrays.asList(audio.data, 2, 10L, 20L, 3), Arrays.asList(sdk.last.get("audio")));
        ServiceLocator.get(SensorService.class).listeners.get(0).onResult("{\"context\":\"{\\\"ccrcResults\\\":"
                + "{\\\"dataId\\\":\\\"d1\\\",\\\"extras\\\":{\\\"ts\\\":5},\\\"localCroAsr\\\":"
                + "{\\\"asr_res\\\":{\\\"result\\\":\\\"hi\\\"}}}}\"}");
        assertEquals(Arrays.asList("d1", "hi", 5L), Arrays.asList(sdk.last.get("asrResult")));

        env.controllerManager.listeners.get(0).onRecordStop("o1");
        ServiceLocator.get(LocationService.class).listener.onLocationChanged(fix);
        assertEquals(1, count("gps"));
    }

    @Test
    public void asrDisableRecordGoesToUploader() throws Exception {
        startLoaded();
        sm.setAudioRecordAsrDisable("{\"orderId\":\"o1\",\"recordId\":\"r1\",\"segmentIndex\":0}");
        File records = new File(folder, "security_records.jsonl");
        waitFor(() -> records.length() > 0);
        JSONObject record = new JSONObject(Files.readString(records.toPath()).trim());
        assertEquals(3, record.getInt("disableReason"));
        assertEquals(1, record.getInt("segmentIndex"));
        assertEquals("ASR", record.getString("type"));
        assertEquals("r1", record.getString("recordId"));
    }

    @Test
    public void failedRequestRetriesOnceThenStartsWithoutAsr() throws Exception {
        new File(folder, "security_config.json").delete();
        startLoaded();
        assertFalse(sdk.config.asrSampleInfo.enable);
        assertEquals(2, reports("security getConfig").stream().filter(m -> m.contains("\"status\":\"5\"")).count());

        File deco = ConfigFileManager.getInstance().getModelDecoDir();
        assertTrue(new File(deco, "part").mkdirs());
        sm.securityCallback.onError(1002, "bad model");
        assertFalse(deco.exists());
        assertTrue(deco.mkdirs());
        sm.securityCallback.onError(1002, "bad model");
        assertTrue(deco.exists());
    }

    @Test
    public void recordEventSendsTheEncryptedValue() throws Exception {
        EventReporter.recordEvent(app, "login", "phone", "13800000000");
        String line = reports("event login").get(0);
        String sealed = new JSONObject(line.substring("event login ".length())).getString("phone");
        byte[] bytes = Base64.getDecoder().decode(sealed);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, CryptoUtil.getKey(), new GCMParameterSpec(128, bytes, 0, 12));
        assertEquals("13800000000", new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8));

        EventReporter.recordEvent(app, "", "phone", "x");
        EventReporter.recordEvent(app, "login", "", "x");
        assertEquals(1, ShadowLog.getLogsForTag("LogReporter").size());
    }

    @Test
    public void orderDispatcherReachesTheSdk() {
        OrderInfo info = new OrderInfo("o9", 5, 0);
        SecurityDataReporter.orderDispatcher.dispatch(info, 123L);
        assertEquals(Arrays.asList(info, 123L), Arrays.asList(sdk.last.get("order")));
        assertNull(sdk.last.get("gps"));
    }
}
