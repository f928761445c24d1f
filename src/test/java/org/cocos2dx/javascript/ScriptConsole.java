/*
 * Runs the single Robolectric test Session.run from main through JUnitCore, so the app lives in a
 * simulated Android runtime while standard input drives it. Each input line goes first to novel,
 * which handles the reader commands; anything else goes to call, which finds a static AppActivity
 * method by name and argument count through reflection. After each handled line the looper is
 * idled and report prints only what changed since the previous report, using Session's fields as
 * the last-seen marks. Lines that name no call, carry unparsable arguments or throw inside the app
 * print an "error:" line, and reading goes on.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bytedance.novel.channel.NovelChannelManager;
import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.pangolin.commercialize.main.page.NativeAdData;
import com.bytedance.novel.reader.view.ReaderPage;
import com.reader.core.client.ReaderClientWrapper;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The start: plays the Cocos2d-x engine's part. It launches the app under Robolectric as Android
 * would (the manifest's App, then AppActivity), then reads the game script's calls from standard
 * input, one a line: a public static method of AppActivity and its arguments, separated by spaces.
 * After each call it prints what came back: the return value, the scripts sent to the engine, the
 * analytics reports, the toast, the started activities, the dialogs and popups, the feed ad's view.
 * Once the novel reader is open, other lines play its user and the novel home page (see README),
 * printing the lines placed, the ad events and the web bridge's answers. The system property
 * "channel" sets the manifest's CHANNEL before the app starts.
 */
public class ScriptConsole {

    /** Log tags whose lines the console shows: the engine bridge, Umeng and the report rejections. */
    static final List<String> SHOWN_TAGS = Arrays.asList("Cocos2dxJs", "MobclickAgent", "ULog", "Error",
            "NovelSdk.reader", "NovelSdk.event", "NovelSdk.web", "JsBridge");

    /**
     * JUnitCore runs Session under its Robolectric runner; any failure, such as an exception
     * escaping run, is printed and sets exit status 1.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("error: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * How many log lines have been printed so far; report shows only the lines from this index
         * on.
         */
        private int logCount;
        /**
         * The last toast, dialog, popup and feed child that were seen; report prints each one only
         * when the current object is a different one.
         */
        private Toast toast;
        private Dialog dialog;
        private PopupWindow popup;
        /**
         * The page opened by the last chapter command; tapLine and the ad commands act on it and
         * report an error before any page is open.
         */
        private ReaderPage page;
        private View feed;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Edits the installed package's application metadata before the activity is built, so
            // the app sees the chosen channel from its start.
            if (System.getProperty("channel") != null) {
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                        .applicationInfo.metaData.putString("CHANNEL", System.getProperty("channel"));
            }
            Robolectric.buildActivity(AppActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("started: " + AppActivity.getAppName() + " " + AppActivity.getVersionName());
            // The first report prints whatever startup produced.
            report();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                // novel gets at most three words, so a bridge command keeps its JSON, spaces
                // included, as the third word; for example bridge open {"a": 1} splits into
                // bridge, open and {"a": 1}. Lines handed to call are split on every run of
                // whitespace.
                if (!line.trim().isEmpty() && !novel(line.trim().split("\\s+", 3))) {
                    call(line.trim().split("\\s+"));
                }
            }
        }

        private void call(String[] words) throws Exception {
            Method method = null;
            // getMethods lists only public methods; if several overloads match both name and
            // count, the last one in its order wins.
            for (Method m : AppActivity.class.getMethods()) {
                if (m.getName().equals(words[0]) && Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() == words.length - 1) {
                    method = m;
                }
            }
            if (method == null) {
                System.out.println("error: no script call " + words[0] + " with " + (words.length - 1) + " argument(s)");
                return;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            try {
                // Each word is converted to its parameter's type; for example showPolicyActivity 1
                // passes the int 1, and any word other than "true" in any case becomes false.
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1];
                    if (types[i] == String.class) {
                        values[i] = word;
                    } else if (types[i] == int.class) {
                        // A bad number throws NumberFormatException, an IllegalArgumentException,
                        // so the catch below reports it too.
                        values[i] = Integer.parseInt(word);
                    } else if (types[i] == boolean.class) {
                        values[i] = Boolean.parseBoolean(word);
                    } else {
                        throw new IllegalArgumentException("a script cannot pass " + types[i].getSimpleName());
                    }
                }
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + words[0] + ": " + e.getMessage());
                return;
            }
            Object value;
            try {
                // The target is null because the method is static; an exception from the app
                // arrives wrapped, and its cause is what gets printed.
                value = method.invoke(null, values);
            } catch (InvocationTargetException e) {
                System.out.println("error: " + words[0] + " threw " + e.getCause());
                return;
            }
            // Runs the work the call posted to the main thread before anything is reported.
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println("return: " + value);
            }
            report();
        }

        /** The reader's user and the novel home page: false when the line is not one of theirs. */
        private boolean novel(String[] words) throws Exception {
            // The client is fetched for every line, before the command is known, though only
            // chapter uses it.
            ReaderClientWrapper client = (ReaderClientWrapper) NovelEnvironment.getInstance().client;
            try {
                switch (words[0]) {
                    case "chapter":
                        page = client.openChapter(words[1], Integer.parseInt(words[2]));
                        break;
                    case "tapLine":
                        // Searches the children backwards for the last one whose tag's class
                        // simple name equals the word; i ends below 0 when none matches.
                        int i = page.getChildCount() - 1;
                        while (--i >= 0 && !page.getChildAt(i).getTag().getClass().getSimpleName().equals(words[1])) {
                        }
                        if (i < 0) {
                            throw new IllegalArgumentException("no line " + words[1] + " on this page");
                        }
                        page.getChildAt(i).performClick();
                        break;
                    case "tapAd":
                        pageAdView().performClick();
                        break;
                    // Taps the ad view's second child, then picks the list item at the given index
                    // in the dialog that opens.
                    case "dislikeAd":
                        ((ViewGroup) pageAdView()).getChildAt(1).performClick();
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(words[1]));
                        break;
                    case "press":
                        // "ok" presses the positive button and any other word the negative one.
                        ShadowAlertDialog.getLatestAlertDialog().getButton(words[1].equals("ok")
                                ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                        break;
                    case "bridge":
                        // The answer count and the current dialog are noted first, so the wait
                        // below can tell when something new arrives.
                        int answers = ShadowLog.getLogsForTag("JsBridge").size();
                        // A missing argument defaults to an empty JSON object.
                        Dialog shown = ShadowDialog.getLatestDialog();
                        NovelChannelManager.Companion.getInstance().getJsBridge()
                                .call(words[1], new JSONObject(words.length > 2 ? words[2] : "{}"));
                        // an asynchronous answer: a response from the network, or a dialog to press first
                        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                                && ShadowLog.getLogsForTag("JsBridge").size() == answers
                                && ShadowDialog.getLatestDialog() == shown; ) {
                            // Polls every 10 ms for up to ten seconds, idling each time so posted
                            // answers are delivered, and stops at the first new JsBridge line or
                            // new dialog.
                            Thread.sleep(10);
                            shadowOf(Looper.getMainLooper()).idle();
                        }
                        break;
                    default:
                        // Returning false hands the line to call as an AppActivity method.
                        return false;
                }
            } catch (RuntimeException e) {
                // The line still counts as handled, so it is not tried again as a method call.
                System.out.println("error: " + String.join(" ", words) + ": " + e);
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            report();
            return true;
        }

        private View pageAdView() {
            // A page without an ad reports a readable error instead of failing on null further
            // down.
            if (page.getAd() == null) {
                throw new IllegalStateException("no page ad on this page");
            }
            return NativeAdData.getNativeAd((NativeAdData) page.getAd()).getExpressAdView();
        }

        private void report() {
            // ShadowLog keeps every line since startup, so logCount skips the lines already
            // printed.
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (ShadowLog.LogItem item : logs.subList(logCount, logs.size())) {
                if (item.tag.equals("Cocos2dxJs")) {
                    System.out.println("script: " + item.msg);
                } else if (SHOWN_TAGS.contains(item.tag)) {
                    System.out.println("log " + item.tag + ": " + item.msg);
                }
            }
            logCount = logs.size();
            // Toasts are compared by identity, so a new toast with the same text is still printed.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Drains every started activity queued on the application; intents without a
            // component, such as view or dial intents, print their action and data instead.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("activity: " + (intent.getComponent() == null
                        ? intent.getAction() + " " + intent.getData() : intent.getComponent().getClassName())
                        + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            }
            if (ShadowDialog.getLatestDialog() != dialog) {
                dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof AlertDialog) {
                    // Items are read only for list dialogs, the ones that have a list view.
                    CharSequence[] items = ((AlertDialog) dialog).getListView() == null ? null
                            : shadowOf((AlertDialog) dialog).getItems();
                    System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle()
                            + " / " + shadowOf((AlertDialog) dialog).getMessage()
                            + (items == null ? "" : " " + Arrays.toString(items)));
                }
            }
            // AppActivity.self is the activity built in run, and only the first child of its feed
            // container is tracked.
            if (AppActivity.self.mFeedContainer.getChildAt(0) != feed) {
                feed = AppActivity.self.mFeedContainer.getChildAt(0);
                // The child is named by the layout resource it was inflated from.
                System.out.println("feed: " + (feed == null ? "empty"
                        : feed.getResources().getResourceEntryName(feed.getSourceLayoutResId())));
            }
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup) {
                popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // Only the appearance of a different popup is printed, never its dismissal.
                System.out.println("popup: shown");
            }
        }
    }
}
