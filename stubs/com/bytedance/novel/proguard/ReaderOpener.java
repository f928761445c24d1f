// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// opens the reader for a novel URI: its client with the host's reward video modules, its view
// over the activity, a session of each registered plug-in, and the novel home page on the web
// bridge.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.novel.NovelHost;
import com.bytedance.novel.base.PluginBase;
import com.bytedance.novel.channel.NovelChannelManager;
import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.data.source.DataSource;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.novel.reader.view.ReaderPage;
import com.reader.core.client.ReaderClientWrapper;

public final class ReaderOpener {
    public void open(Context context, Uri uri, Bundle extras, DataSource dataSource) {
        ReaderClientWrapper client = new ReaderClientWrapper(context, new RewardAdModule(), new OppoExcitingAdManager());
        NovelReaderView view = new NovelReaderView(context);
        client.setReaderView(view);
        if (context instanceof Activity) {
            ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (PluginBase plugin : NovelHost.instance.getManager().getPlugins()) {
            client.addSession(plugin.createSession());
        }
        NovelEnvironment.getInstance().client = client;
        NovelChannelManager.Companion.getInstance().getJsBridge().bindPage(new NovelWebPage(view));
        LogHelper.INSTANCE.info(ReaderPage.TAG, "opened " + uri + " with " + client.getSessions().size()
                + " plug-in session(s)");
    }
}
