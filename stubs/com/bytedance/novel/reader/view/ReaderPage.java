// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// one chapter's page in the reader: the lines placed on it, each a view the reader's user taps,
// and its page ad, shown once rendered and dropped once disliked.
package com.bytedance.novel.reader.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.bytedance.novel.proguard.BaseAdLine;
import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.novel.proguard.NovelAdData;

public class ReaderPage extends LinearLayout {
    public static final String TAG = "NovelSdk.reader";

    private final NovelChapterDetailInfo chapter;
    private final int index;
    private final FrameLayout adContainer;
    private NovelAdData ad;

    public ReaderPage(Context context, NovelChapterDetailInfo chapter, int index) {
        super(context);
        setOrientation(VERTICAL);
        this.chapter = chapter;
        this.index = index;
        adContainer = new FrameLayout(context);
        addView(adContainer);
    }

    /** Places a line above the page ad; its view carries the line as its tag. */
    public void addLine(BaseAdLine line) {
        TextView view = new TextView(getContext());
        view.setText(line.getClass().getSimpleName());
        view.setTag(line);
        view.setOnClickListener(line);
        addView(view, getChildCount() - 1);
        log("placed " + line.getClass().getSimpleName());
    }

    public void setAd(NovelAdData ad) {
        this.ad = ad;
        log("page ad " + ad.getType() + " requested");
    }

    public NovelAdData getAd() {
        return ad;
    }

    /** The page is drawn again: a rendered ad takes its place, a disliked one is dropped. */
    void refresh() {
        if (ad == null) {
            return;
        }
        if (ad.isDisliked()) {
            adContainer.removeAllViews();
            ad.release();
            ad = null;
            log("page ad dropped");
        } else if (ad.getState() == 2 && adContainer.getChildCount() == 0) {
            ad.attachToContainer(adContainer);
            log("page ad shown");
        }
    }

    private void log(String what) {
        LogHelper.INSTANCE.info(TAG, chapter.getItemId() + "#" + index + ": " + what);
    }

    public NovelChapterDetailInfo getChapter() {
        return chapter;
    }

    public int getIndex() {
        return index;
    }
}
