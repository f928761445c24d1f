package com.bytedance.novel.compile_module;

import com.bytedance.novel.base.NovelSdkParams;
import com.bytedance.novel.channel.NovelChannelManager;
import com.bytedance.novel.channel.impl.NovelCommonJsHandler;

/**
 * The channel module: its web pages reach the app through the common JS handler.
 */
public class ChannelImpl {
    public void onNovelModuleCreate(NovelSdkParams params) {
        NovelChannelManager.Companion.getInstance().getJsBridge().registerJsHandler(new NovelCommonJsHandler());
    }
}
