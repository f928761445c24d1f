// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// a plug-in's session in one reader: attached to the reader's client, then started, resumed,
// paused, stopped and destroyed with it; it may add paging processors.
package com.bytedance.novel.base;

import com.bytedance.novel.proguard.NovelClientContext;
import com.bytedance.novel.proguard.PagingProcessor;

import java.util.ArrayList;

public abstract class AdSessionBase {
    public void onAttach(NovelClientContext client) {
    }

    public void addPagingProcessors(ArrayList<PagingProcessor> pagingProcessorList) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
