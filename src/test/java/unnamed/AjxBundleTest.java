package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.Ajx;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.ajx3.upgrade.NativeDownLoadPage;

import org.json.JSONObject;
import server.AppServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The AJX bundle start and hot update, against the update-server replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AjxBundleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AjxBundleManager manager = AjxBundleManager.getInstance();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // The manager, the patch manager and the engine stand-in live as long as the process.
        manager.bundleNames.clear();
        manager.bundleInfos.clear();
        manager.engineBundleNames.clear();
        manager.engineBundleInfos.clear();
        manager.initialized = false;
        manager.cachePublishId = null;
        manager.configJson = null;
        manager.pendingSink = null;
        manager.pendingDelivery.set(false);
        manager.clearPatches();
        PatchManager.getInstance().processedPatches.clear();
        AjxFileInfo.patchLists.clear();
        AjxFileInfo.base = null;
        Ajx.getInstance().lastModuleData = null;
        folder = Files.createTempDirectory("bundles").toFile();
        server = AppServer.start(folder, 0);
        setting("base_url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void setting(String key, Object value) {
        if (value instanceof Boolean) {
            app.getSharedPreferences("app_config", 0).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            app.getSharedPreferences("app_config", 0).edit().putString(key, (String) value).commit();
        }
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private JSONObject stateAfter10s() throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        return new JSONObject(Ajx.getInstance().lastModuleData);
    }

    private AjxBundleManager.StartCallback recorder() {
        return new AjxBundleManager.StartCallback() {
            @Override
            public void onReady() {
                events.add("ready");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        };
    }

    /** The legacy registry as saved by an earlier run: bundle a at the version of "A1", b older. */
    private void savedRegistry() throws Exception {
        HashMap<String, BundleInfo> infos = new HashMap<>();
        infos.put("a", new BundleInfo("a", "a.ajx", "all"));
        infos.put("b", new BundleInfo("b", "b.ajx", "all"));
        infos.get("a").setVersions("", MapJsonUtil.digest(FileUtils.readBytes(write(new File(folder, "a.ajx"), "A1"))));
        write(new File(folder, "b.ajx"), "B2");
        LegacySpStore.setBundleNamesSp(app, "a;b");
        LegacySpStore.setBundleInfoSp(app, BundleInfo.joinBundles(Arrays.asList("a", "b"), infos));
    }

    @Test
    public void appStartSwitchesTheBaseAndChecksTheTenant() throws Exception {
        setting("tenant_id", "T1");
        setting("one_app", true);
        File base = new File(app.getFilesDir(), "T1/ajxbase");
        write(new File(base, "bundle_info.json"), "{\"bundles\":[{\"name\":\"home\",\"fileName\":\"home.ajx\"}]}");
        File constApp = write(new File(base, "ajx_bundle_driver_resource/saas/const/const_app.json"),
                "{\"productId\":\"p1\",\"eid\":\"T1\"}");

        manager.initDirs(app);
        manager.startLoad(false, true, recorder(), false);

        assertEquals(base.getAbsolutePath(), manager.getBaseDirPath());
        assertEquals(new File(app.getFilesDir(), "T1/ajxdiff").getAbsolutePath(), manager.getEngineDirPath());
        assertEquals(base.getAbsolutePath(), AjxFileInfo.base.baseDir);
        assertEquals(manager.getEngineDirPath(), AjxFileInfo.base.diffDir);
        assertEquals(Arrays.asList("ready"), events);
        assertTrue(MultiBundleCache.isEngineSwitchOn(app));

        write(constApp, "{\"productId\":\"p1\",\"eid\":\"X\"}");
        manager.startLoad(false, true, recorder(), false);
        assertEquals(Arrays.asList("ready", "error"), events);
        assertEquals(-1, MultiBundleCache.getMultiLoginCpState(0, app));
    }

    @Test
    public void legacyHotUpdateDownloadsOnlyTheNewerBundle() throws Exception {
        setting("tenant_id", "T2");
        savedRegistry();

        ServiceLocator.get(AjxService.class).startEngine(app);
        await(() -> !AjxFileInfo.patchLists.isEmpty());

        File diff = new File(app.getFilesDir(), "T2/ajxdiff");
        assertEquals("[{\"bundleName\":\"b\",\"fileName\":\"b.ajx\"}]", AjxFileInfo.patchLists.get(0));
        assertEquals("B2", read(new File(diff, "b.ajx")));
        assertFalse(new File(diff, "a.ajx").exists());
        String checksumB = MapJsonUtil.digest(FileUtils.readBytes(new File(folder, "b.ajx")));
        assertTrue(LegacySpStore.getBundleInfoSp(app).contains(checksumB));
        JSONObject state = stateAfter10s();
        assertEquals("2", state.getString("type"));
        assertEquals("b:" + checksumB + ";", state.getString("downloadVersion"));

        // The server publishes the same update again: it is dropped.
        manager.bundleInfos.get("b").reset();
        Ajx.getInstance().lastModuleData = null;
        manager.checkUpdate("1");
        await(() -> ShadowLog.getLogsForTag("AjxTrace").stream().anyMatch(l -> l.msg.contains("same_publishID")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, AjxFileInfo.patchLists.size());
        assertNull(Ajx.getInstance().lastModuleData);
    }

    @Test
    public void noPackagesSendNothingAndABadChecksumIsNotApplied() throws Exception {
        setting("tenant_id", "T3");
        manager.initDirs(app);
        manager.checkUpdate("1");
        assertEquals("1", stateAfter10s().getString("type"));

        write(new File(folder, "b.ajx"), "B2");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/b.ajx";
        manager.engineCache.applyResponse("{\"publishOrderId\":\"p9\",\"groups\":[{\"bundles\":[{\"name\":\"b\","
                + "\"fileName\":\"b.ajx\",\"url\":\"" + url + "\",\"checksum\":\"00\"}]}]}", false);
        await(() -> !manager.engineCache.isGroupsPending());
        assertTrue(AjxFileInfo.patchLists.isEmpty());
        assertFalse(new File(manager.getEngineDirPath(), "b.ajx").exists());
        assertFalse(LegacySpStore.getGroupsJson(app).isEmpty());
    }

    @Test
    public void checkAndRequestUpdateCountsTheDownload() throws Exception {
        setting("tenant_id", "T4");
        setting("one_app", true);
        manager.initDirs(app);
        List<UpdateResult> results = new ArrayList<>();
        setting("base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        manager.checkAndRequestUpdate(results::add);
        await(() -> results.size() == 1);
        assertEquals(0, results.get(0).count);
        assertEquals(0L, results.get(0).totalSize);

        write(new File(folder, "home.ajx"), "H1");
        write(new File(folder, "ride.ajx"), "R22");
        setting("base_url", "http://127.0.0.1:" + server.getAddress().getPort());
        manager.checkAndRequestUpdate(results::add);
        await(() -> results.size() == 2);
        assertEquals(2, results.get(1).count);
        assertEquals(5L, results.get(1).totalSize);
    }

    @Test
    public void rollbackRunsThePatchesAndDeliversTheConfigOnce() throws Exception {
        setting("tenant_id", "T5");
        savedRegistry();
        String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        String checksum = MapJsonUtil.digest(FileUtils.readBytes(write(new File(folder, "a_prev.bin"), "A0")));
        String rollback = "{\"bundles\":[{\"name\":\"a\",\"fileName\":\"a_prev.bin\",\"url\":\"" + files
                + "a_prev.bin\",\"checksum\":\"" + checksum + "\"}]}";
        write(new File(folder, "rollback.json"), "{\"rollbackInfo\":" + rollback
                + ",\"groups\":[{\"bundles\":[{\"name\":\"a\",\"fileName\":\"a.ajx\"}]}]}");
        manager.initDirs(app);
        manager.checkUpdate("1");
        await(() -> !PatchManager.getInstance().processedPatches.isEmpty() && !PatchManager.getInstance().running);

        assertEquals("A0", read(new File(manager.getEngineDirPath(), "a_prev.bin")));
        assertEquals(checksum, manager.bundleInfos.get("a").getCurrentVersion());
        assertTrue(LegacySpStore.getBundleInfoSp(app).contains(checksum));
        List<String> sent = new ArrayList<>();
        manager.setPendingSink(sent::add);
        manager.setPendingSink(sent::add);
        assertEquals(1, sent.size());
        assertEquals(new JSONObject(rollback).toString(), new JSONObject(sent.get(0)).toString());

        // A later run with nothing to patch saves and applies nothing of this one.
        PatchManager.getInstance().enqueuePatches(new ArrayList<>());
        assertTrue(manager.getPatchNames().isEmpty());
    }

    @Test
    public void domainMappingUrlsAndMultiCache() {
        DomainMapping mapping = DomainMapping.fromJson("{\"lookupIp\":\"127.0.0.1\",\"domainMapping\":\"{\\\"x\\\":{\\\"a\\\":1},\\\"y\\\":2}\"}");
        assertEquals("127.0.0.1", mapping.lookupIp);
        assertEquals(Arrays.asList("x"), new ArrayList<>(DomainMapping.parseDomainMap(mapping.domainMapping).keySet()));
        assertNull(DomainMapping.fromJson("bad"));
        assertTrue(DomainMapping.parseDomainMap("bad").isEmpty());
        assertEquals("drivermap://ajx?path=", AjxUrls.AJX_PATH_PREFIX);

        MultiBundleCache.setMultiLoginCpState(0, app, -1);
        MultiBundleCache.setMultiBundleNames(app, "a");
        MultiBundleCache.setEngineSwitchState(app, true);
        MultiBundleCache.resetMultiCache();
        assertEquals(0, MultiBundleCache.getMultiLoginCpState(0, app));
        assertEquals("", MultiBundleCache.getMultiBundleNames(app));
        assertTrue(MultiBundleCache.isEngineSwitchOn(app));
    }

    private HostPage downloadPage() {
        HostPage page = MapBridge.getTopPage();
        assertTrue(page instanceof NativeDownLoadPage);
        return page;
    }

    @Test
    public void loadWithUpdateDownloadsTheBaseOnItsPage() throws Exception {
        startedOneApp("T6");
        List<String> steps = new ArrayList<>();
        manager.loadWithUpdate(args -> events.add("js"), null);
        // Only as far as the page's opening, which comes before the reply.
        while (!(MapBridge.getTopPage() instanceof NativeDownLoadPage)) {
            shadowOf(getMainLooper()).runOneTask();
        }
        HostPage page = downloadPage();
        assertEquals(0, page.getParams().getInt("only_load_no_down", -1));
        AjxBundleManager.UpdateListener pageListener = manager.updateListener;
        manager.setUpdateListener((result, step) -> {
            steps.add(step + ":" + result.loaded + "/" + result.total);
            pageListener.onUpdate(result, step);
        });
        await(() -> events.contains("js"));

        assertEquals(Arrays.asList("4:0/5"), steps);
        assertEquals("ready", ((TextView) page.getView()).getText().toString());
        File base = new File(app.getFilesDir(), "T6/ajxbase");
        assertTrue(new File(base, "bundle_info.json").isFile());
        assertEquals("R22", read(new File(base, "ride.ajx")));

        // The next start loads the downloaded base; the page then only loads.
        write(new File(base, "ajx_bundle_driver_resource/saas/const/const_app.json"), "{\"productId\":\"p\",\"eid\":\"T6\"}");
        manager.startLoad(false, true, recorder(), false);
        List<String> checks = new ArrayList<>();
        server.removeContext("/api/v1/common/ajx/update/web");
        server.createContext("/api/v1/common/ajx/update/web", exchange -> checks.add("check"));
        manager.loadWithUpdate(args -> events.add("js2"), null);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, downloadPage().getParams().getInt("only_load_no_down", -1));
        // The download the first run could not hand to the engine (it had no base yet) resumes.
        await(() -> !manager.patchCache.isDownloading());
        assertEquals(Arrays.asList("js", "ready", "js2"), events);
        assertTrue(checks.isEmpty());
        assertEquals(1, MultiBundleCache.getMultiLoginCpState(0, app));
    }

    @Test
    public void patchEffectsAndQueries() throws Exception {
        setting("tenant_id", "T7");
        savedRegistry();
        ServiceLocator.get(CacheProvider.class).get("feature_flags").putInt("patch_mode", 1);
        ServiceLocator.get(AjxService.class).startEngine(app);
        await(() -> !manager.getPatchNames().isEmpty());
        assertTrue(AjxFileInfo.patchLists.isEmpty());
        manager.applyPatchEffects();
        assertEquals(Arrays.asList("[{\"bundleName\":\"b\",\"fileName\":\"b.ajx\"}]"), AjxFileInfo.patchLists);
        assertTrue(manager.getPatchNames().isEmpty());
        assertTrue(new File(manager.getEngineDirPath(), "b.ajx").isFile());

        assertEquals(new File(app.getFilesDir(), "T7/ajxbase/a.ajx").getAbsolutePath(), manager.getBundlePath("a"));
        assertEquals("", manager.getBundlePath("c"));
        BundleInfo a = manager.getBundleInfo("a");
        a.checkInterval = 600;
        a.lastCheckTime = System.currentTimeMillis();
        assertFalse(manager.needsUpdate("a"));
        a.lastCheckTime -= 600000;
        assertTrue(manager.needsUpdate("a"));
    }

    @Test
    public void aCompleteBundleIsFetchedAgainOnlyWhenItsFileIsGone() throws Exception {
        setting("tenant_id", "T10");
        manager.initDirs(app);
        DiffBundleManager cache = new DiffBundleManager(app);
        cache.bundleDir = write(new File(folder, "base/home.ajx"), "H1").getParent();
        for (String name : Arrays.asList("home", "ride")) {
            BundleState state = new BundleState();
            state.name = name;
            state.status = 2;
            cache.bundleNames.add(name);
            cache.bundleInfoMap.put(name, state);
        }
        assertFalse(cache.shouldPreload(new BundleUpdateItem(app, "{\"name\":\"home\",\"fileName\":\"home.ajx\"}", false)));
        assertTrue(cache.shouldPreload(new BundleUpdateItem(app, "{\"name\":\"ride\",\"fileName\":\"ride.ajx\"}", false)));
    }

    /** The app started in one-app mode with two bundles on the server. */
    private void startedOneApp(String tenant) throws Exception {
        setting("tenant_id", tenant);
        setting("one_app", true);
        write(new File(folder, "home.ajx"), "H1");
        write(new File(folder, "ride.ajx"), "R22");
        ServiceLocator.get(AgreementService.class).agree();
        Robolectric.buildActivity(NewMapActivity.class).setup();
    }

    /** The app started in one-app mode with two bundles on the server, after its first check. */
    private List<UpdateResult> checkedOneApp(String tenant) throws Exception {
        startedOneApp(tenant);
        List<UpdateResult> results = new ArrayList<>();
        manager.checkAndRequestUpdate(results::add);
        await(() -> results.size() == 1);
        return results;
    }

    @Test
    public void aPausedDownloadResumesFromItsSavedGroups() throws Exception {
        List<UpdateResult> results = checkedOneApp("T8");
        manager.checkAndRequestUpdate(results::add);
        assertNull(results.get(1));
        assertFalse(MultiBundleCache.getLastCheckUpdateTask(app).isEmpty());
        manager.cancelLoadingTasks();
        assertFalse(manager.patchCache.isDownloading());

        manager.loadWithUpdate(args -> events.add("js"), null);
        await(() -> events.contains("js") && !manager.patchCache.isDownloading());
        File base = new File(app.getFilesDir(), "T8/ajxbase");
        assertEquals("H1", read(new File(base, "home.ajx")));
        assertEquals("R22", read(new File(base, "ride.ajx")));
        String breakInfo = MultiBundleCache.getBaseBundleBreakInfo(app, AppConfig.INSTANCE.getBaseBundleName());
        assertEquals(2, breakInfo.split("\"status\":2").length - 1);
    }

    @Test
    public void afterCancelPatchLoadTheNextLoadWithUpdateDownloadsWhatIsLeft() throws Exception {
        checkedOneApp("T9");
        manager.cancelPatchLoad();

        manager.loadWithUpdate(args -> events.add("js"), null);
        await(() -> events.contains("js") && !manager.patchCache.isDownloading());
        assertEquals("R22", read(new File(app.getFilesDir(), "T9/ajxbase/ride.ajx")));

        // With nothing left to resume or on the server, the ready base is kept and the page still
        // calls the JS.
        MultiBundleCache.setLastCheckUpdateTask(app, "");
        new File(folder, "home.ajx").delete();
        new File(folder, "ride.ajx").delete();
        manager.loadWithUpdate(args -> events.add("js2"), null);
        await(() -> events.contains("js2"));
        assertEquals("ready", ((TextView) downloadPage().getView()).getText().toString());
    }
}
