// Stands in for the com.sophon securitydefence SDK's start configuration.
package com.sophon.securitydefence.service;

import com.sophon.securitydefence.bean.ASRSampleInfo;
import com.sophon.securitydefence.bean.AudioRecorderAttributes;
import com.sophon.securitydefence.bean.OptionInfo;

public class SecurityDefenceConfig {
    public final AudioRecorderAttributes audioAttributes;
    public final SecurityDefenceDelegate delegate;
    public final ASRSampleInfo asrSampleInfo;
    public final OptionInfo optionInfo;

    public SecurityDefenceConfig(AudioRecorderAttributes audioAttributes, SecurityDefenceDelegate delegate,
                                 ASRSampleInfo asrSampleInfo, OptionInfo optionInfo) {
        this.audioAttributes = audioAttributes;
        this.delegate = delegate;
        this.asrSampleInfo = asrSampleInfo;
        this.optionInfo = optionInfo;
    }
}
