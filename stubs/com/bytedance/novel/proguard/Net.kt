// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// its network layer; requests are really sent with HttpURLConnection.
package com.bytedance.novel.proguard

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import org.json.JSONObject

class GsonProvider {
    companion object {
        private val gson = Gson()
        fun getGson(): Gson = gson
    }
}

data class NetRequest(val path: String, val method: String, val params: JsonObject)

class NetResponse(private val successful: Boolean, private val code: Int, private val body: String?) {
    fun isSuccessful() = successful
    fun statusCode() = code
    fun body() = body
}

class RequestParams(
    val url: String,
    val method: String = "GET",
    val data: String? = null,
    val contentType: String? = null,
    val header: Map<String, String> = emptyMap(),
    val callback: ((NetResponse?) -> Unit)? = null,
    val timeoutMs: Long? = null
)

class RequestDispatcher {
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Sends the request off the main thread; the callback runs on the main thread. */
    fun enqueue(params: RequestParams) {
        executor.execute {
            val response = execute(params)
            mainHandler.post { params.callback?.invoke(response) }
        }
    }

    /** A form body is sent url-encoded; the callers hand it over as a JSON object. */
    private fun body(params: RequestParams): String {
        val data = params.data ?: return ""
        if (params.contentType?.contains("form") != true) return data
        val json = try { JSONObject(data) } catch (e: Exception) { return data }
        return json.keys().asSequence().joinToString("&") {
            URLEncoder.encode(it, "UTF-8") + "=" + URLEncoder.encode(json.optString(it), "UTF-8")
        }
    }

    private fun execute(params: RequestParams): NetResponse = try {
        val conn = URL(params.url).openConnection() as HttpURLConnection
        try {
            val timeout = (params.timeoutMs ?: 15_000L).toInt()
            conn.connectTimeout = timeout
            conn.readTimeout = timeout
            conn.requestMethod = params.method.uppercase()
            params.header.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            if (conn.requestMethod == "POST") {
                params.contentType?.let { conn.setRequestProperty("Content-Type", it) }
                conn.doOutput = true
                conn.outputStream.use { it.write(body(params).toByteArray()) }
            }
            val code = conn.responseCode
            val stream = if (code < 400) conn.inputStream else conn.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() }
            NetResponse(code in 200..299, code, body)
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        LogHelper.INSTANCE.warn("NovelSdk.net", "request ${params.url} failed: $e")
        NetResponse(false, 0, null)
    }
}
