// Stands in for the AIM IM SDK's AIMMsgCustomContent: an app-defined message, its type, data and texts.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgCustomContent {
    public final int type;
    public final byte[] binaryData;
    public final String title;
    public final String summary;

    /** The extension is optional; the app sends none. */
    public AIMMsgCustomContent(int type, byte[] binaryData, String title, String summary,
                               HashMap<String, String> extension) {
        this.type = type;
        this.binaryData = binaryData;
        this.title = title;
        this.summary = summary;
    }
}
