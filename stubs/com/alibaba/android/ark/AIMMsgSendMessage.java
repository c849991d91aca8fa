// Stands in for the AIM IM SDK's AIMMsgSendMessage: a message to send, its content and receivers.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;

public class AIMMsgSendMessage {
    public final String cid;
    public final AIMMsgContent content;
    public final ArrayList<AIMUserId> receivers;

    /** The extensions and callback context are optional; the app sends none. */
    public AIMMsgSendMessage(String cid, AIMMsgContent content, ArrayList<AIMUserId> receivers,
                             HashMap<String, String> extension, HashMap<String, String> localExtension,
                             HashMap<String, String> callbackCtx, HashMap<String, String> bizInfo) {
        this.cid = cid;
        this.content = content;
        this.receivers = receivers;
    }
}
