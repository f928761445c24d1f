package org.cocos2dx.javascript;

import android.content.DialogInterface;

/**
 * Dialog button handler. Type 1 also logs the user out, and every type clears the anti-addiction
 * executing flag.
 */
final class AntiAddictDialogClickListener implements DialogInterface.OnClickListener {
    final int type;

    AntiAddictDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            AppActivity.logoutUser();
        }
        AppActivity.mAntiAddictExecuteState = false;
    }
}
