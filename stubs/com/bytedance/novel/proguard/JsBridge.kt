// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the web bridge types its JS handlers implement and receive.
package com.bytedance.novel.proguard

import android.webkit.WebView
import org.json.JSONObject

annotation class BridgeMethod(val value: String, val privilege: String = "public", val sync: String = "ASYNC")

annotation class BridgeParam(
    val value: String,
    val required: Boolean = false,
    val defaultLong: Long = 0L,
    val defaultBoolean: Boolean = false
)

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class BridgeContextParam

class JsResult private constructor(val json: JSONObject, val msg: String?) {
    companion object {
        fun create(json: JSONObject? = null, msg: String? = null) = JsResult(json ?: JSONObject(), msg)
    }
}

interface BridgeContext {
    fun callback(result: JsResult)
}

/** A page's web view as the bridge sees it. */
interface JsWebView {
    val webView: WebView?
    fun onEvent(event: String, data: String)
}

interface FetchWebView : JsWebView {
    /** Answers [request] from a prefetched result, if it has one. */
    fun fetchResult(request: NetRequest, callback: (NetResponse?) -> Unit): Boolean
}

interface StatefulWebView : JsWebView {
    fun isVisible(): Boolean
    fun setState(state: String)
}

interface LoadingContainer {
    fun showLoading(waitHideAnim: Boolean)
    fun hideLoading()
}

class JsContext(val webView: JsWebView?, val container: Any?)

interface JsHandler {
    fun bindContext(jsContext: JsContext?)
    fun onEvent(event: String, data: String)
    fun getSupportName(): ArrayList<String>
}
