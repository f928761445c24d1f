// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the names of the modules the SDK's init creates.
package com.bytedance.novel;

public final class ModuleNames {
    public static final String[] NAMES = {"Channel", "Commercialize"};
}
