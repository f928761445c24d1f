// Stand-in for the Cocos2d-x engine (not served by any registry): the Java-to-script bridge.
// There is no script engine here, so each script is logged to show what the game would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.d("Cocos2dxJs", value);
        return 0;
    }
}
