package com.bytedance.novel.compile_module;

import com.bytedance.novel.base.NovelSdkParams;

/** A module (Channel) whose creation fails. */
public class ChannelImpl {
    public void onNovelModuleCreate(NovelSdkParams params) {
        throw new IllegalStateException("channel module failed");
    }
}
