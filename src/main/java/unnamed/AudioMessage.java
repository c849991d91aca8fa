package unnamed;

import com.alibaba.android.ark.AIMMsgContentType;

/** A voice recording; without a MIME type it is sent as AMR. */
public class AudioMessage extends BaseMessage {
    public String audioPath;
    public String mimeType;
    public AudioType audioType = AudioType.AMR;
    /** In ms. */
    public long duration;

    public enum AudioType {
        OPUS(0), AMR(1);

        public final int code;

        AudioType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public AudioMessage() {
        super(AIMMsgContentType.CONTENT_TYPE_AUDIO);
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public long getDuration() {
        return duration;
    }
}
