// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// where the reader gets a book's content.
package com.bytedance.novel.data.source;

public interface DataSource {
}
