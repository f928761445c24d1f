/*
 * A plugin that creates one ad session per createSession call. Each session looks up the client's
 * RewardAdModule when attached, adds an ad paging processor to page building, passes start and
 * stop events on to the module, and drops the module on destroy.
 */
package com.bytedance.novel.pangolin.commercialize.main;

import com.bytedance.novel.base.AdSessionBase;
import com.bytedance.novel.base.PluginBase;
import com.bytedance.novel.proguard.AdPagingProcessor;
import com.bytedance.novel.proguard.NovelClientContext;
import com.bytedance.novel.proguard.PagingProcessor;
import com.bytedance.novel.proguard.RewardAdModule;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InspireLineProvider extends PluginBase {

    public static final class InspireLineSession extends AdSessionBase {

        /**
         * Null before onAttach and after onDestroy, which the start and stop guards rely on.
         */
        private RewardAdModule adModule;

        @Override
        public void onAttach(NovelClientContext client) {
            Intrinsics.checkParameterIsNotNull(client, "client");
            super.onAttach(client);
            adModule = client.getModule(RewardAdModule.class);
        }

        @Override
        public void addPagingProcessors(ArrayList<PagingProcessor> pagingProcessorList) {
            Intrinsics.checkParameterIsNotNull(pagingProcessorList, "pagingProcessorList");
            super.addPagingProcessors(pagingProcessorList);
            // Appended after whatever processors the base class adds, so it runs last among them.
            pagingProcessorList.add(new AdPagingProcessor());
        }

        @Override
        public void onStart() {
            super.onStart();
            if (adModule != null) {
                adModule.onStart();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (adModule != null) {
                adModule.onStop();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Clearing the reference makes later onStart or onStop calls skip the module.
            adModule = null;
        }
    }

    @Override
    public AdSessionBase createSession() {
        return new InspireLineSession();
    }
}
