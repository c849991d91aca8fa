/*
 * Keeps integer-keyed registries of map overlays drawn on an AMap: point overlays, screen
 * overlays, marker overlays and standalone point items, all numbered from one shared counter.
 * Snapshots are numbered by a separate counter and held in an LRU cache. The screen overlays and
 * point items built here receive that cache. Each add method returns an id, and later calls pass
 * that id back to find the object. An unknown id is mostly ignored. Marker overlays also record
 * their corner coordinates, and fitBounds frames all of them inside the pixel margins set by
 * updateMargins. The manager also owns at most one heat map layer and one custom overlay scene,
 * and clear() releases the overlays and restarts both counters.
 */
package unnamed;

import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapItem;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.WeightedLatLng;
import com.amap.sctx.driver.overlay.CustomOverlayScene;
import com.amap.sctx.service.SCTXServiceManager;
import com.amap.sctx.service.interfaces.IAMapNaviService;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.valdevia.ajx3.modules.sdk.PointItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapOverlayManager {
    /**
     * Set to true by moveCameraSmoothly and animateCameraTo, and set to false through setMoving or
     * at the end of moveCameraSmoothly's wait. It is volatile so a thread polling it sees a change
     * made on another thread.
     */
    public volatile boolean cameraMoving;
    public CustomOverlayScene overlayScene;
    public HeatMapLayer heatMapLayer;
    /**
     * Holds at most 100 entries, and past that LruCache drops the least recently used one. Entries
     * are keyed by values of snapshotIds, so a snapshot id can equal an overlay id without
     * clashing.
     */
    public LruCache<Integer, AjxOverlay> snapshotCache = new LruCache<>(100);
    public final AtomicInteger snapshotIds = new AtomicInteger(0);
    public Map<Integer, Range> zoomRanges = new HashMap<>();
    public final Map<Integer, PointOverlay> pointOverlays = new ConcurrentHashMap<>();
    public final Map<Integer, PointItem> pointItems = new ConcurrentHashMap<>();        // 全部 PointItem （包括PointOverlay中的）
    public final Map<Integer, ScreenOverlay> screenOverlays = new ConcurrentHashMap<>();
    public final Map<Integer, MarkerOverlay> markerOverlays = new ConcurrentHashMap<>();
    /**
     * A single sequence shared by addPointOverlay, addScreenOverlay, addMarkerOverlay and
     * addPointItem, so within one lifetime an id belongs to at most one of their registries.
     * findOverlay depends on that. clear() sets it back to 0, so ids restart at 1.
     */
    public AtomicInteger overlayIds = new AtomicInteger(0);
    /**
     * All four margins are in pixels. They are converted from standard units in updateMargins and
     * used as padding in fitBounds.
     */
    public volatile int marginLeft = 0;
    public volatile int marginRight = 0;
    public volatile int marginTop = 0;
    public volatile int marginBottom = 0;
    /**
     * Maps a marker overlay id to the corner coordinates returned by its getBounds. fitBounds
     * takes the union of every entry.
     */
    public Map<Integer, LatLng[]> overlayBounds = new ConcurrentHashMap<>();

    /**
     * Like the other point item setters, an id that is not in pointItems is ignored silently.
     */
    public void setPointAnchor(int itemId, double x, double y, int offsetX, int offsetY) {
        PointItem pointItem = pointItems.get(itemId);
        if (pointItem == null) {
            return;
        }
        pointItem.setAnchor(x, y, offsetX, offsetY);
    }


    /**
     * The id is taken before loading, and the overlay is stored without checking anything that
     * load reports.
     */
    public int addPointOverlay(AMap map, String options) {
        int id = overlayIds.incrementAndGet();
        PointOverlay pointOverlay = new PointOverlay(map, id);
        pointOverlay.load(options);
        pointOverlays.put(id, pointOverlay);
        return id;
    }


    /**
     * Returns the live map rather than a copy, so callers see later setZoomMin and setZoomMax
     * changes.
     */
    public Map<Integer, Range> getZoomRanges() {
        return zoomRanges;
    }


    public void setPointOverlayData(int overlayId, int index, String data) {
        PointOverlay pointOverlay = pointOverlays.get(overlayId);
        if (pointOverlay == null) {
            return;
        }
        pointOverlay.setData(index, data);
    }


    /**
     * Searches in a fixed order: first point overlay ids, then the children of each point overlay,
     * then screen overlay ids, then the children of each screen overlay, and last marker overlays.
     * For example, if id 7 is an item inside point overlay 3, the direct lookup misses and the
     * loop over point overlays finds it. It returns null when no registry knows the id.
     */
    public Overlay findOverlay(int overlayId) {
        // overlayId 是 PointOverlay id ?
        PointOverlay pointOverlay = pointOverlays.get(overlayId);
        if (pointOverlay != null) {
            return pointOverlay;
        }
        // overlayId 是 PointOverlay 里的一个 Overlay ?
        for (PointOverlay value : pointOverlays.values()) {
            Overlay overlay = value.find(overlayId);
            if (overlay != null) {
                return overlay;
            }
        }
        // overlayId 是 ScreenOverlay id ?
        ScreenOverlay screenOverlay = screenOverlays.get(overlayId);
        if (screenOverlay != null) {
            return screenOverlay;
        }
        // overlayId 是 ScreenOverlay 里的一个 Overlay ?
        for (ScreenOverlay value : screenOverlays.values()) {
            Overlay overlay = value.find(overlayId);
            if (overlay != null) {
                return overlay;
            }
        }
        return markerOverlays.get(overlayId);
    }


    /**
     * The id is used up even when load fails. In that case the returned id is never registered,
     * and later lookups with it find nothing.
     */
    public int addScreenOverlay(AMap map, String options) {
        int id = overlayIds.incrementAndGet();
        ScreenOverlay screenOverlay = new ScreenOverlay(map, id, snapshotCache);
        if (screenOverlay.load(options)) {
            screenOverlay.show();
            screenOverlays.put(id, screenOverlay);
        }
        return id;
    }


    /**
     * Removing entries while iterating the key set works because ConcurrentHashMap iterators are
     * weakly consistent. The bounds are cleared, but the camera is not refitted.
     */
    public void clearMarkerOverlays() {
        if (!markerOverlays.isEmpty()) {
            for (int id : markerOverlays.keySet()) {
                MarkerOverlay overlay = markerOverlays.get(id);
                if (overlay != null) {
                    overlay.release();
                    markerOverlays.remove(id);
                }
            }
        }
        overlayBounds.clear();
    }


    public void attachPoint(int overlayId, int pointId) {
        PointOverlay pointOverlay = pointOverlays.get(overlayId);
        if (pointOverlay == null) {
            return;
        }
        pointOverlay.attach(pointId);
    }


    /**
     * Each point id is handed to PointOverlay.attach unchecked, whereas attachItems first looks
     * the ids up in pointItems.
     */
    public void attachPoints(int overlayId, int[] pointIds) {
        PointOverlay pointOverlay = pointOverlays.get(overlayId);
        if (pointOverlay == null) {
            return;
        }
        for (int pointId : pointIds) {
            pointOverlay.attach(pointId);
        }
    }


    /**
     * A new range gets Double.MAX_VALUE as its upper bound, so it has effectively no maximum until
     * setZoomMax sets one.
     */
    public void setZoomMin(int overlayId, double min) {
        if (zoomRanges == null) {
            zoomRanges = new HashMap<>();
        }
        Range range = zoomRanges.get(overlayId);
        if (range == null) {
            range = new Range(min, Double.MAX_VALUE);
            zoomRanges.put(overlayId, range);
        } else {
            range.min = min;
        }
    }


    /**
     * clearAllOverlays must run before the maps are emptied, otherwise the overlays would be
     * dropped without being cleared or released.
     */
    public synchronized void clear() {
        snapshotCache.evictAll();
        snapshotIds.set(0);
        zoomRanges.clear();
        clearAllOverlays();
        pointOverlays.clear();
        pointItems.clear();
        screenOverlays.clear();
        markerOverlays.clear();
        overlayIds.set(0);
        overlayBounds.clear();
    }


    /**
     * Returns the two values from getCenter boxed in an array, or null for an unknown id.
     */
    public Object[] getScreenOverlayCenter(int id) {
        ScreenOverlay overlay = screenOverlays.get(id);
        if (overlay != null) {
            double[] point = overlay.getCenter();
            return new Object[]{point[0], point[1]};
        }
        return null;
    }


    /**
     * Any negative zoom keeps the current zoom level, not only -1.
     */
    public void moveCamera(AMap map, double latitude, double longitude, float zoom) {
        // 当 zoom = -1 的时候，不改变地图大小
        if (zoom < 0) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }


    public void setOverlayMode(int id, int mode) {
        PointOverlay pointOverlay = pointOverlays.get(id);
        if (pointOverlay == null) {
            return;
        }
        pointOverlay.setMode(mode);
    }


    public void removeOverlayScene() {
        if (overlayScene != null) {
            SCTXServiceManager.getService(IAMapNaviService.class).removeCustomOverlayScene(overlayScene);
            overlayScene = null;
        }
    }


    public void setScreenOverlayFlag(int id, int flag) {
        ScreenOverlay screenOverlay = screenOverlays.get(id);
        if (screenOverlay != null) {
            screenOverlay.setFlag(flag);
        }
    }


    /**
     * The bounds entry is handled separately from the overlay, and the camera is refitted only if
     * bounds were stored. If the last bounds are removed, fitBounds finds the map empty and leaves
     * the camera where it is.
     */
    public void removeMarkerOverlay(AMap map, int id) {
        MarkerOverlay overlay = markerOverlays.get(id);
        if (overlay != null) {
            overlay.release();
            markerOverlays.remove(id);
        }
        if (overlayBounds.get(id) != null) {
            overlayBounds.remove(id);
            // 删除后，更新范围
            fitBounds(map);
        }
    }


    /**
     * Does nothing when both coordinates already lie within 0.000001 degrees of the camera target.
     */
    public void moveCameraSmoothly(AMap map, double latitude, double longitude) {
        double curLatitude = map.getCameraPosition().target.latitude;
        double curLongitude = map.getCameraPosition().target.longitude;
        if ((Math.abs(curLatitude - latitude) < 0.000001) && (Math.abs(curLongitude - longitude) < 0.000001)) {
            return;
        }
        cameraMoving = true;
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        // Wait briefly (up to 20 x 5 ms) until the camera change has been handled
        int i = 0;
        while (i++ < 20) {
            try {
                Thread.sleep(5);
                if (!cameraMoving) {
                    break;
                }
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
                Thread.currentThread().interrupt();
            }
        }
        // Cleared whether or not another thread reported the camera change.
        cameraMoving = false;
    }


    public void setPointScale(int id, double scale) {
        PointItem item = pointItems.get(id);
        if (item != null) {
            item.setScale(scale);
        }
    }


    /**
     * Releases the snapshot before evicting it. Eviction by the LruCache itself does not go
     * through this method.
     */
    public void removeSnapshot(int id) {
        AjxOverlay snapshot = snapshotCache.get(id);
        if (snapshot != null) {
            snapshot.release();
            snapshotCache.remove(id);
        }
    }


    /**
     * weight_data and colors are required: options without them, or that do not parse, keep the
     * shown layer. A missing latitude or longitude reads as NaN, and a missing count reads as 0.
     */
    public void updateHeatMap(AMap map, String options) {
        // Stays null only if parsing failed, and that path returns before the layer is touched.
        HeatMapLayerOptions layerOptions = null;
        try {
            JSONObject jsonObject = new JSONObject(options);
            JSONArray array = jsonObject.getJSONArray("weight_data");
            List<WeightedLatLng> weightedList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                WeightedLatLng weightedLatLng = new WeightedLatLng(new LatLng(
                        json.optDouble("latitude"),
                        json.optDouble("longitude")),
                        json.optInt("count")
                );
                weightedList.add(weightedLatLng);
            }
            // -1 means the key was absent, and the SDK's own value is then kept. The same holds
            // for min_zoom and max_zoom.
            int maxIntensity = jsonObject.optInt("max_intensity", -1);
            JSONArray colorArray = jsonObject.getJSONArray("colors");
            int[] color = new int[colorArray.length()];
            for (int i = 0; i < colorArray.length(); i++) {
                // A string that Color.parseColor rejects throws IllegalArgumentException, which
                // the JSONException handler below does not catch.
                color[i] = Color.parseColor(colorArray.getString(i));
            }
            float[] startPointArray = new float[colorArray.length()];
            JSONArray start_points = jsonObject.optJSONArray("start_points");
            // Without start_points of matching length, the stops are spaced evenly from 0. For
            // example, 4 colors give 0, 0.25, 0.5 and 0.75.
            if (start_points == null || start_points.length() != colorArray.length()) {
                for (int i = 0; i < colorArray.length(); i++) {
                    startPointArray[i] = 1f * i / colorArray.length();
                }
            } else {
                for (int i = 0; i < start_points.length(); i++) {
                    startPointArray[i] = (float) start_points.getDouble(i);
                }
            }
            Gradient gradient = new Gradient(color, startPointArray);
            int size = jsonObject.optInt("size", 200);
            int gap = jsonObject.optInt("gap", 0);
            int minZoom = jsonObject.optInt("min_zoom", -1);
            int maxZoom = jsonObject.optInt("max_zoom", -1);
            int type = jsonObject.optInt("type", 2);
            int zIndex = jsonObject.optInt("zIndex", 1);
            float opacity = (float) jsonObject.optDouble("opacity", 0.85);
            layerOptions = new HeatMapLayerOptions();
            layerOptions.weightedData(weightedList);
            if (maxIntensity != -1) {
                layerOptions.maxIntensity(maxIntensity);
            }
            layerOptions.gradient(gradient);
            layerOptions.size(size);
            layerOptions.gap(gap);
            if (minZoom != -1) {
                layerOptions.minZoom(minZoom);
            }
            if (maxZoom != -1) {
                layerOptions.maxZoom(maxZoom);
            }
            layerOptions.opacity(opacity);
            layerOptions.type(type);
            layerOptions.zIndex(zIndex);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }
        // Only a visible previous layer is destroyed before the field is replaced by the new one.
        if (heatMapLayer != null && heatMapLayer.isVisible()) {
            heatMapLayer.destroy();
        }
        heatMapLayer = map.addHeatMapLayer(layerOptions);
    }

    /**
     * Takes longitude before latitude, the reverse of moveCamera. No callback is passed, so
     * nothing in this method clears cameraMoving again.
     */
    public void animateCameraTo(AMap map, double longitude, double latitude) {
        cameraMoving = true;
        map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)), null);
    }


    /**
     * Null options reset all margins to 0, and a missing key reads as 0. Unparsable JSON keeps the
     * previous margins, and the camera is refitted in every case.
     */
    public void updateMargins(AMap map, String options) {
        if (options != null) {
            try {
                JSONObject jsonObject = new JSONObject(options);
                marginLeft = DimensionUtils.standardUnitToPixel(jsonObject.optInt("marginLeft"));
                marginTop = DimensionUtils.standardUnitToPixel(jsonObject.optInt("marginTop"));
                marginRight = DimensionUtils.standardUnitToPixel(jsonObject.optInt("marginRight"));
                marginBottom = DimensionUtils.standardUnitToPixel(jsonObject.optInt("marginBottom"));
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        } else {
            marginLeft = 0;
            marginTop = 0;
            marginRight = 0;
            marginBottom = 0;
        }
        fitBounds(map);
    }

    /**
     * Stops at the first point overlay that reports a removal. The item is dropped from pointItems
     * even if no overlay held it.
     */
    public void removePoint(int id) {
        for (PointOverlay pointOverlay : pointOverlays.values()) {
            if (pointOverlay.removePoint(id)) {
                break;
            }
        }
        pointItems.remove(id);
    }


    /**
     * The snapshot is cached only when load succeeds, but its id is returned either way. A
     * non-empty url without "png" in it is treated as a node id and rendered through
     * snapShotFromNodeID. For example, "12" is rendered and "a.png" is not.
     */
    public int addSnapshot(IAjxContext context, String ajxvar, double scale, String url, String options) {
        snapshotIds.incrementAndGet();
        AjxOverlay snapshot = new AjxOverlay(ajxvar, scale == 1, snapshotIds.get());
        if (snapshot.load(options)) {
            snapshotCache.put(snapshotIds.get(), snapshot);
        }
        if (!TextUtils.isEmpty(url) && !url.contains("png")) {
            snapshot.loadSnapshot(context, context.getJsContext().snapShotFromNodeID(url));
        }
        return snapshotIds.get();
    }


    public void setPointPosition(int itemId, double x, double y) {
        PointItem item = pointItems.get(itemId);
        if (item != null) {
            item.setPosition(x, y);
        }
    }


    /**
     * Unlike updateHeatMap, this destroys the layer whether or not it is visible.
     */
    public void removeHeatMap() {
        if (heatMapLayer != null) {
            heatMapLayer.destroy();
            heatMapLayer = null;
        }
    }


    public void setPointOverlayStyle(int id, int flag, String json) {
        PointOverlay pointOverlay = pointOverlays.get(id);
        if (pointOverlay == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each of the three style values defaults to -1 when its key is absent. Unparsable
            // JSON is logged, and the style is left unchanged.
            pointOverlay.setStyle(flag, jsonObject.optInt("phih", -1), jsonObject.optInt("phnh", -1), jsonObject.optInt("phbh", -1));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Clears or releases every overlay but leaves the registry entries in place. clear() and
     * callers that need the entries gone must remove them separately.
     */
    public final void clearAllOverlays() {
        for (PointOverlay overlay : pointOverlays.values()) {
            overlay.clear();
        }
        for (ScreenOverlay screenOverlay : screenOverlays.values()) {
            screenOverlay.release();
        }
        for (MarkerOverlay markerOverlay : markerOverlays.values()) {
            markerOverlay.release();
        }
    }


    /**
     * Returns -1 when the id is not in pointItems.
     */
    public double getPointValue(int id) {
        PointItem item = pointItems.get(id);
        return item != null ? item.getValue() : -1;
    }


    /**
     * Moves nothing when the location service has no location.
     */
    public void moveCameraToLocation(AMap map, float zoom) {
        LocationService locationService = ServiceLocator.getService(LocationService.class);
        Location location = locationService.getLocation(false);
        if (location != null) {
            moveCamera(map, location.getLatitude(), location.getLongitude(), zoom);
        }
    }


    public void setPointBounds(int id, double lowerX, double lowerY, double upperX, double upperY, int flag) {
        PointItem item = pointItems.get(id);
        if (item == null) {
            return;
        }
        item.setBounds(lowerX, lowerY, upperX, upperY, flag);
    }


    public boolean isMoving() {
        return cameraMoving;
    }

    public void setMoving(boolean moving) {
        cameraMoving = moving;
    }

    /**
     * The bounds are read after load and show, and stored right away. The camera is not refitted
     * here, so that happens only on a later fitBounds call.
     */
    public int addMarkerOverlay(AMap map, String options) {
        int id = overlayIds.incrementAndGet();
        MarkerOverlay overlay = new MarkerOverlay(map, id);
        overlay.load(options);
        overlay.show();
        markerOverlays.put(id, overlay);
        overlayBounds.put(id, overlay.getBounds());
        return id;
    }

    public void removeScreenOverlay(int id) {
        ScreenOverlay screenOverlay = screenOverlays.get(id);
        if (screenOverlay != null) {
            screenOverlay.release();
            screenOverlays.remove(id);
        }
    }


    /**
     * The current scene is removed first. If SceneParser cannot build a scene, the raw text is
     * forwarded to the MapAjxService as the json of an "ajx.addGridHeatmap" action on "mapView",
     * overlayScene stays null, and any exception on that path is swallowed.
     */
    public void showScene(String scene) {
        removeOverlayScene();
        CustomOverlayScene overlayScene = SceneParser.parse(scene);
        if (overlayScene == null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "ajx.addGridHeatmap");
                jsonObject.put("json", scene);
                MapAjxService service = ServiceLocator.getService(MapAjxService.class);
                service.invoke("mapView", jsonObject.toString());
            } catch (Exception e) {
            }
        } else {
            this.overlayScene = overlayScene;
            SCTXServiceManager.getService(IAMapNaviService.class).addCustomOverlayScene(this.overlayScene);
        }
    }


    /**
     * Both the overlay and the item must already be registered, otherwise nothing happens.
     */
    public void attachPointItem(int id, int itemId) {
        PointOverlay pointOverlay = pointOverlays.get(id);
        if (pointOverlay == null) {
            return;
        }
        PointItem pointItem = pointItems.get(itemId);
        if (pointItem == null) {
            return;
        }
        pointOverlay.attachItem(pointItem);
    }

    /**
     * Includes every stored corner in one bounds box and animates the camera to it. The padding
     * goes in the order left, right, top, bottom. With no stored bounds, the camera is not
     * touched.
     */
    public void fitBounds(AMap map) {
        if (!overlayBounds.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng[] overlayBound : overlayBounds.values()) {
                for (LatLng latLng : overlayBound) {
                    builder.include(latLng);
                }
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), marginLeft, marginRight, marginTop, marginBottom));
        }
    }


    /**
     * Returns -1 for an id that is not a point overlay.
     */
    public int getOverlayStatus(int id) {
        PointOverlay pointOverlay = pointOverlays.get(id);
        if (pointOverlay == null) {
            return -1;
        }
        return pointOverlay.getStatus();
    }


    /**
     * The item ids are read before clear() runs, so each PointItem that belonged to the overlay
     * can then be dropped from pointItems.
     */
    public void removeOverlay(int id) {
        PointOverlay overlay = pointOverlays.get(id);
        if (overlay == null) {
            return;
        }
        pointOverlays.remove(id);
        List<Integer> ids = overlay.getItemIds();
        overlay.clear();
        for (int itemId : ids) {
            pointItems.remove(itemId);
        }
    }


    public void setZoomMax(int overlayId, double max) {
        if (zoomRanges == null) {
            zoomRanges = new HashMap<>();
        }
        Range range = zoomRanges.get(overlayId);
        if (range == null) {
            // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a
            // new range starts just above 0.
            range = new Range(Double.MIN_VALUE, max);
            zoomRanges.put(overlayId, range);
        } else {
            range.max = max;
        }
    }


    /**
     * Missing latitude or longitude raises JSONException, which is logged, and "" is returned.
     * With no layer, or no item at the point, the count is 0. The intensity is truncated toward
     * zero, so 3.7 becomes 3.
     */
    public String queryHeatPoint(String options) {
        try {
            JSONObject jsonObject = new JSONObject(options);
            double latitude = jsonObject.getDouble("latitude");
            double longitude = jsonObject.getDouble("longitude");
            int count = 0;
            JSONObject result = new JSONObject();
            if (heatMapLayer != null) {
                HeatMapItem heatMapItem = heatMapLayer.getHeatMapItem(new LatLng(latitude, longitude));
                if (heatMapItem != null) {
                    count = (int) heatMapItem.getIntensity();
                }
            }
            result.put("count", count);
            return result.toString();
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return "";
    }


    /**
     * Item ids that are not in pointItems are skipped one by one, and the rest are still attached.
     */
    public void attachItems(int overlayId, int[] itemIds) {
        PointOverlay pointOverlay = pointOverlays.get(overlayId);
        if (pointOverlay == null) {
            return;
        }
        for (int itemId : itemIds) {
            PointItem pointItem = pointItems.get(itemId);
            if (pointItem != null) {
                pointOverlay.attachItem(pointItem);
            }
        }
    }


    public void updateOverlayLocation(LatLng latLng) {
        for (PointOverlay pointOverlay : pointOverlays.values()) {
            pointOverlay.updateLocation(latLng);
        }
    }


    /**
     * Returns -1 when load fails, although the id has already been taken from the shared counter.
     */
    public int addPointItem(AMap map, String options) {
        int id = overlayIds.incrementAndGet();
        PointItem pointItem = new PointItem(map, id, snapshotCache);
        if (!pointItem.load(options)) {
            return -1;
        }
        pointItems.put(id, pointItem);
        return id;
    }


    public Object[] getPointCenter(int id) {
        PointItem overlay = pointItems.get(id);
        if (overlay != null) {
            double[] point = overlay.getCenter();
            return new Object[]{point[0], point[1]};
        }
        return null;
    }

    /**
     * A flag of 0 shows the entry at the index, and any other value hides it. For example, flag 1
     * calls setVisible(index, false).
     */
    public void setOverlayVisible(int id, int index, int flag) {
        PointOverlay overlay = pointOverlays.get(id);
        if (overlay != null) {
            overlay.setVisible(index, flag == 0);
        }
    }
}
