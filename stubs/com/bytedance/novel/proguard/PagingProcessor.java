// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// what a plug-in's session adds to the reader's paging: it places its lines when the reader
// reaches a chapter.
package com.bytedance.novel.proguard;

import com.bytedance.novel.reader.view.ReaderPage;
import com.reader.core.client.ReaderClientWrapper;

public abstract class PagingProcessor {
    /** The minutes without ads that the host's ad settings grant for a watched video. */
    protected static final int FREE_MINUTES = 30;

    public abstract void onChapter(ReaderClientWrapper client, ReaderPage page);
}
