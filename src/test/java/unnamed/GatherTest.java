package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Base64;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.google.flatbuffers.Table;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import server.AppServer;

/** Location gathering, the error-report queue and the device-id store. */
@RunWith(RobolectricTestRunner.class)
public class GatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AmapLooper looper = new AmapLooper(getMainLooper());
    private LocationManager locationManager;
    private int completions;

    /** A table of a gather report read back with flatbuffers-java; field n is at vtable slot n. */
    static class Fields extends Table {
        Fields(ByteBuffer bb, int pos) {
            __reset(pos, bb);
        }

        int slot(int field) {
            return __offset(4 + 2 * field);
        }

        String string(int field) {
            return __string(bb_pos + slot(field));
        }

        int integer(int field) {
            return slot(field) == 0 ? 0 : bb.getInt(bb_pos + slot(field));
        }

        Fields table(int field) {
            return slot(field) == 0 ? null : new Fields(bb, __indirect(bb_pos + slot(field)));
        }
    }

    @Before
    public void setUp() {
        AmapContext.init(app);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        UpTunnel.blocks.clear();
        GatherSettings.minDistance = 100;
        GatherSettings.minTimeInterval = 60_000;
        GatherSettings.gatherIntervalMs = 0;
        GatherSettings.gatherSwitch = false;
        GatherSettings.gatherCacheFile = null;
        GatherSettings.reportKey = 7;
        GatherSettings.minSpeed = 0;
    }

    @Test
    public void fixesThatPassTheRulesAndTheTimerReportCollectorTables() throws Exception {
        app.getSharedPreferences("sign_in", Context.MODE_PRIVATE).edit().putString("user_id", "u-1").apply();
        GatherSettings.configItems = Arrays.asList(new GatherConfigItem(1), new GatherConfigItem(3));
        GatherSettings.sessionId = "s-1";
        GatherSettings.gatherIntervalMs = 10_000;
        GatherSettings.gatherCacheFile = new File(app.getCacheDir(), "gather.txt");
        GatherManager manager = new GatherManager(looper, null);
        manager.startGathering();
        idle();
        assertEquals(1, UpTunnel.blocks.get(7).size());

        fix(30, 120, 0, 0);
        assertEquals(2, UpTunnel.blocks.get(7).size());
        fix(31, 120, 0, 0);
        GatherSettings.minTimeInterval = 0;
        fix(30.0001, 120, 0, 0);
        assertEquals(2, UpTunnel.blocks.get(7).size());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, UpTunnel.blocks.get(7).size());
        // Only a minimum speed is set: a faster fix still counts.
        GatherSettings.minSpeed = 1;
        fix(30.002, 120, 5, 0);
        assertEquals(4, UpTunnel.blocks.get(7).size());

        String report = new String(UpTunnel.blocks.get(7).get(1));
        ByteBuffer bb = ByteBuffer.wrap(new GZIPInputStream(new ByteArrayInputStream(Base64.decode(report, Base64.DEFAULT)))
                .readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
        Fields data = new Fields(bb, bb.getInt(0));
        assertEquals("s-1", data.string(2));
        assertEquals("u-1", data.string(3));
        assertNotNull(data.table(5));
        assertEquals(1, data.table(6).integer(0));
        assertEquals(3, data.table(8).integer(0));
        assertEquals(1, data.table(8).integer(1));
        assertEquals(report, Files.readAllLines(GatherSettings.gatherCacheFile.toPath()).get(1));
        manager.stopGathering();
    }

    @Test
    public void controlsReachTheCollectorsAndAOneReportGatheringCompletes() {
        GatherSettings.configItems = Arrays.asList(new GatherConfigItem(1), new GatherConfigItem(7));
        GatherManager manager = new GatherManager(looper, null);
        manager.startGathering();
        manager.pauseGathering();
        assertEquals("paused", manager.collector1.state);
        manager.restartGathering();
        assertEquals("resumed", manager.collector7.state);
        manager.stopGathering();
        assertEquals("stopped", manager.collector1.state);
        fix(30, 120, 0, 0);
        assertTrue(UpTunnel.blocks.isEmpty());
        Collector7 collector7 = manager.collector7;
        manager.release();
        assertEquals("released", collector7.state);
        assertNull(manager.collector7);

        GatherSettings.gatherSwitch = true;
        GatherManager oneShot = new GatherManager(looper, () -> completions++);
        oneShot.startGathering();
        fix(30, 120, 0, 0);
        assertEquals(1, UpTunnel.blocks.get(7).size());
        assertEquals(1, completions);
        assertEquals("stopped", oneShot.collector1.state);
        assertFalse(oneShot.running);
    }

    @Test
    public void gnssStrategyMarksOutliersAndOffsetsPoints() {
        GnssGatherStrategy strategy = new GnssGatherStrategy(looper, () -> completions++);
        strategy.startUpdates();
        long t = System.currentTimeMillis();
        fix(30, 120, 10, t);
        fix(30 + 25 / 110852.0, 120, 10, t + 1500);
        assertEquals(1, completions);
        assertTrue(strategy.isAvailable());
        fix(30 + 35 / 110852.0, 120, 10, t + 2500);
        assertEquals(2, completions);
        assertFalse(strategy.isAvailable());
        strategy.stopUpdates();

        AmapLocation from = strategy.lastLocation;
        AmapLocation moved = strategy.offsetLocation(from, 100, 0);
        assertEquals(100, from.distanceTo(moved), 0.5);
        assertEquals(from.getLatitude(), moved.getLatitude(), 1e-9);
    }

    @Test
    public void errorsAreStoredOnceAndGoUpInOneBatch() throws Exception {
        UploadQueue queue = (UploadQueue) SessionRegistry.getInstance().listeners
                .get(SessionRegistry.getInstance().listeners.size() - 1);
        CacheStore cache = ServiceLocator.get(CacheProvider.class).get(CacheKey.monitor_collect_data.toString());
        setBaseUrl("http://127.0.0.1:1");
        queue.reportError("m0", "t", "1", "info", "p", "trace", "app");
        queue.reportError("m0", "t", "1", "info", "p", "trace", "app");
        waitUntil(() -> cache.getAll().size() == 1);
        for (int i = 1; i < 20; i++) {
            queue.reportError("m" + i, "t", "1", "info", "p", "trace", "app");
        }
        waitUntil(() -> !queue.uploading);
        assertEquals(20, cache.getAll().size());

        File folder = Files.createTempDirectory("errors").toFile();
        HttpServer server = AppServer.start(folder, 0);
        setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        queue.reportError("m19", "t", "1", "info", "p", "trace", "app");
        waitUntil(() -> cache.getAll().isEmpty());
        server.stop(0);
        File[] reports = folder.listFiles();
        assertEquals(1, reports.length);
        assertEquals(20, new JSONObject(new String(Files.readAllBytes(reports[0].toPath()))).getJSONArray("errors").length());
    }

    @Test
    public void settingStoreWritesTheEncodedValueToEachFlaggedStore() throws Exception {
        SettingStore.instance = null;
        SettingStore store = SettingStore.getInstance(app);
        store.setKey("adiu");
        SharedPreferences prefs = app.getSharedPreferences("SU2hhcmVkUHJlZmVyZW5jZUFkaXU", Context.MODE_PRIVATE);
        store.updateValue("id-1", 0x100);
        waitUntil(() -> "aWQtMQ==".equals(prefs.getString("adiu", null)));
        store.updateValue("id-2", 0x10);
        File external = new File(app.getExternalFilesDir(null), "adiu");
        waitUntil(() -> external.isFile() && external.length() == 8);
        assertEquals(List.of("aWQtMg=="), Files.readAllLines(external.toPath()));
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        store.updateValue("id-3", 0x101);
        waitUntil(() -> "aWQtMw==".equals(prefs.getString("adiu", null)));
        assertNull(Settings.System.getString(app.getContentResolver(), "adiu"));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        store.updateValue("id-4", 0x1);
        waitUntil(() -> "aWQtNA==".equals(Settings.System.getString(app.getContentResolver(), "adiu")));
    }

    /** A passive GNSS fix heading north. */
    private void fix(double latitude, double longitude, float speed, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setAccuracy(4);
        location.setTime(time);
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    private void setBaseUrl(String url) {
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("base_url", url).apply();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the serial worker's queue and the main looper until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ThreadPool.getInstance().getExecutor().execute(done::countDown);
            done.await(5, TimeUnit.SECONDS);
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
