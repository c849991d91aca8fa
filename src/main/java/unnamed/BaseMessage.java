package unnamed;

import com.alibaba.android.ark.AIMMsgContentType;

/** A message the user writes; its content type picks how MessageUtils builds it. */
public class BaseMessage {
    public final AIMMsgContentType contentType;

    public BaseMessage(AIMMsgContentType contentType) {
        this.contentType = contentType;
    }

    public AIMMsgContentType getContentType() {
        return contentType;
    }
}
