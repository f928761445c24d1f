package org.cocos2dx.javascript;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup button handler. Type 1 logs the user out, and every type dismisses the popup and clears
 * the anti-addiction executing flag.
 */
final class AntiAddictPopupClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final int type;

    AntiAddictPopupClickListener(int type, PopupWindow popupWindow) {
        this.type = type;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (this.type == 1) {
            AppActivity.logoutUser();
        }
        popupWindow.dismiss();
        AppActivity.mAntiAddictExecuteState = false;
    }
}
