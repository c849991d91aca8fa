package com.valdevia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.minimap.common.R;

import unnamed.AgreementService;
import unnamed.SecurityEnvironment;
import unnamed.SecurityManager;
import unnamed.ServiceLocator;

/**
 * Shows the user agreement to a user who has not agreed yet; accepting it stores the agreement,
 * starts the safety monitoring and opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        findViewById(R.id.agree_button).setOnClickListener(v -> {
            ServiceLocator.get(AgreementService.class).agree();
            SecurityManager.getInstance().start(getApplication(), new SecurityEnvironment());
            startActivity(new Intent(this, NewMapActivity.class));
            finish();
        });
    }
}
