// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// a chapter of a book.
package com.bytedance.novel.data.item;

public class NovelChapterDetailInfo {
    private final String itemId;
    private final String title;

    public NovelChapterDetailInfo(String itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
