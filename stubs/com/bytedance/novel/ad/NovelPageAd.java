// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the ad a page of the reader carries.
package com.bytedance.novel.ad;

public class NovelPageAd {
}
