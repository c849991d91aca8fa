package com.valdevia.global;

import android.app.Activity;

import unnamed.ActivityStack;

public class AMapAppGlobal {

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}
