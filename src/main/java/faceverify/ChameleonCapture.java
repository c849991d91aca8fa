package faceverify;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extra JPEG shots taken from the preview with the camera's white balance and zoom changed; the
 * controller takes the shot on the next frame and then puts the former settings back.
 */
public class ChameleonCapture {
    public Camera camera;
    public boolean needCapture;
    public String whiteBalance;
    public String zoom;
    public List<String> fileUrls = new ArrayList<>();
    public List<String> fileNames = new ArrayList<>();
    public float quality = 0.7f;
    public List<byte[]> images = new ArrayList<>();
    /** "whiteBalanceFormer" until a capture reads the camera's own setting. */
    public String formerWhiteBalance = "whiteBalanceFormer";
    public int formerZoom = -1;
    public List<Map<String, String>> extras = new ArrayList<>();

    public void addExtra(HashMap<String, String> extra, String note) {
        extra.put("note", note);
        extras.add(extra);
    }

    public Camera.Parameters getParameters(Camera camera) {
        try {
            return camera.getParameters();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Sets daylight white balance and zooms in by up to zoomStep; false without a camera. */
    public boolean capture(int zoomStep) {
        Camera.Parameters p = camera != null ? getParameters(camera) : null;
        if (p == null) {
            return false;
        }
        formerWhiteBalance = p.getWhiteBalance();
        formerZoom = p.getZoom();
        whiteBalance = Camera.Parameters.WHITE_BALANCE_DAYLIGHT;
        p.setWhiteBalance(whiteBalance);
        if (p.isZoomSupported()) {
            p.setZoom(Math.min(formerZoom + zoomStep, p.getMaxZoom()));
        }
        zoom = String.valueOf(p.getZoom());
        try {
            camera.setParameters(p);
        } catch (RuntimeException e) {
            return false;
        }
        needCapture = true;
        return true;
    }

    public void release() {
        camera = null;
        needCapture = false;
        images.clear();
        fileUrls.clear();
        fileNames.clear();
        extras.clear();
    }
}
