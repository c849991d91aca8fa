// Stands in for the AIM IM SDK's AIMMessage: a received message, its id, sender and content.
package com.alibaba.android.ark;

public class AIMMessage {
    public String mid;
    public AIMUserId sender;
    public AIMMsgContent content;
}
