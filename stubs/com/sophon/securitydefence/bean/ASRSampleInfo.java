// Stands in for the com.sophon securitydefence SDK's ASR sample setting (whether ASR samples are taken).
package com.sophon.securitydefence.bean;

public class ASRSampleInfo {
    public boolean enable;
}
