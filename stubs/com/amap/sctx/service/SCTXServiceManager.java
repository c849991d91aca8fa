// Stands in for the SCTX driver SDK's service registry: its navi service keeps the custom overlay scenes shown.
package com.amap.sctx.service;

import com.amap.sctx.driver.overlay.CustomOverlayScene;
import com.amap.sctx.service.interfaces.IAMapNaviService;

import java.util.ArrayList;
import java.util.List;

public class SCTXServiceManager {

    private static final NaviService naviService = new NaviService();

    /** The SDK's service of that type, or null. */
    public static <T> T getService(Class<T> type) {
        return type.isInstance(naviService) ? type.cast(naviService) : null;
    }

    public static class NaviService implements IAMapNaviService {
        public final List<CustomOverlayScene> scenes = new ArrayList<>();

        @Override
        public void addCustomOverlayScene(CustomOverlayScene scene) {
            scenes.add(scene);
        }

        @Override
        public void removeCustomOverlayScene(CustomOverlayScene scene) {
            scenes.remove(scene);
        }
    }
}
