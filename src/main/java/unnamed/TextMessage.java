package unnamed;

import com.alibaba.android.ark.AIMMsgContentType;

public class TextMessage extends BaseMessage {
    public final String text;

    public TextMessage(String text) {
        super(AIMMsgContentType.CONTENT_TYPE_TEXT);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
