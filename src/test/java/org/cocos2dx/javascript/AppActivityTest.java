/*
 * Robolectric tests of AppActivity's static, script-facing calls. Each test starts from an
 * activity launched through Game in setUp, drives one entry point, idles the main looper, then
 * checks what came out: scripts logged for the engine, toasts, started intents, dialogs and
 * popups. recordWeChat swaps the activity's WeChat API for a dynamic proxy, so outgoing requests
 * collect in the sent list and pay intents come back to the handler as PayResp. Some checks read
 * static AppActivity state, self and mAntiAddictExecuteState, which outlives a single test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.novel.NovelLauncher;
import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.proguard.NovelClientContext;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.velsatec.sc.App;
import com.velsatec.sc.PolicyActivity;
import com.velsatec.sc.R;
import com.velsatec.sc.SplashActivity;
import com.velsatec.sc.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Rebuilt by setUp for every test, while the static AppActivity.self points at the latest
     * launch.
     */
    private AppActivity activity;
    /**
     * JUnit builds a new test instance per test, so this starts empty and sent.get(0) is the first
     * request the test triggers.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Launching through Game also idles the main looper, so work posted during onCreate has
        // already run when assertions start.
        activity = Game.launch();
    }

    /** Stands in for the WeChat client: records what the app sends and hands a pay result to its handler. */
    private void recordWeChat() {
        // Only sendReq and handleIntent are acted on; any other interface method goes straight to
        // the return below.
        activity.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // args[0] is kept as the app built it, so tests can cast it back and read
                        // its fields.
                        sent.add((BaseReq) args[0]);
                    } else if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(new PayResp(((Intent) args[0]).getExtras()));
                    }
                    // Boolean methods answer true and all others null, so the app sees every send
                    // as accepted.
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    @Test
    public void startLaysOutTheShellAndStartsItsSdks() {
        // The application class has run and published its context before the activity started.
        assertNotNull(App.getAppContext());
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        assertSame(activity, AppActivity.self);
        assertEquals(View.INVISIBLE, activity.mFeedContainer.getVisibility());
        assertNotNull(activity.mBannerContainer.getParent());
        assertNotNull(activity.api);
        // Looks for a receiver registered at runtime on the application for the WeChat refresh
        // action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        assertTrue(NovelLauncher.instance.isReady());
        assertNotNull(activity.mAdRewardManagerExtra);
        assertNotNull(activity.mAdInterstitialFullManager);

        // The resume splash is started with isResume true, the case the next test runs on its own.
        activity.showResumeSplashAD();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isResume", false));
    }

    // The resume splash returns to the game rather than starting it again
    @Test
    public void resumeSplashReturnsToTheGame() {
        // isResume true is the extra that showResumeSplashAD sets, as checked above.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("isResume", true)).setup().get();
        // Advances the looper clock by two seconds, so tasks posted with a delay come due and run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // No next activity means the finished splash simply uncovers the game below it.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void appAndDeviceFacts() {
        // Robolectric's settings provider stores the value, so getAndroidID reads back exactly
        // what was put.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", AppActivity.getAndroidID());
        assertEquals(1, AppActivity.getVersionCode());
        assertEquals("1.0.0", AppActivity.getVersionName());
        assertEquals("SC", AppActivity.getAppName());
        assertEquals("com.velsatec.sc", AppActivity.getPackageNameStatic());
        assertEquals("official", AppActivity.getChannel());
        assertFalse(AppActivity.isDebug());
        // With no IMEI and no stored oaid, both getters return empty strings rather than null.
        assertEquals("", AppActivity.getIMEI());
        assertEquals("", AppActivity.getOAID());
        // getOAID reads the "oaid" key of the "info" preferences; commit writes synchronously, so
        // the next read already sees it.
        activity.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("oaid", "oaid-9").commit();
        assertEquals("oaid-9", AppActivity.getOAID());
    }

    // Ads are allowed on a real device only; root, emulator signs or a VPN each refuse them
    @Test
    public void antiCheatChecksEachRefuseAds() {
        // The build fields describe one consistent retail phone, so each later change flips a
        // single check.
        ShadowBuild.setFingerprint("Xiaomi/cepheus/cepheus:11/RKQ1/V12:user/release-keys");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setModel("MI 9");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "8c3f1e2a");
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setDevice("cepheus");
        ShadowBuild.setProduct("cepheus");
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a handler for a tel: dial intent, which a bare Robolectric package manager
        // does not have.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100")), dialer);
        assertFalse(AppActivity.sisEmulator());
        assertTrue(AppActivity.allowShowAd());
        // Android 8 and later hide the serial from apps
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", Build.UNKNOWN);
        // An unknown serial on its own must not refuse ads.
        assertTrue(AppActivity.allowShowAd());

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Capabilities carrying only the VPN transport, set on the active network, are what isVPN
        // detects.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        assertTrue(AppActivity.isVPN());
        assertFalse(AppActivity.allowShowAd());
        // Plain capabilities are restored so the root and emulator cases below are not masked by
        // the VPN refusal.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        // test-keys tags alone make the device count as rooted.
        ShadowBuild.setTags("test-keys");
        assertTrue(AppActivity.sisDeviceRooted());
        assertFalse(AppActivity.allowShowAd());

        // Tags go back to release-keys, so only the emulator model refuses ads in the last case.
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setModel("Android SDK built for x86");
        assertTrue(AppActivity.sisEmulator());
        assertFalse(AppActivity.allowShowAd());
    }

    @Test
    public void newestToastReplacesTheOneOnScreen() {
        // showToast posts to the main thread, so each call is idled before the shadow's latest
        // toast is read.
        AppActivity.showToast("first");
        Game.idle();
        Toast first = ShadowToast.getLatestToast();
        AppActivity.showToast("second");
        Game.idle();
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // The earlier toast is cancelled when the newer one is shown, not left queued behind it.
        assertTrue(shadowOf(first).isCancelled());
    }

    @Test
    public void loginAndLogoutNotifyTheScript() {
        // Both calls reach the script only after idling, and in the order they were made.
        AppActivity.loginYSDK();
        AppActivity.logoutUser();
        Game.idle();
        // Game.scripts returns the lines logged under Cocos2dxJs, the JavaScript handed to the
        // engine.
        assertEquals(List.of("if(window.LogonYSDKSuccess!=null) window.LogonYSDKSuccess();", "window.OnLogoutUser();"),
                Game.scripts());
    }

    @Test
    public void weChatSignInSendsAuthAndPassesTheCodeToTheScript() {
        // Without a com.tencent.mm package the check is false; installing just its package info
        // turns it true.
        assertFalse(AppActivity.isWxAppInstalledAndSupported());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        assertTrue(AppActivity.isWxAppInstalledAndSupported());

        recordWeChat();
        AppActivity.sendAuthRequest();
        Game.idle();
        // The app asks WeChat sign-in for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The response echoes the request's state, and the script receives that state back as the
        // first argument.
        resp.state = ((SendAuth.Req) sent.get(0)).state;
        // The quote checks escaping: c0'de reaches the script as 'c0\'de' inside a single-quoted
        // JS string.
        resp.code = "c0'de";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        Game.idle();
        assertEquals("if(window.LogInWxResult!=null) window.LogInWxResult('" + resp.state + "','c0\\'de');",
                Game.scripts().get(0));
        // The entry activity finishes itself once it has passed the response on.
        assertTrue(entry.isFinishing());
    }

    // A failed sign-in is only toasted
    @Test
    public void failedWeChatSignInIsToasted() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The error code is quoted in the toast text as it is, here -4.
        resp.errCode = -4;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        Game.idle();
        assertEquals("微信登录失败：错误码-4", ShadowToast.getTextOfLatestToast());
        // A failed sign-in sends no script line at all.
        assertTrue(Game.scripts().isEmpty());
    }

    // The seven fields reach the PayReq in place, and each pay result, delivered to
    // WXPayEntryActivity as WeChat does, has its toast
    @Test
    public void weChatPaySendsThePayRequestAndToastsTheResult() {
        recordWeChat();
        // Arguments in order: appId, partnerId, prepayId, package value, nonce, timestamp, sign,
        // as the assertions below map them.
        AppActivity.pay("wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "sig");
        Game.idle();
        PayReq req = (PayReq) sent.get(0);
        assertEquals("wxapp", req.appId);
        assertEquals("partner", req.partnerId);
        assertEquals("prepay", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("nonce", req.nonceStr);
        assertEquals("1700000000", req.timeStamp);
        assertEquals("sig", req.sign);

        String pkg = activity.getPackageName();
        // WXPayEntryActivity under the app's package is the class WeChat delivers pay results to;
        // the manifest makes it an alias whose target is WXEntryActivity, as the targetActivity
        // check proves.
        Intent toPay = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
        assertEquals(WXEntryActivity.class.getName(),
                activity.getPackageManager().resolveActivity(toPay, 0).activityInfo.targetActivity);
        String[] toasts = {"支付成功", "支付失败", "已帮您取消支付"};
        // errCode takes 0, -1 and -2 in turn, matched to toasts[0..2]; for example i = 2 gives -2
        // and the cancel toast.
        for (int i = 0; i < 3; i++) {
            PayResp resp = new PayResp();
            resp.errCode = -i;
            Bundle result = new Bundle();
            // The result travels as intent extras, the form handleIntent receives and PayResp's
            // Bundle constructor reads.
            resp.toBundle(result);
            // Creating the activity with the intent is enough, since the result is handled while
            // it starts.
            Robolectric.buildActivity(WXEntryActivity.class, new Intent(toPay).putExtras(result)).setup();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    // Mapped names are sent, the rest only logged; resume and pause are reported
    @Test
    public void reportUMSendsOnlyMappedNames() {
        // Only level_start is mapped and is sent as um_level_start; null, x and not_a_report are
        // not mapped.
        AppActivity.reportUM("level_start");
        AppActivity.reportUM(null);
        AppActivity.reportUM("x");
        AppActivity.reportUM("not_a_report");
        Game.idle();
        List<String> sentEvents = Game.logs("MobclickAgent");
        // The first MobclickAgent line is the resume report from launch, so the event list starts
        // at index 1.
        assertTrue(sentEvents.get(0).startsWith("onResume"));
        assertEquals(List.of("onEvent um_level_start"), sentEvents.subList(1, sentEvents.size()));
        // The three unmapped calls split into two Error lines and one ULog line.
        assertEquals(2, Game.logs("Error").size());
        assertEquals(1, Game.logs("ULog").size());
    }

    // 0 opens the service terms, any other value the privacy policy
    @Test
    public void policyPageFollowsTheMode() {
        // -1 checks that negative modes also fall through to the privacy page.
        int[] modes = {0, 1, -1};
        String[] titles = {activity.getString(R.string.policy_service_title),
                activity.getString(R.string.policy_privacy_title), activity.getString(R.string.policy_privacy_title)};
        for (int i = 0; i < modes.length; i++) {
            AppActivity.showPolicyActivity(modes[i]);
            Game.idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
            // The started intent is built into a real PolicyActivity so the title it chose can be
            // read.
            PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.policy_title)).getText().toString());
        }
    }

    /**
     * In these tests type 1 shows a dialog and type 3 a popup; modal 1 makes the dialog's button
     * also log the user out.
     */
    private static AntiAddictRet instruction(int type, int modal) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.modal = modal;
        ret.title = "健康游戏提示";
        ret.content = "今日游戏时间已到";
        ret.url = "about:blank";
        return ret;
    }

    // One prompt at a time; its button clears the state, modal 1 also logs out; shown ones are reported
    @Test
    public void antiAddictionShowsOnePromptAtATime() {
        // While this dialog is up, the execute flag stays set, so the type 3 instruction that
        // follows is dropped and no popup appears.
        AppActivity.executeInstruction(instruction(1, 1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今日游戏时间已到", shadowOf(dialog).getMessage());
        AppActivity.executeInstruction(instruction(3, 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Only the dialog that was shown is logged under YSDK; the dropped instruction adds
        // nothing.
        assertEquals(1, Game.logs("YSDK").size());

        // Pressing the button clears the flag and, because modal is 1, sends the logout script.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Game.idle();
        assertFalse(AppActivity.mAntiAddictExecuteState);
        assertEquals(List.of("window.OnLogoutUser();"), Game.scripts());

        AppActivity.executeInstruction(instruction(3, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((Button) popup.getContentView().findViewById(R.id.pop_window_close)).performClick();
        // After the close click the popup is dismissed and the flag cleared; with modal 0 no
        // script is sent, so the count stays at 1.
        Game.idle();
        assertFalse(popup.isShowing());
        assertFalse(AppActivity.mAntiAddictExecuteState);
        assertEquals(1, Game.scripts().size());

        // Type 4 leaves the flag clear, yet it still adds a second YSDK line.
        AppActivity.executeInstruction(instruction(4, 1));
        assertFalse(AppActivity.mAntiAddictExecuteState);
        assertEquals(2, Game.logs("YSDK").size());
    }

    @Test
    public void novelHomeOpensTheReader() {
        assertTrue(AppActivity.haveNovelPage());
        AppActivity.showNovelHome();
        Game.idle();
        // The reader client is the NovelClientContext the app set up, and its reader view is bound
        // to the game activity.
        NovelClientContext reader = (NovelClientContext) NovelEnvironment.getInstance().client;
        assertSame(AppActivity.self, reader.getReaderViewRef().get().getActivity());
    }
}
