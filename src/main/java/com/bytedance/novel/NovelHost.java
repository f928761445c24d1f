/*
 * Holds one shared SdkModule behind a single instance, handed out by getManager.
 */
package com.bytedance.novel;

import com.bytedance.novel.proguard.SdkModule;

public final class NovelHost {
    private static final SdkModule manager = new SdkModule();

    public static final NovelHost instance = new NovelHost();

    private NovelHost() {

    }

    public final SdkModule getManager() {
        return manager;
    }
}
