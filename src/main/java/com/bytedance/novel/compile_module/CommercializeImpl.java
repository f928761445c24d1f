package com.bytedance.novel.compile_module;

import com.bytedance.novel.NovelHost;
import com.bytedance.novel.base.NovelSdkParams;
import com.bytedance.novel.pangolin.commercialize.main.InspireLineProvider;
import com.bytedance.novel.pangolin.commercialize.oppo.OppoAdLineProvider;
import com.velsatec.sc.ChannelUtil;

/**
 * The ad module: the OPPO build's ad plug-in on the "oppo" channel, the main one on any other.
 */
public class CommercializeImpl {
    public void onNovelModuleCreate(NovelSdkParams params) {
        if ("oppo".equals(ChannelUtil.getChannel(params.getContext()))) {
            NovelHost.instance.getManager().registerPlugin(new OppoAdLineProvider());
        } else {
            NovelHost.instance.getManager().registerPlugin(new InspireLineProvider());
        }
    }
}
