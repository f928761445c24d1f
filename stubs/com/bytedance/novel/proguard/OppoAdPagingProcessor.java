// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the OPPO ad plug-in's paging: a chapter gets the OPPO reward video line.
package com.bytedance.novel.proguard;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.pangolin.commercialize.oppo.OppoAdInspireLine;
import com.bytedance.novel.reader.view.ReaderPage;
import com.reader.core.client.ReaderClientWrapper;

public class OppoAdPagingProcessor extends PagingProcessor {
    @Override
    public void onChapter(ReaderClientWrapper client, ReaderPage page) {
        page.addLine(new OppoAdInspireLine(client, page.getChapter(), new NovelExcitingAd(FREE_MINUTES),
                page.getIndex()));
    }
}
