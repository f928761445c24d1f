// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// a page ad: its type, state (0 new, 1 rendering, 2 rendered, 3 failed, 4 released), size, view,
// container and line; show, click and dislike are reported to the SDK's event log.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.novel.channel.NovelChannelManager;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelAdData {
    private final String type;
    private final NovelClientContext client;
    private int state;
    private boolean disliked;
    private View adView;
    private float width;
    private float height;
    private long showTime;
    private ViewGroup container;
    private BaseChapterAdLine adLine;
    private NovelChapterDetailInfo chapterInfo;

    public NovelAdData(String type, NovelClientContext client) {
        this.type = type;
        this.client = client;
    }

    public abstract void preDraw(Activity activity, NovelClientContext client);

    public abstract boolean isVerticalMode();

    public abstract String getMaterialType();

    public abstract void release();

    protected void reportShow() throws JSONException {
        report("show_ad", eventParams());
    }

    protected void reportClick() throws JSONException {
        report("click_ad", eventParams());
    }

    protected void reportDislike(int dislikeType, String text) {
        try {
            report("dislike_ad", eventParams().put("dislike_type", dislikeType).put("dislike_text", text));
        } catch (JSONException e) {
            LogHelper.INSTANCE.error("NovelSdk.ad.NovelAdData", "report dislike error " + e);
        }
    }

    private JSONObject eventParams() throws JSONException {
        return new JSONObject().put("ad_type", type).put("material_type", getMaterialType())
                .put("item_id", chapterInfo == null ? null : chapterInfo.getItemId()).put("show_time", showTime);
    }

    private void report(String event, JSONObject params) {
        NovelChannelManager.Companion.getInstance().getEventLogger().logEvent(event, params);
    }

    /** Puts the ad view, once rendered, into the container as its only child. */
    public void attachToContainer(ViewGroup container) {
        if (adView == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    public String getDebugInfo() {
        return "type=" + type + ",state=" + state + ",size=" + width + "x" + height;
    }

    public String getType() {
        return type;
    }

    public NovelClientContext getClient() {
        return client;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public BaseChapterAdLine getAdLine() {
        return adLine;
    }

    public void setAdLine(BaseChapterAdLine adLine) {
        this.adLine = adLine;
    }

    public NovelChapterDetailInfo getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(NovelChapterDetailInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }
}
