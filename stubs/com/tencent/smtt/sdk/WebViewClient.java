// Stand-in for the Tencent X5 browser engine (not served by any registry): the system WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
