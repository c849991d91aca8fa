// Stands in for the face algorithm engine: frames judged by their mean Y brightness, done after GOOD_FRAMES good ones.
package com.dtf.toyger.base.face;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dtf.toyger.base.algorithm.TGDepthFrame;
import com.dtf.toyger.base.algorithm.TGFrame;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToygerFaceService {
    public static final int GOOD_FRAMES = 3;
    public static final int STATE_OK = 0;
    public static final int STATE_DARK = 2;
    public static final int STATE_BRIGHT = 3;

    public ToygerFaceCallback callback;
    public Map<String, Object> config;
    public int configCalls;
    /** The native-state calls, as "code=value". */
    public final List<String> nativeStates = new ArrayList<>();
    public int goodFrames;
    public long lumaSum;
    public boolean completed;
    public boolean released;

    public boolean init(Context context, boolean debug, ToygerFaceCallback callback) {
        this.callback = callback;
        return true;
    }

    public boolean config(Map<String, Object> map) {
        config = new HashMap<>(map);
        configCalls++;
        return true;
    }

    /**
     * A frame with a mean brightness of 60..200 is a face in good light (state 0), else DARK or
     * BRIGHT; each frame's state goes to onStateUpdate, and the GOOD_FRAMES-th good frame in a row
     * ends the capture with onComplete: result JSON {frames, luma, digest}, extra = the digest.
     */
    public boolean processImage(List<TGFrame> frames, TGDepthFrame depth) {
        if (completed || frames == null || frames.isEmpty()) {
            return false;
        }
        TGFrame frame = frames.get(0);
        int n = Math.min(frame.width * frame.height, frame.data.length);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += frame.data[i] & 0xff;
        }
        int luma = n > 0 ? (int) (sum / n) : 0;
        int state = luma < 60 ? STATE_DARK : luma > 200 ? STATE_BRIGHT : STATE_OK;
        ToygerFaceAttr attr = new ToygerFaceAttr();
        attr.hasFace = state == STATE_OK;
        attr.brightness = luma;
        Map<String, Object> map = new HashMap<>();
        map.put("luma", luma);
        callback.onStateUpdate(new ToygerFaceState(state, state), attr, map);
        if (state != STATE_OK) {
            goodFrames = 0;
            lumaSum = 0;
            return true;
        }
        goodFrames++;
        lumaSum += luma;
        if (goodFrames == GOOD_FRAMES) {
            completed = true;
            String digest = digest(frame.data);
            JSONObject result = new JSONObject();
            result.put("frames", goodFrames);
            result.put("luma", lumaSum / goodFrames);
            result.put("digest", digest);
            callback.onComplete(0, result.toJSONString().getBytes(StandardCharsets.UTF_8),
                    digest.getBytes(StandardCharsets.UTF_8), true);
        }
        return true;
    }

    static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateNativeState(int code, String value) {
        nativeStates.add(code + "=" + value);
    }

    public void updateCollectInfoSig(String collectInfoSig) {
    }

    public void reset() {
        goodFrames = 0;
        lumaSum = 0;
        completed = false;
    }

    public void release() {
        released = true;
    }
}
