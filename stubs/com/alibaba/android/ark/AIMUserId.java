// Stands in for the AIM IM SDK's AIMUserId: a user's id.
package com.alibaba.android.ark;

public class AIMUserId {
    public final String uid;

    public AIMUserId(String uid) {
        this.uid = uid;
    }
}
