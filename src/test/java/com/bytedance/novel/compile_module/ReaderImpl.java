package com.bytedance.novel.compile_module;

import com.bytedance.novel.base.NovelSdkParams;

import java.util.ArrayList;
import java.util.List;

/** A module the SDK's loader finds by name (Reader). */
public class ReaderImpl {
    public static final List<String> CREATED = new ArrayList<>();

    public void onNovelModuleCreate(NovelSdkParams params) {
        CREATED.add("Reader");
    }
}
