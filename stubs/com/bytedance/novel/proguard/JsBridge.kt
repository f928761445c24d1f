// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the web bridge: the types its JS handlers implement and receive, the bridge that keeps the
// registered handlers and calls them by name, and the novel home, the web page they serve.
package com.bytedance.novel.proguard

import android.app.Activity
import android.webkit.WebView
import com.bytedance.novel.reader.view.NovelReaderView
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext
import java.lang.reflect.InvocationTargetException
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

/** The host's web bridge: the registered handlers serve the page shown and are called by name. */
class JsBridge {
    private val handlers = LinkedHashMap<Class<*>, JsHandler>()
    private var page: NovelWebPage? = null

    /** A handler registered again (a second init) replaces the first. */
    fun registerJsHandler(handler: JsHandler) {
        handlers[handler.javaClass] = handler
        page?.let { handler.bindContext(JsContext(it, it)) }
    }

    /** A page opens: every handler now serves it. */
    fun bindPage(page: NovelWebPage) {
        this.page = page
        handlers.values.forEach { it.bindContext(JsContext(page, page)) }
    }

    /**
     * The page calls [method]: its `@BridgeParam` arguments come from [params] (a missing one takes
     * its default, an object its JSON text), the `@BridgeContextParam` is [context], and a result
     * that the method returns goes back through [context]. An unknown method answers an error.
     */
    @JvmOverloads
    fun call(method: String, params: JSONObject, context: BridgeContext = JsBridgeContext(page?.activity)) {
        for (handler in handlers.values) {
            val m = handler.javaClass.methods.firstOrNull {
                !it.isSynthetic && it.getAnnotation(BridgeMethod::class.java)?.value == method
            } ?: continue
            val result = try {
                m.invoke(handler, *Array(m.parameterCount) { arg(m.parameterTypes[it], m.parameterAnnotations[it], params, context) })
            } catch (e: IllegalArgumentException) {
                return context.callback(JsResult.create(JSONObject().put("code", -1), e.message))
            } catch (e: InvocationTargetException) {
                return context.callback(JsResult.create(JSONObject().put("code", -1), e.cause.toString()))
            }
            if (result is JsResult) context.callback(result)
            return
        }
        context.callback(JsResult.create(JSONObject().put("code", -1), "no bridge method $method"))
    }

    private fun arg(type: Class<*>, annotations: Array<Annotation>, params: JSONObject, context: BridgeContext): Any? {
        if (annotations.any { it is BridgeContextParam }) return context
        val param = annotations.filterIsInstance<BridgeParam>().first()
        require(!param.required || params.has(param.value)) { "${param.value} is required" }
        return when (type) {
            java.lang.Long.TYPE -> params.optLong(param.value, param.defaultLong)
            java.lang.Boolean.TYPE -> params.optBoolean(param.value, param.defaultBoolean)
            else -> params.optString(param.value)
        }
    }
}

/** The novel home: a web page in the reader, visible while the reader is shown. */
class NovelWebPage(private val readerView: NovelReaderView) : StatefulWebView, LoadingContainer {
    val activity: Activity? get() = readerView.getActivity()
    override val webView: WebView? = null

    override fun isVisible() = readerView.isShown

    override fun setState(state: String) = log("state $state")

    override fun onEvent(event: String, data: String) = log("event $event $data")

    override fun showLoading(waitHideAnim: Boolean) = log("loading shown")

    override fun hideLoading() = log("loading hidden")

    private fun log(msg: String) = LogHelper.INSTANCE.info("NovelSdk.web", msg)
}
