// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the channel manager that gives the plug-ins the host's UI service, dispatcher, event log and
// web bridge.
package com.bytedance.novel.channel

import android.app.Activity
import android.app.AlertDialog
import com.bytedance.novel.client.NovelEnvironment
import com.bytedance.novel.proguard.EventLogger
import com.bytedance.novel.proguard.JsBridge
import com.bytedance.novel.proguard.LogHelper
import com.bytedance.novel.proguard.RequestDispatcher
import com.bytedance.novel.proguard.ToastHelper

class NovelChannelManager private constructor() {
    private val uiService = NovelUiService()
    private val requestDispatcher = RequestDispatcher()
    private val eventLogger = EventLogger()
    private val jsBridge = JsBridge()

    fun getUiService() = uiService
    fun getRequestDispatcher() = requestDispatcher
    fun getEventLogger() = eventLogger
    fun getJsBridge() = jsBridge

    companion object {
        private val instance = NovelChannelManager()
        fun getInstance() = instance
    }
}

class NovelUiService {
    private val commonParams = HashMap<String, String>()

    /** The parameters added to requests that ask for them; the host app fills them. */
    fun getCommonParams(): MutableMap<String, String> = commonParams

    fun showToast(text: String?, iconType: String?) {
        val context = NovelEnvironment.getInstance().getContext()
        if (context == null || text == null) {
            LogHelper.INSTANCE.warn("NovelSdk.ui", "toast not shown: $text")
            return
        }
        ToastHelper.INSTANCE.show(context, text)
    }

    fun showAlert(
        activity: Activity, title: String?, message: String?, confirmText: String?, cancelText: String?,
        onConfirm: () -> Unit, onCancel: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText ?: "确定") { _, _ -> onConfirm() }
            .setNegativeButton(cancelText ?: "取消") { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
