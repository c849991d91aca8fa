// Stands in for the SCTX driver SDK's navi service contract (com.amap.sctx.service.interfaces.IAMapNaviService).
package com.amap.sctx.service.interfaces;

import com.amap.sctx.driver.overlay.CustomOverlayScene;

public interface IAMapNaviService {
    void addCustomOverlayScene(CustomOverlayScene scene);

    void removeCustomOverlayScene(CustomOverlayScene scene);
}
