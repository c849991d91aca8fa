package com.valdevia.business.wing;

import android.content.Intent;
import android.os.Bundle;

import com.valdevia.lifecycle.component.ComponentActivity;

import unnamed.MapContextHolder;
import unnamed.PageContext;

/**
 * Turns the activity's lifecycle into the hooks a map screen overrides. onStop only stops the map.
 */
public class WingActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onMapStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onHostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onHostPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onMapStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onHostDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onHostActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onHostNewIntent(intent);
    }

    public void onHostCreate(Bundle savedInstanceState) {
    }

    public void onMapStart() {
    }

    public void onHostResume() {
    }

    public void onHostPause() {
    }

    public void onMapStop() {
    }

    public void onHostDestroy() {
    }

    public void onHostActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Keeps the new intent as the activity's intent, for a screen that reads it later.
     */
    public void onHostNewIntent(Intent intent) {
        setIntent(intent);
    }

    public void setPageContainer(PageContext pageContext) {
        MapContextHolder.setPageContext(pageContext);
    }

    public boolean isEnabled() {
        return !isFinishing() && !isDestroyed();
    }
}
