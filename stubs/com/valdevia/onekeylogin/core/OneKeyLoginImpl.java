// Stands in for the carrier one-key sign-in service, which is not rebuilt: no carrier is reachable, so it is never supported.
package com.valdevia.onekeylogin.core;

import unnamed.LoginCallback;
import unnamed.OneKeyLogin;

public class OneKeyLoginImpl implements OneKeyLogin {
    public static final String NOT_SUPPORTED = "not supported";

    @Override
    public void getUMLoginMask(LoginCallback callback) {
        callback.onResult(null, NOT_SUPPORTED);
    }

    @Override
    public void getUMLoginToken(LoginCallback callback) {
        callback.onResult(null, NOT_SUPPORTED);
    }

    @Override
    public void isSupportUMLogin(LoginCallback callback) {
        callback.onResult(null, NOT_SUPPORTED);
    }
}
