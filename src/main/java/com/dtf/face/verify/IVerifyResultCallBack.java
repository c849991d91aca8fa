package com.dtf.face.verify;

/** The host's end of a verification: receives the result code and message. */
public interface IVerifyResultCallBack {
    void sendResAndExit(String code, String msg);
}
