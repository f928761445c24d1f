// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the main ad plug-in's paging: a chapter gets the ad-free reading offer, the chapter's reward
// line and a page ad (a Pangle express ad) drawn through that line.
package com.bytedance.novel.proguard;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.pangolin.commercialize.main.InspireAdLine;
import com.bytedance.novel.pangolin.commercialize.main.page.MainChapterAdLine;
import com.bytedance.novel.pangolin.commercialize.main.page.NativeAdData;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.novel.reader.view.ReaderPage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAdImpl;
import com.reader.core.client.ReaderClientWrapper;

public class AdPagingProcessor extends PagingProcessor {
    @Override
    public void onChapter(ReaderClientWrapper client, ReaderPage page) {
        NovelExcitingAd excitingAd = new NovelExcitingAd(FREE_MINUTES);
        page.addLine(new InspireAdLine(client, page.getChapter(), excitingAd, page.getIndex()));
        MainChapterAdLine line = new MainChapterAdLine(client, new NovelPageAd(), excitingAd, page.getChapter(),
                page.getIndex());
        page.addLine(line);
        NativeAdData ad = new NativeAdData(new TTNativeExpressAdImpl(client.getContext()), "page_ad", client);
        ad.setAdLine(line);
        ad.setChapterInfo(page.getChapter());
        page.setAd(ad);
        NovelReaderView view = ReaderViewProvider.getReaderView(client);
        ad.preDraw(view == null ? null : view.getActivity(), client);
    }
}
