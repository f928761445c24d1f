/*
 * Serves bridge calls from the novel web pages. Each @BridgeMethod function reads named parameters
 * from the JS call and either returns a JsResult at once (SYNC) or answers later through
 * bridgeContext.callback (ASYNC). bindContext stores the JsContext, and methods that use the web
 * view, its container or the alert return early or do nothing while it is null. In fetch, the URL
 * is rebuilt from the JS parameters, query and common params are appended, and then either a
 * FetchWebView's preloaded answer is used or a RequestParams is enqueued on the channel's request
 * dispatcher, with one shared callback filling the reply JSON. The other methods pass toasts,
 * dialogs, event logs, visibility and loading state to the channel's UI service, its event logger
 * or the web view.
 */
package com.bytedance.novel.channel.impl

import android.app.Activity
import android.webkit.URLUtil
import com.bytedance.novel.channel.NovelChannelManager
import com.bytedance.novel.proguard.BridgeContext
import com.bytedance.novel.proguard.BridgeContextParam
import com.bytedance.novel.proguard.BridgeMethod
import com.bytedance.novel.proguard.BridgeParam
import com.bytedance.novel.proguard.FetchWebView
import com.bytedance.novel.proguard.GsonProvider
import com.bytedance.novel.proguard.JsContext
import com.bytedance.novel.proguard.JsHandler
import com.bytedance.novel.proguard.JsResult
import com.bytedance.novel.proguard.LoadingContainer
import com.bytedance.novel.proguard.LogHelper
import com.bytedance.novel.proguard.NetRequest
import com.bytedance.novel.proguard.NetResponse
import com.bytedance.novel.proguard.RequestParams
import com.bytedance.novel.proguard.StatefulWebView
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONObject

class NovelCommonJsHandler : JsHandler {

    /**
     * Set by bindContext and read again on every call, so rebinding makes all methods act on the
     * new web view and container.
     */
    private var jsContext: JsContext? = null
    private val TAG = LogHelper.Companion.createTag("NovelWebView")


    override fun bindContext(jsContext: JsContext?) {
        this.jsContext = jsContext
    }

    override fun onEvent(event: String, data: String) {
        // Events are dropped silently before bindContext, or when the bound context has no web
        // view.
        val currentJsContext = jsContext ?: return
        val webView = currentJsContext.webView
        LogHelper.Companion.log(TAG, "[onEvent] at common $event # $data")
        if (webView != null) {
            LogHelper.Companion.log(TAG, "[onEvent] at common $event # $data")
            webView.onEvent(event, data)
        }
    }

    /**
     * Only a JsBridgeContext can supply an Activity; any other BridgeContext, or null, gives null,
     * and alert then shows nothing and never calls back.
     */
    private fun getActivity(bridgeContext: BridgeContext?): Activity? {
        if (bridgeContext is JsBridgeContext) {
            return bridgeContext.getActivity()
        }
        return null
    }


    /**
     * Builds a new list on each call from the method-name constants in the companion object.
     */
    override fun getSupportName(): ArrayList<String> {
        return arrayListOf(
            METHOD_FETCH,
            METHOD_ISLOGIN,
            METHOD_LOGIN,
            METHOD_GET_STATUS_BAR_INFO,
            METHOD_DISABLE_DRAG_BACK,
            METHOD_SEND_LOG_V3,
            METHOD_ALERT,
            METHOD_TOAST,
            METHOD_VISIBLE,
            METHOD_THEME_CHANGE
        )
    }

    /**
     * @param recvJsFirstTime js侧调用开始时间
     *
     * @param enablePreLoad 是否允许预拉取，由js侧控制
     */
    @BridgeMethod(METHOD_FETCH, privilege = "private", sync = "ASYNC")
    fun fetch(
        @BridgeContextParam bridgeContext: BridgeContext,
        @BridgeParam("url", required = true) url: String,
        @BridgeParam("method") method: String,
        @BridgeParam("header") headerMap: String,
        @BridgeParam("params") queryMapStr: String,
        @BridgeParam("data") formMapStr: String,
        @BridgeParam("needCommonParams") needCommonParams: Boolean,
        @BridgeParam("recvJsFirstTime") recvJsFirstTime: Long,
        @BridgeParam("timeout", defaultLong = -1L) timeout: Long,
        @BridgeParam("enablePreLoad", defaultBoolean = false)
        enablePreLoad: Boolean = false
    ) {
        // Taken before any parsing, so the recvJsCallTime sent back measures from the moment the
        // bridge call arrived.
        val recvJsCallTime = System.currentTimeMillis()
        // One result object is shared by the early error replies and by recvJsCallBack, which
        // fills it once the response arrives.
        val result = JSONObject()
        // Only http or https URLs go further; anything else is answered at once with code 0 and
        // "url is error".
        if (!URLUtil.isNetworkUrl(url)) {
            try {
                result.put("code", 0)
                bridgeContext.callback(JsResult.Companion.create(json = result, msg = "url is error"))
            } catch (e: Exception) {
                LogHelper.Companion.log(TAG, "fetch callback error $e")
            }
            return
        }

        // parse url and check contentType
        var requestUrl = ""
        var path: String? = null
        var tPrefix: String? = null
        val headers = HashMap<String, String>()
        val queryMap = HashMap<String, String>()
        // Any method other than a case-insensitive "get" is treated as POST below, so an empty
        // method string posts.
        val isGet = method.equals("get", true)
        // Set while the headers are read; it picks application/json rather than form encoding for
        // the dispatched request.
        var isJson = false

        // parse url parts
        run {
            // The run block returns the caught exception instead of throwing, so a bad URL or bad
            // header JSON is only logged, and fetch goes on with whatever was parsed before the
            // failure.
            return@run try {
                val temp = URL(url)
                val root = temp.protocol
                val host = temp.host
                val port = temp.port

                StringBuilder().let {
                    if (host != null) {
                        if (root != null) {
                            it.append(root).append(":").append("//")
                        }
                        it.append(host)
                        if (port > 0) {
                            it.append(':').append(port)
                        }
                        it.append("/")
                    }
                    tPrefix = it.toString()
                }
                // path keeps the original query, for example "/a/b?x=1", so the later join adds
                // params after '&' instead of '?'.
                path = temp.path + (if (temp.query == null) "" else ("?" + temp.query))
                val headerJObj = JSONObject(headerMap)
                val keys = headerJObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = headerJObj.optString(key)
                    when {
                        // Header names match content-type in any case, and any value containing
                        // "json" counts, for example "application/json; charset=utf-8".
                        key.lowercase(Locale.getDefault()) == "content-type" &&
                                value.contains("json") ->
                            isJson = true
                        else -> Unit
                    }
                    // Every header is copied as a string, content-type included, and sent with the
                    // dispatched request.
                    headers[key] = value
                }
                null
            } catch (e: Exception) {
                e
            }
        }.apply {
            if (this != null) {
                LogHelper.Companion.log(TAG, "[fetch] ${this.message}")
            }
        }

        // parse query maps
        run {
            return@run try {
                // JS params become query parameters only for GET; for POST an empty object is
                // parsed, so the body comes from formMapStr alone.
                val qObj = JSONObject(if (isGet) queryMapStr else "{}")
                val keys = qObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    queryMap[key] = qObj.optString(key)
                }
                null
            } catch (e: Exception) {
                e
            }
        }.apply {
            if (this != null) {
                LogHelper.Companion.log(TAG, "[fetch] ${this.message}")
            }
        }

        // add common parameters
        if (needCommonParams) {
            // Common params are added after the JS params, so a key present in both takes the
            // common value.
            NovelChannelManager.Companion.getInstance()?.getUiService()?.getCommonParams()?.forEach {
                queryMap[it.key] = it.value
            }
        }

        // format query params
        var params = ""
        // Each pair is URL-encoded and followed by '&', so params ends with a trailing '&', for
        // example "a=1&b=2&".
        queryMap.forEach {
            params += URLEncoder.encode(it.key) + "=" +
                    URLEncoder.encode(it.value) + "&"
        }
        // tPrefix must itself be an http or https URL; it is null when URL parsing failed and
        // empty when there was no host, and JS then gets the same "url is error" reply.
        if (URLUtil.isNetworkUrl(tPrefix) && path != null && tPrefix != null) {
            requestUrl = tPrefix!! + (if (tPrefix!!.endsWith("/")) {
                ""
            } else {
                "/"
            }) + path!!.replaceFirst("/", "") + ((if (path!!.contains("?")) '&' else '?') + params).let {
                if (it.isEmpty()) {
                    ""
                } else {
                    it
                }
            }
        } else {
            try {
                result.put("code", 0)
                bridgeContext.callback(JsResult.Companion.create(json = result, msg = "url is error"))
            } catch (e: Exception) {
                LogHelper.Companion.log(TAG, "fetch callback error $e")
            }
            return
        }

        // finish callback
        var isPreLoad = false
        // Used by both the prefetch path and the dispatcher. A null response is only logged, and
        // JS gets no reply. On success the reply carries code 1, the status, the body and the
        // three timings, and is sent only when bridgeContext is a JsBridgeContext. On failure it
        // carries code 0, the status as both status and error_code, and the body or "{}".
        val recvJsCallBack: (NetResponse?) -> Unit = { r ->
            if (r == null) {
                LogHelper.Companion.log(TAG, "[callback] r is null")
            } else {
                if (r.isSuccessful()) {
                    result.put("code", 1)
                    result.put("status", r.statusCode())
                    result.put("response", r.body())
                    val respJsTime = System.currentTimeMillis()
                    result.put("recvJsCallTime", recvJsCallTime)
                    result.put("respJsTime", respJsTime)
                    result.put("hitPrefetch", if (isPreLoad) "true" else "false")
                    result.put("recvJsFirstTime", recvJsFirstTime)
                    if (bridgeContext is JsBridgeContext) {
                        bridgeContext.callback(JsResult.Companion.create(json = result, msg = "success"))
                    }
                } else {
                    result.put("code", 0)
                    result.put("status", r.statusCode())
                    result.put("hitPrefetch", if (isPreLoad) "true" else "false")
                    result.put("error_code", r.statusCode())
                    result.put("response", r.body() ?: "{}")
                    bridgeContext.callback(JsResult.Companion.create(json = result, msg = "network error"))
                }
            }
        }
        val webView = jsContext?.webView
        var canUseTMap = false
        // The prefetch lookup needs both a FetchWebView and the JS flag enablePreLoad; otherwise
        // the request always goes to the dispatcher.
        if (webView is FetchWebView && enablePreLoad) {
            // The lookup key uses the raw GET params or POST body; JSON that is null, unparsable
            // or not an object falls back to an empty JsonObject.
            val jObj = try {
                (if (isGet) GsonProvider.Companion.getGson().fromJson(
                    queryMapStr,
                    JsonElement::class.java
                ) else GsonProvider.Companion.getGson().fromJson(
                    formMapStr,
                    JsonElement::class.java
                )).asJsonObject
            } catch (t: Throwable) {
                JsonObject()
            }
            // path is non-null here because fetch returned early above when it was missing.
            val request =
                NetRequest(path!!, if (isGet) "GET" else "POST", jObj)

            // 尝试取预请求结果
            if (webView.fetchResult(request, recvJsCallBack)) {
                // A true result from fetchResult marks the reply as a prefetch hit and skips the
                // network request below.
                canUseTMap = true
                isPreLoad = true
            }
        }

        // check if prev-request data
        if (!canUseTMap) {
            // The body type follows the content-type header found earlier; without a JSON one,
            // formMapStr is sent as form-urlencoded.
            val contentType = if (isJson) {
                "application/json"
            } else {
                "application/x-www-form-urlencoded"
            }
            // Headers are sent as JS gave them, and recvJsCallBack is passed positionally after
            // them, followed by null.
            val request = RequestParams(
                url = requestUrl, method = if (isGet) "GET" else "POST",
                data = formMapStr, contentType = contentType, header = headers,
                recvJsCallBack, null
            )
            // If the channel manager or its dispatcher is missing, nothing is sent and JS never
            // gets a reply.
            NovelChannelManager.Companion.getInstance()?.getRequestDispatcher()?.enqueue(request)
        }
    }

    @BridgeMethod(METHOD_SEND_LOG_V3, privilege = "private", sync = "SYNC")
    fun sendLogEventV3(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
        @BridgeParam("event") event: String?,
        @BridgeParam("params") params: String?
    ): JsResult {
        // A null event logs nothing. Null params become an empty object, and every logged event is
        // tagged with novel_event_from_channel = web_jsb. Bad params JSON is caught and logged,
        // and the reply is code 0 in every case.
        event?.run {
            try {
                val json = JSONObject(params ?: "{}")
                    .put("novel_event_from_channel", "web_jsb")
                NovelChannelManager.Companion.getInstance()?.getEventLogger()?.logEvent(this, json)
            } catch (t: Throwable) {
                LogHelper.Companion.log(TAG, "[sendLogEventV3] ${t.message}")
            }
        }
        return JsResult.Companion.create(JSONObject().put("code", 0))
    }


    @BridgeMethod(METHOD_TOAST, privilege = "private", sync = "SYNC")
    fun toast(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
        @BridgeParam("text")
        text: String?,
        @BridgeParam("icon_type")
        iconType: String?
    ): JsResult {
        // Text and icon type go to the UI service as given, nulls included; the reply is an empty
        // JsResult.
        NovelChannelManager.Companion.getInstance()?.getUiService()?.showToast(text, iconType)
        return JsResult.Companion.create()
    }

    @BridgeMethod(METHOD_ALERT, privilege = "private", sync = "ASYNC")
    fun alert(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
        @BridgeParam("title")
        title: String?,
        @BridgeParam("message")
        message: String?,
        @BridgeParam("confirm_text")
        confirmText: String?,
        @BridgeParam("cancel_text")
        cancelText: String?
    ) {
        // Before bindContext nothing is shown and no callback is ever sent.
        if (jsContext == null) {
            return
        }
        // The two lambdas reply with code 1 and code 0; which dialog action triggers which is
        // decided inside showAlert.
        getActivity(bridgeContext)?.let {
            NovelChannelManager.Companion.getInstance()?.getUiService()?.showAlert(it, title, message, confirmText, cancelText,
                {
                    bridgeContext?.callback(
                        JsResult.Companion.create(
                            JSONObject().put("code", 1)
                        )
                    )
                }, {
                    bridgeContext?.callback(
                        JsResult.Companion.create(
                            JSONObject().put("code", 0)
                        )
                    )
                })
        }
    }

    @BridgeMethod(METHOD_ISLOGIN, privilege = "private", sync = "SYNC")
    fun isLogin(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
    ): JsResult {
        return JsResult.Companion.create()
    }

    /**
     *  获取/是否显示在当前页面
     */
    @BridgeMethod(METHOD_VISIBLE, privilege = "private", sync = "SYNC")
    fun isVisible(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
    ): JsResult {
        // A missing context, or a web view that is not a StatefulWebView, reports not visible
        // (code 0).
        val visible = (jsContext?.webView as? StatefulWebView)?.isVisible() ?: false
        return JsResult.Companion.create(JSONObject().put("code", if (visible) 1 else 0))
    }

    @BridgeMethod(METHOD_LOGIN, privilege = "private", sync = "SYNC")
    fun login(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
    ): JsResult {
        return JsResult.Companion.create()
    }


    @BridgeMethod(METHOD_GET_STATUS_BAR_INFO, privilege = "private", sync = "SYNC")
    fun getStatusBarInfo(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
    ): JsResult {
        return JsResult.Companion.create()
    }

    @BridgeMethod(METHOD_UPDATE_STATE, privilege = "private", sync = "SYNC")
    fun updateState(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
        @BridgeParam("data")
        data: String?
    ): JsResult {
        // Only a StatefulWebView with non-null data gets the new state; otherwise the call does
        // nothing and still returns an empty result.
        jsContext?.webView?.let {
            if (it is StatefulWebView && data != null) {
                it.setState(data)
            }
        }
        return JsResult.Companion.create()
    }

    @BridgeMethod(METHOD_SHOW_LOADING, privilege = "private", sync = "SYNC")
    fun showLoading(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
    ): JsResult {
        // The flag passed to showLoading is true only when the page URL contains
        // waiting_hide_anim=1; a missing web view or URL gives false.
        jsContext?.let { _jsContext ->
            _jsContext.container?.takeIf { it is LoadingContainer }?.let {
                (it as LoadingContainer).showLoading((_jsContext.webView?.webView?.url?.contains("waiting_hide_anim=1") ?: false))
            }
        }
        return JsResult.Companion.create()
    }

    @BridgeMethod(METHOD_HIDE_LOADING, privilege = "private", sync = "SYNC")
    fun hideLoadingFromJS(
        @BridgeContextParam
        bridgeContext: BridgeContext?,
    ): JsResult {
        // Only a container that is a LoadingContainer is told to hide; other containers are left
        // alone.
        jsContext?.let { _jsContext ->
            _jsContext.container?.takeIf { it is LoadingContainer }?.let {
                (it as LoadingContainer).hideLoading()
            }
        }
        return JsResult.Companion.create()
    }


    companion object {
        // 发送日志
        const val METHOD_SEND_LOG_V3 = "novel.sendLogV3"

        // js fetch
        const val METHOD_FETCH = "novel.fetch"

        // 是否是登录状态
        const val METHOD_ISLOGIN = "novel.isLogin"

        // 登录
        const val METHOD_LOGIN = "novel.login"

        const val METHOD_GET_STATUS_BAR_INFO = "novel.getStatusBarInfo"

        const val METHOD_VISIBLE = "novel.is_visible"

        // 禁用回退手势
        const val METHOD_DISABLE_DRAG_BACK = "novel.disableDragBack"

        // 更新wapStayPage
        const val METHOD_UPDATE_STATE = "updateWapStayPageArg"

        const val METHOD_SENDNOTIFICATION = "novel.sendNotification"

        // alert dialog
        const val METHOD_ALERT = "novel.alert"

        // toast
        const val METHOD_TOAST = "novel.toast"

        // 显示加载中
        const val METHOD_SHOW_LOADING = "showLoading"

        // 隐藏加载中
        const val METHOD_HIDE_LOADING = "hideLoading"

        // 主题回调
        const val METHOD_THEME_CHANGE = "novel.readerThemeChange"
    }
}
