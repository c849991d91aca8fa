package unnamed;

import com.alibaba.android.ark.AIMMsgContentType;

/** An app-defined message: its type, data, and the title and summary shown for it. */
public class CustomMessage extends BaseMessage {
    public final int customType;
    public final byte[] binaryData;
    public final String title;
    public final String summary;

    public CustomMessage(int customType, byte[] binaryData, String title, String summary) {
        super(AIMMsgContentType.CONTENT_TYPE_CUSTOM);
        this.customType = customType;
        this.binaryData = binaryData;
        this.title = title;
        this.summary = summary;
    }

    public int getCustomType() {
        return customType;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
