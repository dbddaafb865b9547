// Stand-in for Tencent X5's WebChromeClient: load progress and page titles of a WebView, handed on from android.webkit.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
