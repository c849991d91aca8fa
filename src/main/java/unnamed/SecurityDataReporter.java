package unnamed;

import com.sophon.securitydefence.bean.GpsInfo;
import com.sophon.securitydefence.bean.OrderInfo;
import com.sophon.securitydefence.service.SecurityDefenceConfig;
import com.sophon.securitydefence.service.SecurityDefenceService;

import org.json.JSONObject;

/** The app's one way into the safety SDK; order info goes through an OrderDispatcher to the SDK. */
public class SecurityDataReporter {
    public static final OrderDispatcher orderDispatcher = new OrderDispatcher();

    static {
        orderDispatcher.setListener((info, time) -> sdk().putOrderInfo(info, time));
    }

    private static SecurityDefenceService sdk() {
        return SecurityDefenceService.getInstance();
    }

    public static void init(SecurityDefenceConfig config) {
        sdk().init(config);
    }

    public static void activate() {
        sdk().activate();
    }

    public static void deactivate() {
        sdk().deactivate();
    }

    public static void putAccelerometerData(float[] values, long ts) {
        sdk().putAccelerometerData(values, ts);
    }

    public static void putMagneticFieldData(float[] values, long ts) {
        sdk().putMagneticFieldData(values, ts);
    }

    public static void putGyroscopeData(float[] values, long ts) {
        sdk().putGyroscopeData(values, ts);
    }

    public static void putAppState(int state, String extra) {
        sdk().putAppState(state, extra);
    }

    public static void putGpsInfo(GpsInfo info) {
        sdk().putGpsInfo(info);
    }

    public static void putOrderInfo(OrderInfo info, long ts) {
        orderDispatcher.dispatch(info, ts);
    }

    public static void putAudioData(byte[] data, int length, long startTs, long endTs, int index) {
        sdk().putAudioData(data, length, startTs, endTs, index);
    }

    public static void putAsrSampleData(byte[] data, int length, long startTs, long endTs, int index,
                                        String sampleId, JSONObject meta) {
        sdk().putAsrSampleData(data, length, startTs, endTs, index, sampleId, meta);
    }

    public static void putAsrResult(String dataId, String result, long ts) {
        sdk().putAsrResult(dataId, result, ts);
    }
}
