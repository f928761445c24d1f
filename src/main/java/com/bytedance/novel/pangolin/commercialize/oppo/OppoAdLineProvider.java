/*
 * Plugin that builds a new ad session on each createSession call. The session takes
 * OppoExcitingAdManager from the client on attach and forwards resume and pause to it. It drops
 * the manager on destroy and adds an OppoAdPagingProcessor to the processor list it is given.
 */
package com.bytedance.novel.pangolin.commercialize.oppo;

import com.bytedance.novel.base.AdSessionBase;
import com.bytedance.novel.base.PluginBase;
import com.bytedance.novel.proguard.NovelClientContext;
import com.bytedance.novel.proguard.OppoAdPagingProcessor;
import com.bytedance.novel.proguard.OppoExcitingAdManager;
import com.bytedance.novel.proguard.PagingProcessor;

import java.util.ArrayList;

public final class OppoAdLineProvider extends PluginBase {

    public static final class LifecycleHandler extends AdSessionBase {
        /**
         * Null before onAttach and after onDestroy; resume and pause skip the manager while it is
         * null.
         */
        private OppoExcitingAdManager adManager;


        @Override
        public void onResume() {
            super.onResume();
            if (adManager != null) {
                adManager.onSessionResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (adManager != null) {
                adManager.onSessionPause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Once the reference is cleared, later resume or pause calls no longer reach the
            // manager, and the session stops holding it.
            this.adManager = null;

        }

        @Override
        public void onAttach(NovelClientContext client) {
            super.onAttach(client);
            this.adManager = client.getModule(OppoExcitingAdManager.class);
        }


        @Override
        public void addPagingProcessors(ArrayList<PagingProcessor> pagingProcessorList) {
            super.addPagingProcessors(pagingProcessorList);
            // Appended after the base class adds its own processors, so it comes later in the
            // list.
            pagingProcessorList.add(new OppoAdPagingProcessor());
        }

    }

    @Override
    public AdSessionBase createSession() {
        return new LifecycleHandler();
    }

}
