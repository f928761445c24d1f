/*
 * Hosts the Cocos2d-x game screen and serves as the Android side for the script layer, which calls
 * its public static methods for ads, anti-addiction prompts, WeChat login and pay, analytics, app
 * and device information, and environment checks. Every static entry point reaches the activity
 * through the static self reference that onCreate sets, so onCreate must have run in the task-root
 * instance first. Work on views is posted to the UI thread with runOnUiThread, and notices for the
 * engine go to the GL thread with runOnGLThread. Ad loaders and listeners are built in onCreate,
 * and loaded or pending state is kept in boolean flags that the show methods check and then clear.
 * A feed ad is placed by positioning mFeedContainer and then either rendering the loaded ad
 * through showNativeAD or requesting a load.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.ad.sdk.adloader.BannerAdLoader;
import com.bytedance.ad.sdk.adloader.InterstitialAdLoader;
import com.bytedance.ad.sdk.adloader.RewardAdLoader;
import com.bytedance.ad.sdk.adloader.SplashAdLoader;
import com.bytedance.ad.sdk.util.AdInitializer;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.umeng.analytics.MobclickAgent;
import com.velsatec.sc.ChannelUtil;
import com.velsatec.sc.PrefsHelper;
import com.velsatec.sc.R;
import com.velsatec.sc.RootDetector;
import com.velsatec.sc.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Log tag used by showNativeAd when it logs the requested top margin.
     */
    public String TAG = "AdLog";
    /**
     * Passed as the third argument of mAdFeedManager.loadAd in showNativeAd, next to the unit id
     * and a count of 1.
     */
    private int mStyleType = 2;
    private GMUnifiedNativeAd mTTAdNative = null;
    /**
     * Feed ad width in pixels, set once by initNativeAd and used by every layout-params call for
     * the feed container and ad view. For example, a 1080 px wide screen at density 3 gives 1080 -
     * 2 * 60 = 960.
     */
    private int adViewWidth = 0;
    private int adViewHeight = 0;
    /**
     * Set to this in onCreate and used for inflaters, Glide requests and the Activity casts that
     * dislike dialogs need, so it must not be read before onCreate.
     */
    Context mContext;
    /**
     * Static flag that, when true, makes onResume show a short toast asking the user to finish the
     * video to get the reward.
     */
    private static boolean pendingReceiveTag = false;
    /**
     * Set only in onCreate, and only when the activity is the task root. Every static method
     * dereferences it, so a call made before that assignment throws a NullPointerException.
     */
    public static AppActivity self;


    /*猜你喜欢卡片样式*/
    static class ExpressAdHolder {
        /**
         * Frame into which the rendered template ad goes; getExpressAdView stores the holder as
         * the inflated view's tag and passes it to the express listener.
         */
        FrameLayout expressContainer;

        private ExpressAdHolder() {
        }
    }

    /*信息流大图模式样式*/
    private static class LargeAdHolder extends BaseAdHolder {
        /**
         * Filled by Glide from getImageUrl in getLargeAdView and added to the clickable views in
         * bindData.
         */
        ImageView mainImage;

        private LargeAdHolder() {
            super();
        }
    }

    /*信息流小图模式样式*/
    private static class SmallAdHolder extends BaseAdHolder {
        /**
         * Filled from getImageUrl in getSmallAdView after bindData has run, and registered as
         * clickable by bindData.
         */
        ImageView mainImage;

        private SmallAdHolder() {
            super();
        }
    }

    /*信息流组图模式样式*/
    private static class GroupAdHolder extends BaseAdHolder {
        /**
         * The three group images are filled only when the ad's image list has at least three
         * entries, and each entry is loaded only if it is non-null.
         */
        ImageView image1;
        ImageView image2;
        ImageView image3;

        private GroupAdHolder() {
            super();
        }
    }

    /*信息流视频模式样式*/
    private static class VideoAdHolder extends BaseAdHolder {
        /**
         * Bound as the media view in the video binder and registered as clickable, so the ad's
         * player goes here rather than into an ImageView.
         */
        FrameLayout videoContainer;

        private VideoAdHolder() {
            super();
        }
    }

    private static class VerticalAdHolder extends BaseAdHolder {
        /**
         * Filled from getImageUrl in getVerticalAdView and registered as clickable by bindData.
         */
        ImageView mainImage;

        private VerticalAdHolder() {
            super();
        }
    }

    /**
     * Views shared by every self-rendered layout; bindData and setDownLoadAppInfo work only
     * against this base type and use instanceof to reach the media views of the subclasses.
     */
    private static class BaseAdHolder {
        TextView titleText;
        TextView descriptionText;
        ImageView iconImage;
        ImageView dislikeImage;
        Button creativeButton;
        TextView sourceText;
        /**
         * Assigned by the group, video, large and vertical builders; the small builder leaves it
         * null even though its binder names the logo id.
         */
        RelativeLayout logoLayout;
        /**
         * Shown by setDownLoadAppInfo only when the ad carries app info, and hidden otherwise; the
         * text views below it are filled only in the shown case.
         */
        LinearLayout appInfoLayout;
        TextView appNameText;
        TextView authorNameText;
        TextView packageSizeText;
        TextView permissionsUrlText;
        TextView permissionsContentText;
        TextView privacyAgreementText;
        TextView versionNameText;
        //自渲染对外提供的材料
        GMViewBinder binder;
    }


    public static Toast mToastInstance = null;

    /**
     * Set true right before an anti-addiction dialog or popup is shown. While it is true, further
     * type 1, 2 or 3 instructions return without showing anything and without reporting.
     */
    public static boolean mAntiAddictExecuteState = false;

    public static void InitYSDK() {
    }

    //根据防沉迷指令弹出提示，并上报执行结果
    public static void executeInstruction(AntiAddictRet ret) {
        // The modal value is passed into the click listeners, which decide what happens when the
        // prompt is closed.
        int modal = ret.modal;
        // Types 1 and 2 get a dialog and type 3 gets a web popup. Any other type, or any
        // instruction arriving while a prompt is up, returns early; only the break paths reach the
        // report at the end, so a report is sent only after a prompt was actually shown.
        switch (ret.type) {
            case 1:
            case 2:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(self);
                    builder.setTitle(ret.title);
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了", new AntiAddictDialogClickListener(modal));
                    // Not cancelable, so the back key and outside taps cannot dismiss it; the only
                    // way out is the button and its listener.
                    builder.setCancelable(false);
                    builder.show();
                    break;
                }
                return;
            case 3:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    View popView = View.inflate(self, R.layout.pop_window_web_layout, null);
                    WebView webView = (WebView) popView.findViewById(R.id.pop_window_webview_my);
                    webView.getSettings().setJavaScriptEnabled(true);
                    // Setting a WebViewClient keeps link navigation inside this WebView instead of
                    // handing URLs to another app.
                    webView.setWebViewClient(new WebViewClient());
                    webView.loadUrl(ret.url);
                    // Fixed size of 1000 by 1000 pixels, independent of screen density.
                    PopupWindow popupWindow = new PopupWindow(popView, 1000, 1000);
                    popupWindow.setTouchable(true);
                    // Outside touches do not dismiss the popup, so it closes only through the
                    // close button's listener, which receives the popup to dismiss.
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    ((Button) popView.findViewById(R.id.pop_window_close))
                            .setOnClickListener(new AntiAddictPopupClickListener(modal, popupWindow));
                    // Shown centered on the screen; popView serves only as the token that supplies
                    // the window.
                    popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
                    break;
                }
                return;
            default:
                return;
        }
        // Reports the executed instruction with the current wall-clock time in milliseconds.
        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
    }

    /**
     * Called from onCreate. The banner loader receives both a load callback and the listener held
     * in mAdBannerListener, while the two reward loaders each get their own load callback so the
     * primary and Extra slots load and track state separately.
     */
    public void initAdLoader() {
        // 初始化banner广告加载器
        mAdBannerListener = new BannerListener(this);
        mAdBannerManager = new BannerAdLoader(this, new BannerAdLoadCallback(this),mAdBannerListener);
        //创建激励广告
        mAdRewardManager = new RewardAdLoader(this, new RewardLoadCallback(this));
        //创建激励广告2
        mAdRewardManagerExtra = new RewardAdLoader(this, new ExtraRewardLoadCallback(this));
    }

    private void initListener() {
        //激励广告监听
        mGMRewardedAdListener = new RewardListener(this);
        // The primary slot uses RewardListener and PlayAgainRewardListener, and the Extra slot
        // uses RewardAdListener2 and RewardAdListener; showRewardAd and showRewardAdExtra attach
        // these pairs at show time, so this must run before either is called.
        mGMRewardedPlayAgainListener = new PlayAgainRewardListener(this);
        mGMRewardedAdListenerExtra = new RewardAdListener2(this);
        mGMRewardedPlayAgainListenerExtra = new RewardAdListener(this);
    }

//获取安卓id，反作弊
    public static String getAndroidID(){
        // Reads ANDROID_ID from the secure settings table and falls back to the system table under
        // the same key when that is null or empty; the result can still be null.
        String android_id = Settings.Secure.getString(self.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (android_id == null || android_id.length() == 0) {
            android_id = Settings.System.getString(self.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return android_id;
    }

    /**
     * Synchronized on the class. Returns the manifest versionCode, or 0 if the package lookup
     * throws.
     */
    public static synchronized int getVersionCode() {
        Context context = self;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the manifest versionName, or null if the lookup throws.
     */
    public static synchronized String getVersionName() {
        Context context = self;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized String getAppName() {
        Context context = self;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Resolves the label through its resource id. A label given as a literal string has
            // labelRes 0, so getString throws and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized String getPackageNameStatic() {
        Context context = self;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Same value as context.getPackageName, read back through PackageInfo; null if the
            // lookup throws.
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //反作弊
    public static boolean isDebug(){
        return ChannelUtil.isDebuggable(self.getApplicationContext());
    }


    public static String getChannel(){
        return ChannelUtil.getChannel(self.getApplicationContext());
    }

    public static String getIMEI() {
        // Any exception from the telephony call, such as a SecurityException when phone-state
        // access is not granted, makes the method return an empty string; a null id is also turned
        // into "".
        String deviceId = "";
        try{
            TelephonyManager tm = (TelephonyManager)self.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }catch(Exception ex){
            return "";
        }
        if(deviceId== null)deviceId = "";
        Log.d("Imei", deviceId);
        return deviceId;
        
    }

    public static String getOAID() {
        // Reads the "oaid" key from the "info" preferences through PrefsHelper, with "" as the
        // default; this class only reads the key and never writes it.
        PrefsHelper prefsHelper = new PrefsHelper(self, "info");
        return prefsHelper.getValue("oaid", "").toString();
    }

    public static boolean haveNovelPage() {
        // Returns true unconditionally.
        return true;
    }



    public static void showNovelHome() {
        // Posted to the UI thread because the task opens views; the caller may be on the engine
        // thread.
        self.runOnUiThread(new NovelHomeRunnable());
    }

    public static void loginYSDK() {
        //成功调用登录接口后，需立即调用此接口通知JS层
        notifyLoginSuccess();
    }

    public static void logoutUser() {
        // Queued on the GL thread so that the logout notice reaches the engine on the thread where
        // the script runs.
        self.runOnGLThread(new LogoutRunnable());
    }

    public static void notifyLoginSuccess() {
        // Queued on the GL thread for the same reason as logoutUser.
        self.runOnGLThread(new LogonSuccessRunnable());

    }

    public static void sendAuthRequest() {
        self.runOnUiThread(new SendAuthTask());
    }

    public static void showToast(String info) {
        // Toasts must be created on a Looper thread, so the message is handed to a runnable on the
        // UI thread.
        self.runOnUiThread(new ToastRunnable(info));
    }


    public static boolean isWxAppInstalledAndSupported() {
        // Requires api, which onCreate creates, so this cannot be called before onCreate.
        IWXAPI api = self.api;
        boolean installed = api.isWXAppInstalled();
        // True only when the SDK sees the client and its supported API level is at least
        // OPENID_SUPPORTED_SDK_INT.
        boolean sIsWXAppInstalledAndSupported = installed
                && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.OPENID_SUPPORTED_SDK_INT;
        if(!installed) {
            // If the API does not see the client installed, the installed package list is scanned
            // for the client's package name instead.
            PackageManager pm = self.getPackageManager(); // 获得PackageManager对象
            // In the fallback a matching package name alone sets the result to true, without
            // checking the API level.
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    if (packName.equals("com.tencent.mm")) {
                        sIsWXAppInstalledAndSupported = true;
                        break;
                    }
                }
            }
        }
        return sIsWXAppInstalledAndSupported;
    }

    final void clearStatus() {
        // Clearing mIsLoaded makes showBannerAd refuse to show until the flag is set again by the
        // next load.
        mIsLoaded = false;
        mBannerContainer.removeAllViews();
    }

    public static void hideBannerAD() {
        self.runOnUiThread(new ClearStatusRunnable());
    }

    final void removeAdView() {
        // Null-guarded because mFeedContainer is assigned only in onCreate.
        if(mFeedContainer != null) {
            mFeedContainer.removeAllViews();
        }
    }

    public static void showBannerAD() {
        self.runOnUiThread(new BannerShowRunnable());
    }

    final void showBannerAd() {
        // Requires both the loaded flag and the loader. The old views are removed first, so the
        // container holds at most one banner, and mIsLoaded stays set, so the same banner can be
        // shown again.
        if (mIsLoaded && mAdBannerManager != null) {
            mBannerContainer.removeAllViews();
            if (mAdBannerManager.getBannerAd() != null) {
                View bannerView = mAdBannerManager.getBannerAd().getBannerView();
                if (bannerView != null) {
                    // The eCPM is logged only when a banner view actually exists and is about to
                    // be added.
                    mAdBannerManager.logShowEcpm();
                    mBannerContainer.addView(bannerView);
                }
            }
        } else {
            // Not loaded: the message text is passed to AdInitializer.initialize instead of
            // showing anything.
            AdInitializer.initialize(this, "请先加载广告");
        }
    }

    /**
     * State flags for each ad slot. The show methods check the "success" or "loaded" flag and
     * clear it after a show, so every show needs a fresh load.
     */
    boolean mBannerIsLoadedAndShow;
    /**
     * Banner loaded flag, read by showBannerAd and cleared by clearStatus.
     */
    boolean mIsLoaded;
    /**
     * Loading flags for the two reward slots; staticGetCacheGoldEggADEcpm reads the Extra flag to
     * avoid starting a second load.
     */
    boolean mIsRewardAdLoading;
    boolean mIsRewardAdLoadingExtra;
    /**
     * Set true by showNativeAd when it asks for a load, and cleared by showNativeAD when it
     * renders.
     */
    boolean mIsFeedADLoadedAndShow;
    /**
     * Cleared by showRewardAd only when the ad was ready and shown.
     */
    boolean mLoadRewardAdSuccess;
    boolean mLoadRewardAdSuccessExtra;
    boolean mRewardIsLoadedAndShow;
    boolean mRewardIsLoadedAndShowExtra;
    /**
     * Feed loaded flag checked by showNativeAd and showNativeAD, and cleared at the start of a
     * render.
     */
    boolean mLoadFeedADSuccess;
    /**
     * Both interstitial flags are cleared by showInterstitialAD after a successful show.
     */
    boolean mIsInterstitialLoadedAndShow = false;
    boolean mIsInterstitialLoaded = false;
    int mRewardADErrorCodeExtra;
    /**
     * One listener instance shared by every self-rendered feed ad through bindData; template ads
     * get their own ExpressFeedAdListener instead.
     */
    GMNativeAdListener mTTNativeAdListener = new NativeAdListener(this);

    public static void penddingNativeAd() {
        // Posts a task that works on the feed container from the UI thread.
        self.runOnUiThread(new HideFeedContainerAltRunnable());
    }

    public static void resumeNativeAd() {
        self.runOnUiThread(new ShowFeedContainerRunnable());
    }

    /**
     * Created and registered in onCreate and read by isWxAppInstalledAndSupported.
     */
    public IWXAPI api;
    public InterstitialAdLoader mAdInterstitialFullManager;
    /**
     * Created by initNativeAd and replaced by loadListAd with a loader that uses a different
     * callback; onDestroy destroys the current one.
     */
    SplashAdLoader mAdFeedManager;
    // banner广告加载器
    BannerAdLoader mAdBannerManager;
    /**
     * Kept as a field so that the same listener instance given to the banner loader stays
     * reachable.
     */
    GMBannerAdListener mAdBannerListener;
    RewardAdLoader mAdRewardManager;
    RewardAdLoader mAdRewardManagerExtra;
    /**
     * Registered in onCreate and unregistered in onDestroy only when non-null.
     */
    private WechatRegisterReceiver mWechatRegisterReceiver;
    /**
     * The current feed ad rendered by showNativeAD, resumed in onResume and set to null in
     * onDestroy.
     */
    GMNativeAd mGMNativeAd;
    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;
    /**
     * Public so the load callback object stays reachable after it has been passed to the
     * interstitial loader.
     */
    public GMInterstitialFullAdLoadCallback gmInterstitialFullAdLoadCallback;


    public static void pay(String appid, String partnerid, String prepayid, String pagckage, String nonce,
                           String timestamp, String sign) {
        // Logs every pay parameter, including the signature, at debug level.
        Log.d("WXPay", "拉起支付");
        Log.d("WXPay", "appId=" + appid);
        Log.d("WXPay", "partnerId=" + partnerid);
        Log.d("WXPay", "prepayId=" + prepayid);
        Log.d("WXPay", "pagckage=" + pagckage);
        Log.d("WXPay", "nonce=" + nonce);
        Log.d("WXPay", "timestamp=" + timestamp);
        Log.d("WXPay", "sign=" + sign);
        // The runnable takes nonce and timestamp before the package value, which differs from this
        // method's parameter order, so both lists must change together.
        self.runOnUiThread(new WechatPayRunnable(appid, partnerid, prepayid, nonce, timestamp, pagckage, sign));
    }

    /**
     * Found inside native_ad_layout in onCreate and kept invisible until a task makes it visible.
     */
    FrameLayout mFeedContainer;

    /**
     * Found inside banner_layout in onCreate; showBannerAd and clearStatus replace its contents.
     */
    public FrameLayout mBannerContainer = null;

    private GMRewardedAdListener mGMRewardedAdListener;
    private GMRewardedAdListener mGMRewardedPlayAgainListener;
    private GMRewardedAdListener mGMRewardedAdListenerExtra;
    private GMRewardedAdListener mGMRewardedPlayAgainListenerExtra;

    public void initInterstitialListener() {
        // The listener is attached only at show time by showInterstitialAD, so it can be created
        // after the loader.
        mGMInterstitialFullAdListener = new InterstitialListener(this);
    }

    public void initInterstitialAdLoader() {
        //创建加载监听器
        gmInterstitialFullAdLoadCallback = new InterstitialLoadCallback(this);
        // The load callback is kept in the public field and passed to the loader.
        mAdInterstitialFullManager = new InterstitialAdLoader(this, gmInterstitialFullAdLoadCallback);
    }

    public void showInterstitialAD() {
        String message = "";
        //对应的运营位是否加载过广告
        if(mIsInterstitialLoaded && mAdInterstitialFullManager != null) {
            if (mAdInterstitialFullManager.getInterstitialAd() != null && mAdInterstitialFullManager.getInterstitialAd().isReady()) {
                //设置全屏视频广告的交互回调
                mAdInterstitialFullManager.getInterstitialAd().setAdInterstitialFullListener(mGMInterstitialFullAdListener);
                mAdInterstitialFullManager.getInterstitialAd().showAd(this);
                mAdInterstitialFullManager.logShowEcpm();
                // Both flags are cleared, so the next show requires a new load.
                mIsInterstitialLoaded = false;
                mIsInterstitialLoadedAndShow = false;
                return;
            } else {
                // Loaded but not showable yields a different message than never loaded; either way
                // the message goes to AdInitializer.initialize.
                message = "当前广告不满足show的条件";
            }
        } else {
            message = "请先加载广告";
        }
        AdInitializer.initialize(this, message);
    }

    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds half up: 20 dp at density 2.625 gives 52.5 + 0.5 = 53 px.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Set in onCreate and passed as the unit id to every feed load request.
     */
    private String mAdUnitId;
    public void initNativeAd() {
        //广告view的宽度为屏幕宽度减去两侧间距，单位为px
        int margin = dip2px(20);
        // Screen width minus a 20 dp margin on each side; the margin is converted with dip2px.
        adViewWidth = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        // Only builds the loader; the first load request is made by showNativeAd.
        mAdFeedManager = new SplashAdLoader(this, new FeedAdLoadCallback(this));
    }

    private String getPermissionsContent(Map<String, String> permissionMap) {
        // A null map yields an empty string rather than a null.
        if (permissionMap == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String key : permissionMap.keySet()) {
            // One "key : value \n" line per entry in the map's iteration order; {CAMERA=photos}
            // becomes "CAMERA : photos \n".
            sb.append(key + " : " + permissionMap.get(key) + " \n");
        }
        return sb.toString();
    }

    //将自渲染广告的数据绑定到视图
    private void bindData(View rootView, BaseAdHolder baseAdHolder, GMNativeAd ad, GMViewBinder binder) {
        //绑定dislike
        if (ad.hasDislike()) {
            // The dislike dialog needs an Activity, which is why mContext is cast; every builder
            // in this class assigns dislikeImage before calling this method.
            GMAdDislike gmAdDislike = ad.getDislikeDialog((Activity) mContext);
            baseAdHolder.dislikeImage.setVisibility(View.VISIBLE);
            baseAdHolder.dislikeImage.setOnClickListener(new DislikeClickListener(this,gmAdDislike));
        } else {
            if (baseAdHolder.dislikeImage != null) {
                baseAdHolder.dislikeImage.setVisibility(View.GONE);
            }
        }
        // App info is filled before registerView so the info layout is visible or gone by the time
        // the views are registered.
        setDownLoadAppInfo(ad, baseAdHolder);
        // Replaces any listener previously set on this ad with the shared one.
        ad.setNativeAdListener(mTTNativeAdListener);

        ///1、可点击的view控件放可点击集合
        List<View> clickViews = new ArrayList<>();
        // The root view is clickable so that a tap anywhere on the card counts; the text views and
        // icon are added individually as well.
        clickViews.add(rootView);
        clickViews.add(baseAdHolder.sourceText);
        clickViews.add(baseAdHolder.titleText);
        clickViews.add(baseAdHolder.descriptionText);
        clickViews.add(baseAdHolder.iconImage);
        // Adds the subtype's media views: one main image for large, small and vertical, the video
        // container for video, and all three images for the group style.
        if (baseAdHolder instanceof AppActivity.LargeAdHolder) {
            clickViews.add(((AppActivity.LargeAdHolder) baseAdHolder).mainImage);
        } else if (baseAdHolder instanceof AppActivity.SmallAdHolder) {
            clickViews.add(((AppActivity.SmallAdHolder) baseAdHolder).mainImage);
        } else if (baseAdHolder instanceof AppActivity.VerticalAdHolder) {
            clickViews.add(((AppActivity.VerticalAdHolder) baseAdHolder).mainImage);
        } else if (baseAdHolder instanceof AppActivity.VideoAdHolder) {
            clickViews.add(((AppActivity.VideoAdHolder) baseAdHolder).videoContainer);
        } else if (baseAdHolder instanceof AppActivity.GroupAdHolder) {
            clickViews.add(((AppActivity.GroupAdHolder) baseAdHolder).image1);
            clickViews.add(((AppActivity.GroupAdHolder) baseAdHolder).image2);
            clickViews.add(((AppActivity.GroupAdHolder) baseAdHolder).image3);
        }
        ///2、可创意的view控件放创意集合
        List<View> creativeViews = new ArrayList<>();
        // The call-to-action button goes into its own list, kept apart from the ordinary click
        // views.
        creativeViews.add(baseAdHolder.creativeButton);
        //注册可点击和创意视图
        ad.registerView((ViewGroup) rootView, clickViews, creativeViews, binder);
        //binder 设置标题
        baseAdHolder.titleText.setText(ad.getTitle());
        //binder 设置广告详细描述
        baseAdHolder.descriptionText.setText(ad.getDescription());
        //binder 设置广告来源
        baseAdHolder.sourceText.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        // binder 设置icon
        String iconImageUrl = ad.getIconUrl();
        // The icon is loaded only for a non-null URL; an empty string is still passed to Glide.
        if (iconImageUrl != null) {
            Glide.with(mContext).load(iconImageUrl).into(baseAdHolder.iconImage);
        }

        //binder  进行创意描述展示
        Button creativeButton = baseAdHolder.creativeButton;
        // Types 4, 2 and 3 show the button with the ad's action text, or a fixed fallback label
        // when that text is empty; type 5 always uses a fixed label. Any other type hides the
        // button, passes a message to AdInitializer.initialize and returns before setText.
        int interactionType = ad.getInteractionType();
        String creativeText = "";
        switch (interactionType) {
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                creativeText = TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText();
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeText = TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText();
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeText = "立即拨打";
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                AdInitializer.initialize(mContext, "交互类型异常");
                return;
        }
        creativeButton.setText(creativeText);
    }

    //展示下载类广告的应用信息
    private void setDownLoadAppInfo(GMNativeAd ad, BaseAdHolder baseAdHolder) {
        // A null holder does nothing at all; a null ad or one without app info hides the info
        // layout.
        if (baseAdHolder == null) {
            return;
        }
        if (ad != null && ad.getNativeAdAppInfo() != null) {
            baseAdHolder.appInfoLayout.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();
            baseAdHolder.appNameText.setText("应用名称：" + appInfo.getAppName());
            baseAdHolder.authorNameText.setText("开发者：" + appInfo.getAuthorName());
            // Shows the raw byte count returned by the SDK, without conversion to larger units.
            baseAdHolder.packageSizeText.setText("包大小：" + appInfo.getPackageSizeBytes());
            baseAdHolder.permissionsUrlText.setText("权限url:" + appInfo.getPermissionsUrl());
            baseAdHolder.privacyAgreementText.setText("隐私url：" + appInfo.getPrivacyAgreement());
            baseAdHolder.versionNameText.setText("版本号：" + appInfo.getVersionName());
            // The permission text is built by getPermissionsContent, which returns "" for a null
            // map.
            baseAdHolder.permissionsContentText.setText("权限内容:" + getPermissionsContent(appInfo.getPermissionsMap()));
        } else {
            baseAdHolder.appInfoLayout.setVisibility(View.GONE);
        }
    }

    /*猜你喜欢样式*/
    private View getExpressAdView(ViewGroup viewGroup, @NonNull GMNativeAd ad) {
        // Template ads are drawn by the SDK itself. Any exception during inflate or setup is
        // printed and the method returns whatever view existed, possibly null; showNativeAD skips
        // a null view.
        View convertView = null;
        try {
            // Inflates with the application context, unlike the self-rendered builders, which use
            // mContext.
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            convertView = inflater.inflate(R.layout.listitem_ad_native_express, viewGroup, false);
            ExpressAdHolder expressAdHolder = new ExpressAdHolder();
            expressAdHolder.expressContainer = (FrameLayout) convertView.findViewById(R.id.iv_listitem_express);
            convertView.setTag(expressAdHolder);
            //dislike设置
            if (ad.hasDislike()) {
                // The dislike callback is set only when the ad offers dislike.
                ad.setDislikeCallback((Activity) mContext, new DislikeCallback(this));
            }
            // The listener receives the holder and the ad so it can place the rendered view into
            // expressContainer.
            ad.setNativeAdListener(new ExpressFeedAdListener(this, expressAdHolder, ad));
            ad.setVideoListener(new VideoAdListener2(this));
            //开始渲染模板广告
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /*信息流广告小图ui*/
    private View getSmallAdView(ViewGroup viewGroup, @NonNull GMNativeAd ad) {
        //初始化视图
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching; showNativeAD adds the view to the container later.
        View convertView = inflater.inflate(R.layout.listitem_ad_small_pic, viewGroup, false);
        SmallAdHolder smallAdHolder = new SmallAdHolder();
        smallAdHolder.titleText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
        smallAdHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
        smallAdHolder.descriptionText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
        smallAdHolder.mainImage = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
        smallAdHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
        smallAdHolder.dislikeImage = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
        smallAdHolder.creativeButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
        smallAdHolder.appInfoLayout = (LinearLayout) convertView.findViewById(R.id.app_info);
        smallAdHolder.appNameText = (TextView) convertView.findViewById(R.id.app_name);
        smallAdHolder.authorNameText = (TextView) convertView.findViewById(R.id.author_name);
        smallAdHolder.packageSizeText = (TextView) convertView.findViewById(R.id.package_size);
        smallAdHolder.permissionsUrlText = (TextView) convertView.findViewById(R.id.permissions_url);
        smallAdHolder.permissionsContentText = (TextView) convertView.findViewById(R.id.permissions_content);
        smallAdHolder.privacyAgreementText = (TextView) convertView.findViewById(R.id.privacy_agreement);
        smallAdHolder.versionNameText = (TextView) convertView.findViewById(R.id.version_name);
        //创建自渲染GMViewBinder
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon).build();
        smallAdHolder.binder = viewBinder;
        // Binding registers the views, fills text and sets the button before the main image is
        // loaded.
        bindData(convertView, smallAdHolder, ad, viewBinder);

        // The main image is set only when the ad supplies a URL.
        if (ad.getImageUrl() != null) {
            Glide.with(mContext).load(ad.getImageUrl()).into(smallAdHolder.mainImage);
        }
        return convertView;
    }

    /*信息流组图样式*/
    private View getGroupAdView(ViewGroup viewGroup, @NonNull GMNativeAd ad) {
        //初始化视图
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.listitem_ad_group_pic, viewGroup, false);
        GroupAdHolder groupAdHolder = new GroupAdHolder();
        groupAdHolder.titleText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
        groupAdHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
        groupAdHolder.descriptionText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
        groupAdHolder.image1 = (ImageView) convertView.findViewById(R.id.iv_listitem_image1);
        groupAdHolder.image2 = (ImageView) convertView.findViewById(R.id.iv_listitem_image2);
        groupAdHolder.image3 = (ImageView) convertView.findViewById(R.id.iv_listitem_image3);
        groupAdHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
        groupAdHolder.dislikeImage = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
        groupAdHolder.creativeButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
        groupAdHolder.logoLayout = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
        groupAdHolder.appInfoLayout = (LinearLayout) convertView.findViewById(R.id.app_info);
        groupAdHolder.appNameText = (TextView) convertView.findViewById(R.id.app_name);
        groupAdHolder.authorNameText = (TextView) convertView.findViewById(R.id.author_name);
        groupAdHolder.packageSizeText = (TextView) convertView.findViewById(R.id.package_size);
        groupAdHolder.permissionsUrlText = (TextView) convertView.findViewById(R.id.permissions_url);
        groupAdHolder.permissionsContentText = (TextView) convertView.findViewById(R.id.permissions_content);
        groupAdHolder.privacyAgreementText = (TextView) convertView.findViewById(R.id.privacy_agreement);
        groupAdHolder.versionNameText = (TextView) convertView.findViewById(R.id.version_name);
        //创建自渲染GMViewBinder
        GMViewBinder viewBinder = new TTViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .groupImage1Id(R.id.iv_listitem_image1)
                .groupImage2Id(R.id.iv_listitem_image2)
                .groupImage3Id(R.id.iv_listitem_image3)
                .build();
        groupAdHolder.binder = viewBinder;
        bindData(convertView, groupAdHolder, ad, viewBinder);
        // Fewer than three URLs loads no images at all, and a null entry among the first three is
        // skipped on its own.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String image1 = ad.getImageList().get(0);
            String image2 = ad.getImageList().get(1);
            String image3 = ad.getImageList().get(2);
            if (image1 != null) {
                Glide.with(mContext).load(image1).into(groupAdHolder.image1);
            }
            if (image2 != null) {
                Glide.with(mContext).load(image2).into(groupAdHolder.image2);
            }
            if (image3 != null) {
                Glide.with(mContext).load(image3).into(groupAdHolder.image3);
            }
        }
        return convertView;
    }

    /**
     * Serves both image modes 5 and 15. Everything runs inside try, so a failure returns null or a
     * partly bound view.
     */
    private View getVideoView(ViewGroup viewGroup, @NonNull GMNativeAd ad) {
        View convertView = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.listitem_ad_large_video, viewGroup, false);

            VideoAdHolder videoAdHolder = new VideoAdHolder();
            videoAdHolder.titleText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
            videoAdHolder.descriptionText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
            videoAdHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);

            // This container is named as the media view in the binder, so the SDK places the ad's
            // media inside it.
            videoAdHolder.videoContainer = (FrameLayout) convertView.findViewById(R.id.iv_listitem_video);

            videoAdHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
            videoAdHolder.dislikeImage = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);

            videoAdHolder.creativeButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);

            videoAdHolder.logoLayout = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);

            videoAdHolder.appInfoLayout = (LinearLayout) convertView.findViewById(R.id.app_info);
            videoAdHolder.appNameText = (TextView) convertView.findViewById(R.id.app_name);
            videoAdHolder.authorNameText = (TextView) convertView.findViewById(R.id.author_name);
            videoAdHolder.packageSizeText = (TextView) convertView.findViewById(R.id.package_size);
            videoAdHolder.permissionsUrlText = (TextView) convertView.findViewById(R.id.permissions_url);
            videoAdHolder.permissionsContentText = (TextView) convertView.findViewById(R.id.permissions_content);
            videoAdHolder.privacyAgreementText = (TextView) convertView.findViewById(R.id.privacy_agreement);
            videoAdHolder.versionNameText = (TextView) convertView.findViewById(R.id.version_name);
            //创建自渲染GMViewBinder
            GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            videoAdHolder.binder = viewBinder;
            //设置视频播放相关的监听
            ad.setVideoListener(new VideoAdListener(this));
            bindData(convertView, videoAdHolder, ad, viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Same steps as the small builder, but this one assigns logoLayout and uses the large picture
     * layout.
     */
    private View getLargeAdView(ViewGroup viewGroup, @NonNull GMNativeAd ad) {
        //初始化视图
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.listitem_ad_large_pic, viewGroup, false);
        LargeAdHolder largeAdHolder = new LargeAdHolder();
        largeAdHolder.titleText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
        largeAdHolder.descriptionText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
        largeAdHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
        largeAdHolder.mainImage = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
        largeAdHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
        largeAdHolder.dislikeImage = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
        largeAdHolder.creativeButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
        largeAdHolder.logoLayout = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
        largeAdHolder.appInfoLayout = (LinearLayout) convertView.findViewById(R.id.app_info);
        largeAdHolder.appNameText = (TextView) convertView.findViewById(R.id.app_name);
        largeAdHolder.authorNameText = (TextView) convertView.findViewById(R.id.author_name);
        largeAdHolder.packageSizeText = (TextView) convertView.findViewById(R.id.package_size);
        largeAdHolder.permissionsUrlText = (TextView) convertView.findViewById(R.id.permissions_url);
        largeAdHolder.permissionsContentText = (TextView) convertView.findViewById(R.id.permissions_content);
        largeAdHolder.privacyAgreementText = (TextView) convertView.findViewById(R.id.privacy_agreement);
        largeAdHolder.versionNameText = (TextView) convertView.findViewById(R.id.version_name);
        //创建自渲染GMViewBinder
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon).build();
        largeAdHolder.binder = viewBinder;
        bindData(convertView, largeAdHolder, ad, viewBinder);
        //设置广告图片
        if (ad.getImageUrl() != null) {
            Glide.with(mContext).load(ad.getImageUrl()).into(largeAdHolder.mainImage);
        }
        return convertView;
    }


    /**
     * Vertical picture variant; the binder lists the same elements in a different order, which has
     * no effect on the result.
     */
    private View getVerticalAdView(ViewGroup viewGroup, @NonNull GMNativeAd ad) {
        //初始化视图
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.listitem_ad_vertical_pic, viewGroup, false);

        VerticalAdHolder verticalAdHolder = new VerticalAdHolder();
        verticalAdHolder.titleText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
        verticalAdHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
        verticalAdHolder.descriptionText = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
        verticalAdHolder.mainImage = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
        verticalAdHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
        verticalAdHolder.dislikeImage = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
        verticalAdHolder.creativeButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
        verticalAdHolder.logoLayout = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
        verticalAdHolder.appInfoLayout = (LinearLayout) convertView.findViewById(R.id.app_info);
        verticalAdHolder.appNameText = (TextView) convertView.findViewById(R.id.app_name);
        verticalAdHolder.authorNameText = (TextView) convertView.findViewById(R.id.author_name);
        verticalAdHolder.packageSizeText = (TextView) convertView.findViewById(R.id.package_size);
        verticalAdHolder.permissionsUrlText = (TextView) convertView.findViewById(R.id.permissions_url);
        verticalAdHolder.permissionsContentText = (TextView) convertView.findViewById(R.id.permissions_content);
        verticalAdHolder.privacyAgreementText = (TextView) convertView.findViewById(R.id.privacy_agreement);
        verticalAdHolder.versionNameText = (TextView) convertView.findViewById(R.id.version_name);
        //创建自渲染GMViewBinder
        GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();
        verticalAdHolder.binder = viewBinder;
        bindData(convertView, verticalAdHolder, ad, viewBinder);
        //设置广告图片
        if (ad.getImageUrl() != null) {
            Glide.with(mContext).load(ad.getImageUrl()).into(verticalAdHolder.mainImage);
        }
        return convertView;
    }

    //按广告样式生成视图并放入信息流容器
    final void showNativeAD() {
        // Requires the loaded flag, a loader and an ad. Both feed flags are cleared before
        // rendering, so calling again without a new load only reports the message.
        if (mLoadFeedADSuccess && mAdFeedManager != null && mGMNativeAd != null) {
            mLoadFeedADSuccess = false;
            mIsFeedADLoadedAndShow = false;
            View adView = null;
            // Template ads are checked first, whatever their image mode. The other ads are
            // dispatched by mode: 2 small, 3 large, 4 group, 5 and 15 video, 16 vertical; for
            // example, a non-template ad with mode 15 goes to getVideoView.
            if (mGMNativeAd.isExpressAd()) {
                adView = getExpressAdView(mFeedContainer, mGMNativeAd);
            } else if (mGMNativeAd.getAdImageMode() == 2) {
                adView = getSmallAdView(mFeedContainer, mGMNativeAd);
            } else if (mGMNativeAd.getAdImageMode() == 3) {
                adView = getLargeAdView(mFeedContainer, mGMNativeAd);
            } else if (mGMNativeAd.getAdImageMode() == 4) {
                adView = getGroupAdView(mFeedContainer, mGMNativeAd);
            } else if (mGMNativeAd.getAdImageMode() == 5) {
                adView = getVideoView(mFeedContainer, mGMNativeAd);
            } else if (mGMNativeAd.getAdImageMode() == 16) {
                adView = getVerticalAdView(mFeedContainer, mGMNativeAd);
            } else if (mGMNativeAd.getAdImageMode() == 15) {
                adView = getVideoView(mFeedContainer, mGMNativeAd);
            } else {
                // An unmatched mode leaves adView null, so the container keeps its previous
                // contents.
                AdInitializer.initialize(mContext, "图片展示样式错误");
            }
            if (adView != null) {
                // The ad view takes the computed width and wraps its content in height.
                adView.setLayoutParams(new ViewGroup.LayoutParams(adViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Old views are removed first, so the container holds one ad at a time.
                mFeedContainer.removeAllViews();
                mFeedContainer.addView(adView);
            }
            return;
        }
        AdInitializer.initialize(this, "请先加载广告");
    }

    final void showRewardAd() {
        // The listeners are attached right before each show. The flag is cleared only on an actual
        // show; a loaded but not ready ad returns silently and keeps the flag set.
        if (mLoadRewardAdSuccess && mAdRewardManager != null) {
            if (mAdRewardManager.getRewardAd() != null && mAdRewardManager.getRewardAd().isReady()) {
                mAdRewardManager.getRewardAd().setRewardAdListener(mGMRewardedAdListener);
                mAdRewardManager.getRewardAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListener);
                mAdRewardManager.getRewardAd().showRewardAd(this);
                mAdRewardManager.logShowEcpm();
                mLoadRewardAdSuccess = false;
            }
            return;
        }
        AdInitializer.initialize(this, "请先加载广告");
    }

    final void showRewardAdExtra() {
        // Same flow as showRewardAd, but for the Extra loader and its own listener pair.
        if (mLoadRewardAdSuccessExtra && mAdRewardManagerExtra != null) {
            if (mAdRewardManagerExtra.getRewardAd() != null && mAdRewardManagerExtra.getRewardAd().isReady()) {
                mAdRewardManagerExtra.getRewardAd().setRewardAdListener(mGMRewardedAdListenerExtra);
                mAdRewardManagerExtra.getRewardAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListenerExtra);
                mAdRewardManagerExtra.getRewardAd().showRewardAd(this);
                mAdRewardManagerExtra.logShowEcpm();
                mLoadRewardAdSuccessExtra = false;
            }
            return;
        }
        AdInitializer.initialize(this, "请先加载广告");
    }

    //加载信息流广告
    private void loadListAd() {
        // Replaces the feed loader with one that uses FeedAdLoadCallback2; later loads by
        // showNativeAd then go through the new loader.
        mAdFeedManager = new SplashAdLoader(this, new FeedAdLoadCallback2(this));
    }



    public static void reportUM(String event) {
        // Posts the event name to the UI thread for reporting.
        self.runOnUiThread(new UmengReportRunnable(event));
    }

    public static void showPolicyActivity(int mode) {
        self.runOnUiThread(new PolicyOpenRunnable(mode));
    }

    /**
     * Opens the splash screen with isResume set to true; overridePendingTransition(0, 0)
     * suppresses the transition animation.
     */
    public void showResumeSplashAD() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("isResume", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public boolean isEmulator() {
        // Builds a dial intent only to check whether any app can handle ACTION_DIAL; if none can,
        // resolveValid is false and the device counts as an emulator.
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + "5550100"));
        intent.setAction(Intent.ACTION_DIAL);
        boolean resolveValid = intent.resolveActivity(self.getPackageManager()) != null;
        // Any single matching build property, a telephony operator named "android", or a missing
        // dial handler makes the result true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                // Android 8 and later report the serial to apps as "unknown"
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equalsIgnoreCase("unknown"))
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MODEL.contains("Android SDK built for x86")
                // Genymotion模拟器
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                //   模拟器网络工具
                ||((TelephonyManager) self.getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkOperatorName()
                .toLowerCase()
                .equals("android")
                || !resolveValid;
    }

    /**
     * Static and dependent on self for the system service.
     */
    public static boolean isVPN () {
        //  android5.0以后才允许检测VPN连接
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the check is skipped and no VPN is assumed.
            return false;
        }
        boolean isVpn = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager)self.getSystemService(CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later only the active network is checked; null capabilities count as no
            // VPN.
            final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            isVpn = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            // On Lollipop and Lollipop MR1, where getActiveNetwork is unavailable, every network
            // is scanned and the first VPN transport ends the loop.
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    isVpn = true;
                    break;
                }
            }
        }
        return isVpn;
    }

    public static boolean allowShowAd() {
        // The three checks are evaluated once for logging and again for the result, so each
        // detector runs twice per call.
        Log.d("AllowShowAd", "isRooted=" + RootDetector.isRooted());
        Log.d("AllowShowAd", "isEmulator=" + self.isEmulator());
        Log.d("AllowShowAd", "isUseVPN=" + isVPN());
        // Ads are allowed only when the device is not rooted, not flagged as an emulator and not
        // on a VPN.
        return !RootDetector.isRooted() && !self.isEmulator() && !isVPN();
    }

    public static boolean sisDeviceRooted() {
        return RootDetector.isRooted();
    }

    public static boolean sisEmulator() {
        return self.isEmulator();
    }

    public void moveNativeAd(int marginTop) {
        // Moves the container without rendering anything. leftMargin centers it: a 1080 px screen
        // and a 960 px ad give (1080 - 960) * 0.5 = 60.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        layoutParams.leftMargin = (int) ((screenWidth - adViewWidth) * 0.5);
        layoutParams.topMargin = marginTop;
        mFeedContainer.setLayoutParams(layoutParams);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance returns right after super.onCreate, leaving self, the containers and
        // the loaders unset; onDestroy makes the same check and skips teardown for it.
        if (!isTaskRoot()) { // 不是任务的根Activity时直接返回
            return;
        }



        // The wrapper is initialised before self is assigned.
        SDKWrapper.getInstance().init(this);
        self = this;
        mContext = this;
        mIsFeedADLoadedAndShow = false;
        // The unit id used by every feed load request.
        mAdUnitId = "YOUR_AD_UNIT_ID";
        //获取广告区域控件



        LayoutInflater inflaterBanner = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true returns the parent mFrameLayout rather than the
        // inflated root, so findViewById searches the whole game frame.
        FrameLayout layoutBanner = (FrameLayout) inflaterBanner.inflate(R.layout.banner_layout, mFrameLayout, true);
        mBannerContainer = (FrameLayout)layoutBanner.findViewById(R.id.banner_view);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.native_ad_layout, mFrameLayout, true);
        mFeedContainer = (FrameLayout)layout.findViewById(R.id.native_ad_view);
        // The feed container starts invisible, so a positioned or loaded ad is not seen until the
        // container is made visible.
        mFeedContainer.setVisibility(View.INVISIBLE);



        //加载广告数据
        initNativeAd();

        Log.d("WX", "AppID: " + "YOUR_WX_APP_ID");

        // The same app id is used both to create the API and to register with it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        // The receiver is kept in a field so onDestroy can unregister it.
        registerReceiver(mWechatRegisterReceiver = new WechatRegisterReceiver(this),
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The result is discarded here; only the log lines take effect.
        allowShowAd();


        Log.d("Novel SDK", "初始化SDK开始");
        // run() is called directly, so the initialisation executes synchronously on the main
        // thread during onCreate.
        new NovelInitRunnable().run();
        Log.d("Novel SDK", "初始化SDK结束");

        // Reward and banner loaders come before their listeners, and the interstitial loader
        // before its listener; the listeners are used only at show time.
        initAdLoader();
        initListener();

        initInterstitialAdLoader();
        initInterstitialListener();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current feed ad, if any, along with the activity.
        if (mGMNativeAd != null) {
            mGMNativeAd.resume();
        }
        SDKWrapper.getInstance().onResume();
        MobclickAgent.onResume(this);
        // Shows the reward reminder on every resume for as long as the flag stays true.
        if (pendingReceiveTag) {
            Toast.makeText(self, "需要完成视频观看才能获得奖励", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task-root instance, which did the setup in onCreate, releases the SDK wrapper,
        // loaders and receiver.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
        if (mAdBannerManager != null) {
            mAdBannerManager.release();
        }
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
        if (mAdRewardManagerExtra != null) {
            mAdRewardManagerExtra.destroy();
        }
        if (mWechatRegisterReceiver != null) {
            unregisterReceiver(mWechatRegisterReceiver);
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
        // Dropping the feed ad reference stops onResume from resuming it.
        mGMNativeAd = null;
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // Each lifecycle hook below forwards to SDKWrapper; some forward before calling super and
        // some after.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    public static void staticLoadRewardAd(String goodId,String extraScore) {
        Log.d("AdLog", "staticLoadRewardAd");
        // Passes extraScore before goodId, the reverse of this method's parameter order.
        self.runOnUiThread(new RewardAdLoadIfIdleRunnable(extraScore,goodId));
    }

    public static void staticLoadRewardAdExtra(String goodId,String extraScore) {
        self.runOnUiThread(new RewardAdStaticLoadExtraRunnable(extraScore,goodId));
    }

    public static void staticLoadRewardADAndShow(String goodId,String extraScore) {
        Log.d("AdLog", "staticLoadRewardADAndShow");
        // Posts a runnable that receives the same reversed argument order.
        self.runOnUiThread(new RewardAdForceLoadRunnable(extraScore,goodId));
    }

    public static void showStaticInterstitialAD() {
        Log.d("AdLog", "showStaticInterstitialAD");
        self.runOnUiThread(new InterstitialLoadRunnable());
    }

    public static void staticLoadRewardADAndShowExtra(String goodId,String extraScore) {
        // The Extra load-and-show variant, with the same reversed argument order.
        self.runOnUiThread(new RewardAdLoadAndShowExtraRunnable(extraScore,goodId));
    }

    public void showNativeAd(int marginTop) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        layoutParams.leftMargin = (int) ((screenWidth - adViewWidth) * 0.5);
        layoutParams.topMargin = marginTop;
        // The container is repositioned before the ad is rendered or requested, so a later load
        // appears at this margin.
        mFeedContainer.setLayoutParams(layoutParams);
        Log.d(TAG, "topMargin=" + marginTop);
        // When an ad is loaded it is rendered now. Otherwise the show-on-load flag is set and one
        // ad is requested; mAdFeedManager must exist, which initNativeAd in onCreate ensures.
        if (mLoadFeedADSuccess) {
            showNativeAD();
        } else {
            mLoadFeedADSuccess = false;
            mIsFeedADLoadedAndShow = true;
            mAdFeedManager.loadAd(mAdUnitId, 1, mStyleType);
        }
    }

    public static void staticShowNativeAd(int marginTop) {
        Log.d("NLog", "staticShowNativeAd");
        // Posts the show call to the UI thread, because showNativeAd touches views.
        self.runOnUiThread(new FeedShowRunnable(marginTop));
    }

    public static void staticMoveNativeAd(int marginTop) {
        Log.d("NLog", "staticShowNativeAd");
        // Posts the move to the UI thread, because moveNativeAd changes view layout.
        self.runOnUiThread(new FeedMoveRunnable(marginTop));
    }

    public static void staticHideNativeAd() {
        // Posts a task that hides the feed container from the UI thread.
        self.runOnUiThread(new HideFeedContainerRunnable());
    }

    public static void staticShowRewardADExtra(final String goodId, final String extraScore) {
        self.runOnUiThread(new RewardAdLoadExtraRunnable(extraScore,goodId));
    }

    public static void staticShowRewardAD(final String goodId,final String extraScore) {
        self.runOnUiThread(new RewardAdLoadRunnable(extraScore,goodId));
    }

    public static String staticGetCacheGoldEggADEcpm(String id,String extraScore) {
        // The flags are read on the caller's thread. With neither loading nor loaded, a load is
        // posted and "-1.0" returned; while a load is running, "-1.0" is returned as well.
        if(!self.mIsRewardAdLoadingExtra && !self.mLoadRewardAdSuccessExtra) {
            staticLoadRewardAdExtra(id, extraScore);
            return "-1.0";
        } else if (self.mLoadRewardAdSuccessExtra) {
            // A loaded ad that is ready yields its pre-eCPM string; a loaded ad that is not ready
            // yields "".
            if (AppActivity.self.mAdRewardManagerExtra.getRewardAd() != null && AppActivity.self.mAdRewardManagerExtra.getRewardAd().isReady()) {
                return AppActivity.self.mAdRewardManagerExtra.getRewardAd().getShowEcpm().getPreEcpm();
            } else {
                return "";
            }
        } else {
            return "-1.0";
        }
    }
}
