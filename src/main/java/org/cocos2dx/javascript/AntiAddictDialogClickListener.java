package org.cocos2dx.javascript;

import android.content.DialogInterface;

/**
 * Dialog button handler. Modal 1 also logs the user out, and every modal clears the anti-addiction
 * executing flag.
 */
final class AntiAddictDialogClickListener implements DialogInterface.OnClickListener {
    final int modal;

    AntiAddictDialogClickListener(int modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (modal == 1) {
            AppActivity.logoutUser();
        }
        AppActivity.mAntiAddictExecuteState = false;
    }
}
