// Stand-in for the JS bridge library of the novel reader SDK (not served by any registry):
// the context of one bridge call: the page's activity and the way back to the page.
package com.bytedance.sdk.bridge.js.spec

import android.app.Activity
import com.bytedance.novel.proguard.BridgeContext
import com.bytedance.novel.proguard.JsResult
import com.bytedance.novel.proguard.LogHelper

open class JsBridgeContext(private val activity: Activity?) : BridgeContext {
    fun getActivity(): Activity? = activity

    override fun callback(result: JsResult) {
        LogHelper.INSTANCE.info("JsBridge", "callback ${result.msg} ${result.json}")
    }
}
