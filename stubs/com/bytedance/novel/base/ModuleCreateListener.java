// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// a listener told when the SDK's modules are created.
package com.bytedance.novel.base;

public interface ModuleCreateListener {
    void onNovelModuleCreate(NovelSdkParams params);
}
