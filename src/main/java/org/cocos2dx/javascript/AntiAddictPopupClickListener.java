package org.cocos2dx.javascript;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup button handler. Modal 1 logs the user out, and every modal dismisses the popup and clears
 * the anti-addiction executing flag.
 */
final class AntiAddictPopupClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final int modal;

    AntiAddictPopupClickListener(int modal, PopupWindow popupWindow) {
        this.modal = modal;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (this.modal == 1) {
            AppActivity.logoutUser();
        }
        popupWindow.dismiss();
        AppActivity.mAntiAddictExecuteState = false;
    }
}
