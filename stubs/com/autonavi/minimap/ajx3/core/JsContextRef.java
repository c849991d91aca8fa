// Stands in for the AJX page engine's JS context of a page: it draws the page's nodes (views tagged with their node id).
package com.autonavi.minimap.ajx3.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class JsContextRef {
    private final View root;

    public JsContextRef(View root) {
        this.root = root;
    }

    /** A picture of the node, or null when the page has no such node or it has no size yet. */
    public Bitmap snapShotFromNodeID(String nodeId) {
        View node = root.findViewWithTag(nodeId);
        if (node == null || node.getWidth() == 0 || node.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(node.getWidth(), node.getHeight(), Bitmap.Config.ARGB_8888);
        node.draw(new Canvas(bitmap));
        return bitmap;
    }
}
