package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A report that an audio segment was recorded without ASR, and why. */
public class SecurityRecord extends AudioSequenceInfo {
    public boolean asrEnabled;
    public int disableReason;
    public long reportTime;
    public String type;

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("orderId", orderId).put("recordId", recordId).put("sequenceId", sequenceId)
                .put("startTime", startTime).put("endTime", endTime).put("duration", duration)
                .put("filePath", filePath).put("sampleRate", sampleRate).put("asrEnabled", asrEnabled)
                .put("segmentIndex", segmentIndex).put("disableReason", disableReason)
                .put("reportTime", reportTime).put("type", type);
    }
}
