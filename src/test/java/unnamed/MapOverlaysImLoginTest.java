package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMMsgContentType;
import com.alibaba.android.ark.AIMMsgSendMessage;
import com.alibaba.android.ark.AIMMsgTextContent;
import com.alibaba.android.ark.AIMUserId;
import com.amap.api.maps.AMap;
import com.amap.sctx.service.SCTXServiceManager;
import com.amap.sctx.service.interfaces.IAMapNaviService;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.onekeylogin.core.OneKeyLoginImpl;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The map overlays on the running activity's map, the IM message helpers, one-key login. */
@RunWith(RobolectricTestRunner.class)
public class MapOverlaysImLoginTest {
    private AMap map;

    private MapOverlayManager start() {
        ServiceLocator.get(AgreementService.class).agree();
        map = Robolectric.buildActivity(NewMapActivity.class).setup().get().getAMapInstance();
        return ServiceLocator.get(MapOverlayManager.class);
    }

    private static String point(double latitude, double longitude) {
        return "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}";
    }

    private static String markers(String... points) {
        return "{\"points\":[" + String.join(",", points) + "]}";
    }

    @Test
    public void pointOverlayShowsItsItemsAndRemovingItClearsThem() {
        MapOverlayManager overlays = start();
        int overlay = overlays.addPointOverlay(map, "{}");
        overlays.setPointOverlayData(overlay, 0, point(30, 120));
        int first = overlays.addPointItem(map, point(31, 121));
        int second = overlays.addPointItem(map, point(32, 122));
        overlays.attachItems(overlay, new int[]{first, second});
        overlays.attachPoint(overlay, 0);
        overlays.setOverlayVisible(overlay, 1, 1);

        assertEquals(2, overlays.getOverlayStatus(overlay));
        assertEquals(2, map.markers.size());
        assertSame(overlays.pointItems.get(second), overlays.findOverlay(second));
        overlays.removeOverlay(overlay);
        assertTrue(map.markers.isEmpty());
        assertNull(overlays.getPointCenter(first));
        assertEquals(-1, overlays.getOverlayStatus(overlay));
        assertEquals(-1, overlays.addPointItem(map, "{}"));
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void fitBoundsFramesAllMarkerOverlaysWithTheMarginsInPx() {
        MapOverlayManager overlays = start();
        overlays.addMarkerOverlay(map, markers(point(30, 120), point(31, 121)));
        int south = overlays.addMarkerOverlay(map, markers(point(29, 122)));
        overlays.updateMargins(map, "{\"marginLeft\":10,\"marginTop\":20,\"marginRight\":30,\"marginBottom\":40}");

        assertEquals(3, map.markers.size());
        assertEquals(new Rect(20, 40, 60, 80), map.cameraPadding);
        assertEquals(29, map.cameraBounds.southwest.latitude, 0);
        assertEquals(122, map.cameraBounds.northeast.longitude, 0);
        overlays.removeMarkerOverlay(map, south);
        assertEquals(2, map.markers.size());
        assertEquals(30, map.cameraBounds.southwest.latitude, 0);
        assertEquals(121, map.cameraBounds.northeast.longitude, 0);
    }

    @Test
    public void heatMapCountsTheWeightInTheQueriedCell() {
        MapOverlayManager overlays = start();
        overlays.updateHeatMap(map, "{\"weight_data\":[" + "{\"latitude\":30.0005,\"longitude\":120.0005,\"count\":3},"
                + "{\"latitude\":30.001,\"longitude\":120.001,\"count\":4},{\"latitude\":31,\"longitude\":121,\"count\":5}],"
                + "\"colors\":[\"#ff0000\",\"#0000ff\"]}");

        assertEquals(1, map.heatMapLayers.size());
        assertEquals("{\"count\":7}", overlays.queryHeatPoint(point(30.0005, 120.0005)));
        assertEquals("", overlays.queryHeatPoint("not json"));
        // Options that do not parse keep the shown layer.
        overlays.updateHeatMap(map, "not json");
        assertEquals("{\"count\":7}", overlays.queryHeatPoint(point(30.0005, 120.0005)));
        overlays.removeHeatMap();
        assertTrue(map.heatMapLayers.isEmpty());
        assertEquals("{\"count\":0}", overlays.queryHeatPoint(point(31, 121)));
    }

    @Test
    public void cameraMovesKeepTheZoomBelowZeroAndFollowTheLocationFix() {
        MapOverlayManager overlays = start();
        overlays.moveCamera(map, 30, 120, 15);
        overlays.moveCamera(map, 31, 121, -1);
        assertEquals(31, map.getCameraPosition().target.latitude, 0);
        assertEquals(15, map.getCameraPosition().zoom, 0);

        LocationManager manager = (LocationManager) AMapAppGlobal.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ServiceLocator.get(LocationService.class).startLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40);
        fix.setLongitude(116);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        overlays.moveCameraToLocation(map, 12);
        assertEquals(40, map.cameraTarget.latitude, 0);
        assertEquals(116, map.cameraTarget.longitude, 0);
        assertEquals(12, map.cameraZoom, 0);
    }

    @Test
    public void aSceneGoesToTheSctxServiceAndAnythingElseToTheJsMapView() {
        MapOverlayManager overlays = start();
        List<Object> jsCalls = new ArrayList<>();
        ServiceLocator.get(MapAjxService.class).modules.put("mapView", args -> jsCalls.add(args[0]));
        SCTXServiceManager.NaviService navi = (SCTXServiceManager.NaviService) SCTXServiceManager.getService(IAMapNaviService.class);

        overlays.showScene("{\"name\":\"pickup\",\"points\":[" + point(30, 120) + "]}");
        assertTrue(navi.scenes.contains(overlays.overlayScene));
        assertEquals("pickup", overlays.overlayScene.name);
        Object scene = overlays.overlayScene;
        overlays.showScene("{\"grid\":[1,2]}");
        assertFalse(navi.scenes.contains(scene));
        assertEquals(Collections.singletonList("{\"action\":\"ajx.addGridHeatmap\",\"json\":\"{\\\"grid\\\":[1,2]}\"}"), jsCalls);
    }

    @Test
    public void clearEmptiesTheMapAndRestartsTheIds() {
        MapOverlayManager overlays = start();
        int overlay = overlays.addPointOverlay(map, "{}");
        overlays.attachPointItem(overlay, overlays.addPointItem(map, point(30, 120)));
        overlays.addPointItem(map, point(32, 122));
        overlays.addMarkerOverlay(map, markers(point(31, 121)));
        overlays.setZoomMin(overlay, 3);

        overlays.clear();
        assertTrue(map.markers.isEmpty());
        assertTrue(overlays.getZoomRanges().isEmpty());
        assertEquals(1, overlays.addPointOverlay(map, "{}"));
    }

    @Test
    public void sendMessagesGoToTheReceiverAndSelfAndReceivedOnesBecomeJson() throws Exception {
        AMapAppGlobal.getApplication().getSharedPreferences("sign_in", Context.MODE_PRIVATE).edit().putString("user_id", "me").commit();
        AIMUserId driver = new AIMUserId("driver");
        AIMMsgSendMessage text = MessageUtils.buildSendMessage(new TextMessage("hi"), driver, "u1");
        assertEquals("hi", text.content.textContent.text);
        assertSame(driver, text.receivers.get(0));
        assertEquals("me", text.receivers.get(1).uid);

        File png = Files.createTempFile("photo", ".png").toFile();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        AIMMsgSendMessage image = MessageUtils.buildSendMessage(new ImageMessage(png.getPath()), driver, "u2");
        assertEquals("image/png", image.content.imageContent.mimeType);
        assertEquals(3, image.content.imageContent.width);
        assertEquals(2, image.content.imageContent.height);
        assertEquals(png.length(), image.content.imageContent.size);
        AIMMsgSendMessage custom = MessageUtils.buildSendMessage(new CustomMessage(7, new byte[]{1}, "t", "s"), driver, "u3");
        assertEquals(7, custom.content.customContent.type);
        try {
            MessageUtils.buildSendMessage(new BaseMessage(AIMMsgContentType.CONTENT_TYPE_VIDEO), driver, "u4");
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().endsWith(": 4"));
        }

        AIMMessage mine = received("m1", "me");
        AIMMessage theirs = received("m2", "driver");
        JSONArray json = MessageUtils.toJsonArray(MessageUtils.wrapMessages(Arrays.asList(mine, theirs)));
        assertEquals(2, json.length());
        assertEquals("m2", json.getJSONObject(1).getString("mid"));
        assertEquals("hello", json.getJSONObject(1).getString("text"));
        assertTrue(MessageUtils.isSentByMe(mine));
        assertFalse(MessageUtils.isSentByMe(theirs));
        assertEquals(Arrays.asList("1", "a"), MessageUtils.parseMessageIds("[1,\"a\"]"));
        assertEquals(Collections.singletonList("x"), MessageUtils.parseMessageIds("x"));
    }

    private static AIMMessage received(String mid, String sender) {
        AIMMessage message = new AIMMessage();
        message.mid = mid;
        message.sender = new AIMUserId(sender);
        message.content = new AIMMsgContent();
        message.content.contentType = AIMMsgContentType.CONTENT_TYPE_TEXT;
        message.content.textContent = new AIMMsgTextContent("hello", "", null);
        return message;
    }

    @Test
    public void oneKeyLoginReachesTheCarrierServiceThroughTheProxy() {
        OneKeyLoginService login = (OneKeyLoginService) ServiceLocator.get(OneKeyLogin.class);
        List<String> heard = new ArrayList<>();
        LoginCallback callback = (result, message) -> heard.add(result + " " + message);
        login.getUMLoginMask(callback);
        login.getUMLoginToken(callback);
        login.isSupportUMLogin(callback);

        assertEquals(Collections.nCopies(3, "null not supported"), heard);
        assertSame(ServiceLocator.get(ConfigProvider.class).getAppContext(), login.appContext);
        assertTrue(((ServiceProxyHandler) Proxy.getInvocationHandler(login.delegate)).target instanceof OneKeyLoginImpl);
    }
}
