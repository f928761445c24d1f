package com.velsatec.sc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;

/**
 * Shows the splash screen for a moment. Started with "isResume" (the game coming back to the
 * front) it then just finishes, which returns to the game; otherwise it opens the game first.
 */
public class SplashActivity extends Activity implements Runnable {

    static final long SPLASH_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(this, SPLASH_MILLIS);
    }

    @Override
    public void run() {
        if (!getIntent().getBooleanExtra("isResume", false)) {
            startActivity(new Intent(this, AppActivity.class));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
