package com.bytedance.novel.compile_module;

import com.bytedance.novel.base.NovelSdkParams;

/** A module (Commercialize) created after a failing one. */
public class CommercializeImpl {
    public void onNovelModuleCreate(NovelSdkParams params) {
        ReaderImpl.CREATED.add("Commercialize:" + (params.getContext() != null));
    }
}
