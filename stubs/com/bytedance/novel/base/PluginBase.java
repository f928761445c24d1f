// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// a reader plug-in, which makes one session per reader.
package com.bytedance.novel.base;

public abstract class PluginBase {
    public abstract AdSessionBase createSession();
}
