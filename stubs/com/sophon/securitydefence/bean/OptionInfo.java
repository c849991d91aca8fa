// Stands in for the com.sophon securitydefence SDK's options bean: where the app keeps its config and model files.
package com.sophon.securitydefence.bean;

public class OptionInfo {
    public final String configPath;
    public final String modelPath;

    public OptionInfo(String configPath, String modelPath) {
        this.configPath = configPath;
        this.modelPath = modelPath;
    }
}
