// Stands in for the AIM IM SDK's AIMMsgContent: a message's type and the content of that type.
package com.alibaba.android.ark;

public class AIMMsgContent {
    public AIMMsgContentType contentType;
    public AIMMsgTextContent textContent;
    public AIMMsgImageContent imageContent;
    public AIMMsgGeoContent geoContent;
    public AIMMsgAudioContent audioContent;
    public AIMMsgCustomContent customContent;
}
