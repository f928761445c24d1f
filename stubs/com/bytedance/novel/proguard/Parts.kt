// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// parts the project's files only name (environment parts, paging processors) and the click contract.
package com.bytedance.novel.proguard

open class SdkModule
open class NovelClient
open class NovelComponent
open class NovelPlugin
open class NovelAppConfig
open class ChapterLoader
open class FontManager
open class ReaderSettings
open class ReadTracker
open class BookmarkManager

open class PagingProcessor
class AdPagingProcessor : PagingProcessor()
class OppoAdPagingProcessor : PagingProcessor()

interface AdClickHandler {
    fun handleClick()
}
