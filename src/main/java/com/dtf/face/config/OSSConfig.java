package com.dtf.face.config;

/** Where and with which credentials files go to the object store. */
public class OSSConfig {
    public String OssEndPoint;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String BucketName;
    public String FileNamePrefix;
    public String chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
}
