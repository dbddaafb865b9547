/*
 * Shows the web page whose address arrives in the "url" intent extra, in a com.tencent.smtt
 * WebView. bindViews reads the address and setListeners configures the view, loads the page and
 * installs the handlers. ProgressChromeClient drives the progress bar and the title, and the
 * WebViewClient keeps link navigation inside the view. The title-bar back button and the back key
 * both step back through the page history first and close the activity only when no history
 * remains.
 */
package com.vallenex.innerdriver.ui.view.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.view.TopTitleBar;

public class ZPWebActivity extends BaseActivity {

    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.mWebView)
    WebView mWebView;
    String url;
    @Bind(R.id.titleBar)
    TopTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zpweb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to the views of this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void setListeners() {
        mWebView.setWebChromeClient(new ProgressChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled and allowed to open windows, and with LOAD_NO_CACHE every load
        // fetches the page again.
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                // The title is also set in onReceivedTitle, so it updates both when it is received
                // and when the page finishes loading.
                updateTitle(webView.getTitle());
            }
        });
        titleBar.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null && mWebView.canGoBack())
                    mWebView.goBack();
                else
                    finish();
            }
        });
    }

    void updateTitle(String title) {
        if (titleBar != null)
            titleBar.setTitleText(title);
    }

    @Override
    protected void initData() {

    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Values below 100 show the bar and set its progress; 100 hides it.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView wbVIew, String title) {
            super.onReceivedTitle(wbVIew, title);
            updateTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写onKeyDown，当浏览网页，WebView可以后退时执行后退操作。
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the superclass teardown, so its resources are released
        // while the activity still exists.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
