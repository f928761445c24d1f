// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the reader's view; its children are the chapters' pages.
package com.bytedance.novel.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.FrameLayout;

public class NovelReaderView extends FrameLayout {
    public NovelReaderView(Context context) {
        super(context);
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Draws the pages again, e.g. after an ad on them changed. */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ReaderPage) {
                ((ReaderPage) getChildAt(i)).refresh();
            }
        }
        invalidate();
    }
}
