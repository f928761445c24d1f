/*
 * Drives the JS bridge's novel.* methods and NovelCommonJsHandler.fetch against a loopback
 * HttpServer from the JDK, started on a free port for each test. The server records every request
 * as one line in `seen`, answers 500 with an error body for paths under /fail and answers 200
 * otherwise. Answers come back through Ctx, which collects each JsResult the bridge calls back
 * with. Fetches complete asynchronously, so awaitResult polls while idling the main looper.
 * tearDown stops the server and clears the channel manager's common params, which would otherwise
 * carry into later tests.
 */
package com.bytedance.novel;

import static org.junit.Assert.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.novel.channel.NovelChannelManager;
import com.bytedance.novel.channel.impl.NovelCommonJsHandler;
import com.bytedance.novel.proguard.FetchWebView;
import com.bytedance.novel.proguard.JsBridge;
import com.bytedance.novel.proguard.JsContext;
import com.bytedance.novel.proguard.JsResult;
import com.bytedance.novel.proguard.NetRequest;
import com.bytedance.novel.proguard.NetResponse;
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class NovelCommonJsHandlerTest {
    private HttpServer server;
    private String base;
    /**
     * A copy-on-write list is used because the server's handler thread appends to it while the
     * test thread reads it.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>(); // "METHOD uri|content-type|X-Token|body"
    private JsBridge bridge;
    private Ctx ctx;

    static class Ctx extends JsBridgeContext {
        /**
         * Results are kept in the order the callbacks arrive; awaitResult takes them from the
         * front.
         */
        final List<JsResult> results = new ArrayList<>();

        Ctx(Activity activity) { super(activity); }
        @Override public void callback(JsResult result) { results.add(result); }
    }

    @Before
    public void setUp() throws Exception {
        // Opens the app and reader first, because the bridge and AppActivity.self are taken from
        // it in the next two lines.
        Reader.open();
        bridge = NovelChannelManager.Companion.getInstance().getJsBridge();
        ctx = new Ctx(AppActivity.self);
        // Port 0 lets the system choose a free port. A backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The request is recorded before the response is sent. A fetch result therefore
            // implies its line is already in `seen`.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + "|" + ex.getRequestHeaders().getFirst("Content-Type")
                    + "|" + ex.getRequestHeaders().getFirst("X-Token") + "|" + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            // Only paths that start with /fail get the error answer; every other path gets the
            // success body.
            boolean fail = ex.getRequestURI().getPath().startsWith("/fail");
            byte[] body = (fail ? "{\"err\":1}" : "{\"ok\":true}").getBytes(UTF_8);
            // The declared length equals the body's byte count, so the client reads exactly that
            // body.
            ex.sendResponseHeaders(fail ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The base URL uses the port actually bound, since port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        NovelChannelManager.Companion.getInstance().getUiService().getCommonParams().clear();
    }

    // The page's fetch through the bridge, as the app's channel module registered it.
    private void fetch(String url, String method, String header, String params, String data, boolean common) throws Exception {
        // Every field is always sent. header and params are parsed from JSON text, so callers pass
        // "{}" when there are none.
        bridge.call("novel.fetch", new JSONObject().put("url", url).put("method", method).put("header", new JSONObject(header))
                .put("params", new JSONObject(params)).put("data", data).put("needCommonParams", common), ctx);
    }

    /**
     * Polls for up to 10 seconds in 10 ms steps, idling the main looper each time so posted
     * callbacks can run. It then asserts that a result arrived and removes the first one, so the
     * next call returns the next result.
     */
    private JSONObject awaitResult() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (ctx.results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ctx.results.isEmpty());
        return ctx.results.remove(0).getJson();
    }

    // A GET fetch sends query, header and common params to the server and hands its body back.
    @Test
    public void getFetchReachesServerAndReturnsBody() throws Exception {
        // This common param should reach the query only because the fetch below passes
        // needCommonParams as true.
        NovelChannelManager.Companion.getInstance().getUiService().getCommonParams().put("aid", "1128");
        // The params are merged into the URL's existing query x=1, and the space in "a b" is sent
        // url-encoded as "+".
        fetch(base + "/api/book?x=1", "GET", "{\"X-Token\":\"t1\"}", "{\"q\":\"a b\"}", "", true);
        JSONObject r = awaitResult();
        assertEquals(1, r.getInt("code"));
        assertEquals("{\"ok\":true}", r.getString("response"));
        String req = seen.get(0);
        // "|t1|" matches the X-Token field of the recorded request line, which shows the header
        // was sent.
        assertTrue(req, req.startsWith("GET /api/book?x=1&") && req.contains("q=a+b") && req.contains("aid=1128") && req.contains("|t1|"));
    }

    // A POST sends its data as JSON with a JSON content type, and url-encoded as a form otherwise.
    @Test
    public void postSendsJsonOrFormBody() throws Exception {
        // A JSON content type makes the body exactly the data string.
        fetch(base + "/post", "POST", "{\"Content-Type\":\"application/json\"}", "{}", "{\"a\":1}", false);
        assertEquals(1, awaitResult().getInt("code"));
        // The lowercase method "post" is still sent as POST. With no content type given, the data
        // is sent as a form.
        fetch(base + "/post", "post", "{}", "{}", "{\"a\":1,\"b\":\"x y\"}", false);
        assertEquals(1, awaitResult().getInt("code"));
        // The trailing "?" appears even when no params are given.
        assertEquals("POST /post?|application/json|null|{\"a\":1}", seen.get(0));
        assertTrue(seen.get(1), seen.get(1).startsWith("POST /post?|application/x-www-form-urlencoded|null|"));
        assertTrue(seen.get(1), seen.get(1).contains("a=1") && seen.get(1).contains("b=x+y"));
    }

    // A form content type given in the header keeps the body a form (not JSON).
    @Test
    public void formContentTypeHeaderKeepsFormBody() throws Exception {
        fetch(base + "/post", "POST", "{\"Content-Type\":\"application/x-www-form-urlencoded\"}", "{}", "{\"a\":1}", false);
        assertEquals(1, awaitResult().getInt("code"));
        assertEquals("POST /post?|application/x-www-form-urlencoded|null|a=1", seen.get(0));
    }

    // A bad URL and an HTTP error both come back with code 0.
    @Test
    public void badUrlAndHttpErrorGiveCodeZero() throws Exception {
        // A non-http URL is rejected at once. Its result is already in the list without awaiting,
        // carrying the message "url is error" and code 0.
        fetch("ftp://127.0.0.1/x", "GET", "{}", "{}", "", false);
        assertEquals("url is error", ctx.results.get(0).getMsg());
        assertEquals(0, ctx.results.remove(0).getJson().getInt("code"));
        fetch(base + "/fail", "GET", "{}", "{}", "", false);
        JSONObject r = awaitResult();
        assertEquals(0, r.getInt("code"));
        // error_code carries the HTTP status, and the error body is still handed back as the
        // response.
        assertEquals(500, r.getInt("error_code"));
        assertEquals("{\"err\":1}", r.getString("response"));
    }

    /**
     * Plays the page side of preloading. fetchResult records the request it was asked for; on a
     * hit it posts the prefetched response and returns true, and on a miss it returns false and
     * posts nothing.
     */
    static class PrefetchView implements FetchWebView {
        NetRequest asked;
        boolean hit;

        @Override public WebView getWebView() { return null; }
        @Override public void onEvent(String event, String data) { }

        @Override
        public boolean fetchResult(NetRequest request, Function1<? super NetResponse, Unit> callback) {
            asked = request;
            if (hit) {
                new Handler(Looper.getMainLooper()).post(() -> callback.invoke(new NetResponse(true, 200, "prefetched")));
            }
            return hit;
        }
    }

    // With preload on, a page's prefetched result is handed back without a request; a miss
    // goes to the server. (The host's novel home prefetches nothing: the handler serves such a page.)
    @Test
    public void prefetchedResultUsedAndMissFallsBackToNetwork() throws Exception {
        NovelCommonJsHandler handler = new NovelCommonJsHandler();
        PrefetchView view = new PrefetchView();
        view.hit = true;
        handler.bindContext(new JsContext(view, null));
        // The final true turns preload on. The other positional arguments are passed through as
        // given.
        handler.fetch(ctx, base + "/pre?x=1", "GET", "{}", "{\"p\":\"2\"}", "", false, 0L, -1L, true);
        JSONObject r = awaitResult();
        assertEquals("prefetched", r.getString("response"));
        assertEquals("true", r.getString("hitPrefetch"));
        // The request path keeps the URL's query, while the params arrive separately.
        assertEquals("/pre?x=1", view.asked.getPath());
        assertEquals("2", view.asked.getParams().get("p").getAsString());
        // An empty `seen` shows that the hit made no network request.
        assertTrue(seen.isEmpty());
        view.hit = false;
        handler.fetch(ctx, base + "/pre", "GET", "{}", "{}", "", false, 0L, -1L, true);
        r = awaitResult();
        assertEquals("false", r.getString("hitPrefetch"));
        // The miss falls back to exactly one network request.
        assertEquals(1, seen.size());
    }

    // Alert hands back code 1 on confirm and code 0 on cancel.
    @Test
    public void alertConfirmAndCancel() throws Exception {
        JSONObject alert = new JSONObject().put("title", "t").put("message", "m").put("confirm_text", "OK");
        bridge.call("novel.alert", alert, ctx);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the first dialog's result and dismissal run before the second alert opens.
        shadowOf(Looper.getMainLooper()).idle();
        bridge.call("novel.alert", alert, ctx);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two results arrive, one for each dialog.
        assertEquals(2, ctx.results.size());
        assertEquals(1, ctx.results.get(0).getJson().getInt("code"));
        assertEquals(0, ctx.results.get(1).getJson().getInt("code"));
    }

    // The synchronous methods answer through the callback: sendLogV3 puts the event in the
    // event log marked as from the web, toast shows, is_visible sees the shown reader; an unknown
    // method and a fetch without its url answer errors.
    @Test
    public void syncMethodsAnswerAndUnknownOnesFail() throws Exception {
        // Clearing the log makes get(0) below this call's event.
        ShadowLog.clear();
        bridge.call("novel.sendLogV3", new JSONObject().put("event", "read_page").put("params", new JSONObject().put("book", "7")), ctx);
        String log = ShadowLog.getLogsForTag("NovelSdk.event").get(0).msg;
        // The event line is the event name, a space, then JSON params that include the web marker.
        assertTrue(log, log.startsWith("read_page ") && log.contains("\"book\":\"7\"") && log.contains("\"novel_event_from_channel\":\"web_jsb\""));
        bridge.call("novel.toast", new JSONObject().put("text", "hi"), ctx);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        bridge.call("novel.is_visible", new JSONObject(), ctx);
        bridge.call("novel.nope", new JSONObject(), ctx);
        bridge.call("novel.fetch", new JSONObject(), ctx);
        // Codes in call order are: sendLogV3 0, toast with no code key (opt gives null),
        // is_visible 1, the unknown method -1, and the url-less fetch -1.
        assertEquals("[0, null, 1, -1, -1]", ctx.results.stream().map(r -> r.getJson().opt("code")).collect(Collectors.toList()).toString());
        // Index 4 is the fetch sent without a url.
        assertEquals("url is required", ctx.results.get(4).getMsg());
    }
}
