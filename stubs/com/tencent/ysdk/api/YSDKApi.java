// Stand-in for Tencent YSDK (not served by any registry): only the anti-addiction report. There
// is no YSDK service here, so the report is logged.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public class YSDKApi {

    public static void reportAntiAddictExecute(AntiAddictRet ret, long executeTime) {
        Log.d("YSDK", "reportAntiAddictExecute type=" + ret.type + " modal=" + ret.modal
                + " title=" + ret.title + " time=" + executeTime);
    }
}
