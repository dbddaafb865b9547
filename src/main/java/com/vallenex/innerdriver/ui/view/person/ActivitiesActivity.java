/*
 * Shows the driver activity page from the H5 server in an embedded WebView. bindViews builds the
 * page address and a query holding the driver id and stored token. setListeners relies on
 * bindViews having run first, because it appends that query to url. It styles the title bar, wires
 * back navigation and the progress and title callbacks, configures the settings, and loads the
 * page with driver_id and token headers. Later navigations go through isH5Url, so those headers
 * are sent only to the H5 server's scheme, host and port. onDestroy releases the WebView.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的--->活动页
 */

public class ActivitiesActivity extends BaseActivity {

    /**
     * The matching binder fills these three fields in bind and nulls them in unbind.
     */
    @Bind(R.id.title)
    TopTitleBar title;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities;
    }

    @Override
    protected void bindViews() {
        // No separator is added, so h5BaseUrl must end with a slash for "driver/activity.html" to
        // become a path segment.
        url = ServerConfig.getInstance().h5BaseUrl + "driver/activity.html";

        // A driver id of 7 and a token abc give "?driverid=7&token=abc"; it is kept apart from url
        // until setListeners joins them.
        query = "?driverid=" + getDriverId() + "&token=" + SharedPrefsUtils.getString(activity, "token");
    }

    /**
     * Holds the bare page address after bindViews and the full address with query after
     * setListeners.
     */
    private String url;
    private String query;

    @Override
    protected void setListeners() {

        title.setBackColor(ContextCompat.getColor(context, R.color.white_color));
        title.setTitleTextColor(ContextCompat.getColor(context, R.color.black_color));
        title.setBackSrc(R.mipmap.fanhui2);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first walks the page history inside the WebView and only closes the screen
                // when there is no earlier page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The callback can arrive when the bar field is null, so it is checked before use.
                if (mProgressBar != null) {
                    // At 100 the bar is hidden; any other value, such as 40, shows it and sets it
                    // to 40.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the title bar keeps its previous text.
                if (!StringUtils.isEmpty(title)) {
                    // Qualified with the outer class because the parameter named title hides the
                    // field.
                    ActivitiesActivity.this.title.setTitleText(title);
                }
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        settings.setDefaultTextEncodingName("utf-8");
        //设置在WebView内部是否允许执行javascript的window.open. 默认为false。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The platform cache constant is passed to the SDK settings; no cache means each load goes
        // to the network.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);//不使用缓存
        // These header values are read once here and are captured by the client below, so every
        // later H5 load reuses the same driver_id and token.
        Map<String, String> m = new HashMap<>();
        m.put("driver_id", SharedPrefsUtils.getString(activity, "driver_id"));
        m.put("token", SharedPrefsUtils.getString(activity, "token"));
       url = url + query;
        mWebView.loadUrl(url, m);
        // Returning true means the app performs every navigation itself, choosing whether to
        // attach the headers.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isH5Url(url)) {
                    view.loadUrl(url, m);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Matches the scheme and host against h5BaseUrl ignoring case, and the port exactly; the path
     * is not compared. A host that differs only in letter case matches. A link that gives an
     * explicit port the base leaves out does not match, because getPort is -1 when no port is
     * written.
     */
    private boolean isH5Url(String target) {
        // A null target counts as not H5, so it would be loaded without the headers.
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(ServerConfig.getInstance().h5BaseUrl);
        Uri uri = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getPort() == uri.getPort();
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {

        // The WebView's children are removed before destroy, and the field is nulled so a repeated
        // call skips the block.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

    }
}
