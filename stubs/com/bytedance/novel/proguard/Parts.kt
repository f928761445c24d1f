// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// parts the project's files only name (environment parts), the host's plug-in manager and the
// click contract.
package com.bytedance.novel.proguard

import com.bytedance.novel.base.PluginBase

/** The host's plug-in manager: each reader makes a session of every registered plug-in. */
open class SdkModule {
    private val plugins = LinkedHashMap<Class<*>, PluginBase>()

    /** A plug-in registered again (a second init) replaces the first. */
    fun registerPlugin(plugin: PluginBase) {
        plugins[plugin.javaClass] = plugin
    }

    fun getPlugins(): List<PluginBase> = ArrayList(plugins.values)
}

open class NovelClient
open class NovelComponent
open class NovelPlugin
open class NovelAppConfig
open class ChapterLoader
open class FontManager
open class ReaderSettings
open class ReadTracker
open class BookmarkManager

interface AdClickHandler {
    fun handleClick()
}
