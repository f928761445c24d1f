// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the reader's client as the plug-ins get it: it attaches each plug-in's session, collects their
// paging processors and, when the reader reaches a chapter, has them place their lines on its page.
package com.reader.core.client;

import android.content.Context;

import com.bytedance.novel.base.AdSessionBase;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.NovelClientContext;
import com.bytedance.novel.proguard.PagingProcessor;
import com.bytedance.novel.proguard.ReaderViewProvider;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.novel.reader.view.ReaderPage;

import java.util.ArrayList;
import java.util.List;

public class ReaderClientWrapper extends NovelClientContext {
    private final List<AdSessionBase> sessions = new ArrayList<>();
    private final ArrayList<PagingProcessor> pagingProcessors = new ArrayList<>();

    public ReaderClientWrapper(Context context, Object... modules) {
        super(context, modules);
    }

    /** Attaches a plug-in's session to this reader, collects its paging processors and starts it. */
    public void addSession(AdSessionBase session) {
        session.onAttach(this);
        session.addPagingProcessors(pagingProcessors);
        session.onStart();
        session.onResume();
        sessions.add(session);
    }

    public List<AdSessionBase> getSessions() {
        return sessions;
    }

    /** The reader reaches a chapter: a new page, on which every paging processor places its lines. */
    public ReaderPage openChapter(String chapterId, int index) {
        ReaderPage page = new ReaderPage(getContext(), new NovelChapterDetailInfo(chapterId, "chapter " + index), index);
        NovelReaderView view = ReaderViewProvider.getReaderView(this);
        if (view != null) {
            view.addView(page);
        }
        for (PagingProcessor processor : pagingProcessors) {
            processor.onChapter(this, page);
        }
        return page;
    }
}
