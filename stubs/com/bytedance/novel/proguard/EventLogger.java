// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// its event log; here each event is written to the log (tag NovelSdk.event).
package com.bytedance.novel.proguard;

import org.json.JSONObject;

public class EventLogger {
    public void logEvent(String event, JSONObject params) {
        LogHelper.INSTANCE.info("NovelSdk.event", event + " " + params);
    }
}
