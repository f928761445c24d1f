// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the ad line at a chapter's end: a reward video that, verified, also records the chapter.
package com.bytedance.novel.proguard;

import android.os.Handler;
import android.os.Message;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.ad.NovelPageAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.reader.view.NovelReaderView;

import java.lang.ref.WeakReference;

public abstract class BaseChapterAdLine extends BaseAdLine implements Handler.Callback {
    private final NovelPageAd pageAd;

    public BaseChapterAdLine(NovelClientContext client, NovelPageAd pageAd, NovelExcitingAd excitingAd,
                             NovelChapterDetailInfo chapter, int chapterIndex) {
        super(client, chapter, excitingAd, chapterIndex);
        this.pageAd = pageAd;
        setAdConfig(client == null ? null : client.getModule(RewardAdModule.class));
    }

    public abstract void saveChapterRecord(String chapterId, int chapterIndex);

    public abstract void saveRecord(int chapterIndex);

    public abstract boolean hasChapterRecord();

    @Override
    public void onExcitingVideoClose(boolean verified, int errorCode, String errorMsg) {
        super.onExcitingVideoClose(verified, errorCode, errorMsg);
        if (verified) {
            NovelChapterDetailInfo chapter = getChapterDetailInfo();
            saveChapterRecord(chapter == null ? null : chapter.getItemId(), getChapterIndex());
            saveRecord(getChapterIndex());
        }
    }

    /** A page ad of this line finished rendering: the reader view redraws its page. */
    public void onAdRendered() {
        WeakReference<NovelReaderView> ref = getClient() == null ? null : getClient().getReaderViewRef();
        NovelReaderView view = ref == null ? null : ref.get();
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
