package com.valdevia.ajx3.modules;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The scheme-test module of the AJX bridge: it logs every activity result with the link it carries,
 * so a tester can see which scheme came back.
 */
public class ModuleSchemeTest {

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        Log.d("ModuleSchemeTest", requestCode + " " + resultCode + " " + (data == null ? null : data.getData()));
    }
}
