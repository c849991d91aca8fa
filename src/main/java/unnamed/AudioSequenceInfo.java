package unnamed;

import org.json.JSONObject;

/** The recorder's description of the audio segment being recorded, given as JSON. */
public class AudioSequenceInfo {
    public String orderId;
    public String recordId;
    public String sequenceId;
    public long startTime;
    public long endTime;
    public long duration;
    public String filePath;
    public int sampleRate;
    public int segmentIndex;

    /** Null when the text is not a JSON object. */
    public static AudioSequenceInfo parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            AudioSequenceInfo info = new AudioSequenceInfo();
            info.orderId = o.optString("orderId", null);
            info.recordId = o.optString("recordId", null);
            info.sequenceId = o.optString("sequenceId", null);
            info.startTime = o.optLong("startTime");
            info.endTime = o.optLong("endTime");
            info.duration = o.optLong("duration");
            info.filePath = o.optString("filePath", null);
            info.sampleRate = o.optInt("sampleRate");
            info.segmentIndex = o.optInt("segmentIndex");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
