// Stands in for the com.sophon securitydefence SDK's service: init calls back onLoad, activate onStart,
// deactivate onStop; it counts what it is fed and keeps the last values, so a run can read them back.
package com.sophon.securitydefence.service;

import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.bean.OrderInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SecurityDefenceService {
    private static final SecurityDefenceService instance = new SecurityDefenceService();
    public final Map<String, Integer> counts = new HashMap<>();
    public final Map<String, Object[]> last = new HashMap<>();
    public SecurityDefenceConfig config;
    public boolean active;

    public static SecurityDefenceService getInstance() {
        return instance;
    }

    public String getVersion() {
        return "1.0.0-standin";
    }

    public void init(SecurityDefenceConfig config) {
        record("init", config);
        this.config = config;
        config.delegate.statusListener.onLoad();
    }

    public void activate() {
        record("activate");
        active = true;
        config.delegate.statusListener.onStart();
    }

    public void deactivate() {
        record("deactivate");
        active = false;
        config.delegate.statusListener.onStop();
    }

    public void disable() {
        record("disable");
        active = false;
    }

    public void putGpsInfo(GpsInfo info) {
        record("gps", info);
    }

    public void putOrderInfo(OrderInfo info, long ts) {
        record("order", info, ts);
    }

    public void putAppState(int state, String extra) {
        record("appState", state, extra);
    }

    public void putAccelerometerData(float[] values, long ts) {
        record("accelerometer", values, ts);
    }

    public void putMagneticFieldData(float[] values, long ts) {
        record("magneticField", values, ts);
    }

    public void putGyroscopeData(float[] values, long ts) {
        record("gyroscope", values, ts);
    }

    public void putAudioData(byte[] data, int length, long startTs, long endTs, int index) {
        record("audio", data, length, startTs, endTs, index);
    }

    public void putAsrSampleData(byte[] data, int length, long startTs, long endTs, int index, String sampleId,
                                 JSONObject meta) {
        record("asrSample", data, length, startTs, endTs, index, sampleId, meta);
        config.delegate.asrSampleListener.onAsrSample(sampleId);
    }

    public void putAsrResult(String dataId, String result, long ts) {
        record("asrResult", dataId, result, ts);
    }

    private synchronized void record(String what, Object... values) {
        counts.merge(what, 1, Integer::sum);
        last.put(what, values);
    }
}
