// Stands in for the AIM IM SDK's AIMMsgTextContent: the text of a message.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgTextContent {
    public final String text;
    public final String encryptedText;

    /** The extension is optional; the app sends none. */
    public AIMMsgTextContent(String text, String encryptedText, HashMap<String, String> extension) {
        this.text = text;
        this.encryptedText = encryptedText;
    }
}
