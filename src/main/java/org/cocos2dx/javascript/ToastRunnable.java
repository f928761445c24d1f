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
        // queueing. A duration of 0 is Toast.LENGTH_SHORT.
        if (AppActivity.mToastInstance != null) {
            AppActivity.mToastInstance.cancel();
            AppActivity.mToastInstance = null;
        }
        AppActivity.mToastInstance = Toast.makeText(AppActivity.self, this.message, 0);
        AppActivity.mToastInstance.show();
    }
}
