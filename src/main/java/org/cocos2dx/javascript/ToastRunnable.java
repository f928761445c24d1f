package org.cocos2dx.javascript;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final String message;

    ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        // The previous toast is cancelled first, so rapid messages replace each other instead of
        // queueing.
        if (AppActivity.mToastInstance != null) {
            AppActivity.mToastInstance.cancel();
            AppActivity.mToastInstance = null;
        }
        AppActivity.mToastInstance = Toast.makeText(AppActivity.self, this.message, Toast.LENGTH_SHORT);
        AppActivity.mToastInstance.show();
    }
}
