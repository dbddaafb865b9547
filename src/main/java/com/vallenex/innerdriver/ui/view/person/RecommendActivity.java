/*
 * Loads an H5 page from the configured base URL in a Tencent X5 WebView, sending the driver id
 * both as a query parameter and as a driver_id request header. The page calls the shareModel
 * bridge with a JSON string. The bridge keeps that string and asks for storage permission with
 * code 1. onPermissionGranted then parses it and shares through UMeng to WeChat, WeChat moments or
 * QQ, or it opens a QR or recommend-code popup. A popup hands back a bitmap, which is held in
 * pendingBitmap and saved to the gallery after a second request with code 4096. Cookies are wiped
 * when the screen is destroyed.
 */
package com.vallenex.innerdriver.ui.view.person;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.bean.ShareInfo;
import com.vallenex.innerdriver.network.ApiCodes;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.ui.presenter.common.CommonPresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.base.BaseActivity;
import com.vallenex.innerdriver.utils.BitmapSaver;
import com.vallenex.innerdriver.utils.NavPopupHelper;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;
import com.vallenex.innerdriver.utils.ToastUtils;
import com.vallenex.innerdriver.view.TopTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends BaseActivity<CommonPresenter> implements BaseView {


    @Bind(R.id.title)
    TopTitleBar title;
    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.mWebView)
    WebView mWebView;
    private String pageUrl;
    private String urlQuery;
    /**
     * Filled only by onSuccess, and read by shareToPlatform as its gate.
     */
    private ShareInfo shareInfo;

    /**
     * Latest JSON handed over by the page bridge, parsed later in onPermissionGranted for code 1,
     * so a second share call made before the grant replaces the first.
     */
    private String shareJson;
    private String shareTitle;
    private String shareDesc;
    private String shareImageUrl;
    private String shareLink;
    private String faceUrl;
    private UMWeb shareWeb;
    private NavPopupHelper bitmapLoader;
    private String shareType;
    private Bitmap pendingBitmap; // 待保存的二维码 Bitmap
    /**
     * Tells the image-save permission request apart from the share request, which uses code 1.
     * Both branches of onPermissionGranted depend on these two values staying different.
     */
    private int requestCode = 4096; // 请求码
    /**
     * Written in onPageStarted and read by the JavaScript bridge, which the WebView calls on its
     * own thread, so volatile makes the latest value visible there.
     */
    private volatile String currentPageUrl; // 当前加载的页面地址
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web; //加载布局
    }

    @Override
    protected void bindViews() {
        // The query is not added here; setListeners appends urlQuery before loading, so bindViews
        // must run before setListeners.
        pageUrl = ServerConfig.getInstance().h5BaseUrl + "activity/psgindex.html";
        // Example: driver id 57 gives "?invid=57&type=2". The same suffix is appended to the share
        // link in onSuccess.
        urlQuery = "?invid=" + getDriverId() + "&type=2";
        bitmapLoader = new NavPopupHelper(context); // 初始化工具类
    }
    //权限回调
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Code 4096 comes from a popup's bitmap callback and code 1 from the page bridge, so one
        // grant callback serves both flows.
        if (requestCode == this.requestCode) {
            // A 4096 grant with no bitmap held does nothing.
            if (pendingBitmap != null) {
                if (BitmapSaver.saveImageToGallery(context, pendingBitmap, "司机招募")) {
                    ToastUtils.show(context,"保存成功");
                } else {
                    ToastUtils.show(context,"保存失败");
                }
            }
        }else if(requestCode==1){
            try {
                // getString throws JSONException when desc, imgurl, link, type or title is absent,
                // and then nothing is shared; only faceurl is optional and becomes an empty
                // string.
                JSONObject jsonObject = new JSONObject(shareJson);
                shareDesc = jsonObject.getString("desc");
                shareImageUrl = jsonObject.getString("imgurl");
                shareLink = jsonObject.getString("link");
                 shareType = jsonObject.getString("type");
                 shareTitle = jsonObject.getString("title");
                faceUrl = jsonObject.optString("faceurl");

                UMImage thumb = new UMImage(context,shareImageUrl);
                shareWeb = new UMWeb(shareLink);
                shareWeb.setThumb(thumb);

                shareWeb.setTitle(shareTitle);
                shareWeb.setDescription(shareDesc);
                // type picks the target: wx is a WeChat chat, wx_friend is WeChat moments, qq is
                // QQ, and face2 and face3 show popups anchored to the title bar; any other value
                // does nothing.
                if ("wx".equals(shareType)) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(shareWeb).setCallback(shareListener).share();
                } else if ("wx_friend".equals(shareType)) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(shareWeb).setCallback(shareListener).share();
                } else if ("qq".equals(shareType)) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(shareWeb).setCallback(shareListener).share();
                } else if ("face2".equals(shareType)) {
                    // The popup returns its image through onBitmap, which re-enters
                    // onPermissionGranted through the 4096 request and saves it there.
                    bitmapLoader.showQrCodeSharePopup(title,shareLink, new NavPopupHelper.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap bitmap) {
                                // 保存 Bitmap 并请求权限
                                pendingBitmap = bitmap;
                                requestPermissionsIfNeeded(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        RecommendActivity.this.requestCode
                                );
                            }
                           } );
                } else if ("face3".equals(shareType)) {
                    bitmapLoader.showRecommendCodePopup(title,shareLink, new NavPopupHelper.BitmapCallback() {
                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            // 保存 Bitmap 并请求权限
                            pendingBitmap = bitmap;
                            requestPermissionsIfNeeded(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    RecommendActivity.this.requestCode
                            );
                        }
                    } );
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // A denial of either request code shows a toast and closes the screen.
        ToastUtils.show(context,"请允许权限");
        finish();
    }

    /**
     * Serves the three platform shares in onPermissionGranted; each outcome shows a long toast,
     * and onStart only logs the platform name.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("platform", share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, "分享失败了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, "取消分享了", Toast.LENGTH_LONG).show();
        }

    };




    @Override
    protected void setListeners() {
        title.setBackColor(ContextCompat.getColor(context, R.color.white_color));
        title.setTitleTextColor(ContextCompat.getColor(context, R.color.black_color));
        title.setBackSrc(R.mipmap.fanhui2);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回键
                finish();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // mProgressBar can be null once the binder's unbind has cleared it, and this
                // callback may still arrive.
                if (mProgressBar != null) {
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Empty or null titles keep whatever text the bar already shows.
                if (!StringUtils.isEmpty(s)) {
                    title.setTitleText(s);
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); // 启用JavaScript
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 强制刷新
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        // The WebViewClient below reuses this same map, so the driver_id header goes with every
        // later page on the app's host.
        Map<String, String> headers = new HashMap<>();
        headers.put("driver_id",SharedPrefsUtils.getString2(activity,"driver_id"));
        // Registered before the first load so the page's scripts can call shareModel.share.
        mWebView.addJavascriptInterface(new ShareBridge(), "shareModel");

        // pageUrl holds the full address from here on; the query is appended to its current value
        // each time this runs.
        pageUrl= pageUrl+urlQuery;
        mWebView.loadUrl(pageUrl,headers);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在本应用的WebView中加载新的网页,本站页面带上请求头
                if (isAppPage(url)) {
                    view.loadUrl(url, headers);
                } else {
                    view.loadUrl(url);
                }
                // Returning true keeps the WebView from loading the link itself; each link is
                // reloaded here so app-host pages get the header and other pages do not.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at each page start, so the bridge checks the host of the page now
                // loading rather than the first one opened.
                currentPageUrl = url;
            }

        });

    }

    /**
     * Compares hosts only, ignoring scheme, port and path, without regard to letter case; a null
     * url, a url that parses with no host such as a relative path, or a base URL with no host all
     * give false.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        String baseHost = Uri.parse(ServerConfig.getInstance().h5BaseUrl).getHost();
        String host = Uri.parse(url).getHost();
        return baseHost != null && host != null && baseHost.equalsIgnoreCase(host);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than stepping back through the WebView's history.
        finish();
    }

    //页面销毁时清空cookie
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCookies();
    }

    /**
     * Works on the process-wide android.webkit CookieManager: session cookies and then all cookies
     * are removed, and sync writes the change out.
     */
    private void clearCookies() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);//创建cookie同步管理类
        CookieManager cookieManager = CookieManager.getInstance();//获取cookie管理类
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();//同步cookie
    }

    @Override
    public void onSuccess(Object object, int requestCode, String message) {
        // Only request 10084 fills shareInfo. Its link gets the same invid query as the page.
        if (requestCode == ApiCodes.GET_SHARE_INFO) {
            // object.toString() is parsed as JSON into ShareInfo with fastjson.
            shareInfo = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), ShareInfo.class);
            shareInfo.setLink(shareInfo.getLink() + urlQuery);
        }
    }

    @Override
    public void onError(int status, int requestCode, String error_message) {
        // Any failed request, whatever its code, only shows the message it carries.
        ToastUtils.show(context, error_message);
    }
//分享
    private void shareToPlatform(SHARE_MEDIA platform, UMWeb umWeb) {//参数 分享平台
        // Does nothing until onSuccess has filled shareInfo. Share results are ignored.
        if (shareInfo != null) {
            new ShareAction(this).withMedia(umWeb).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            }).setPlatform(platform).share();
        }
    }
    //供网页调用的分享接口
    public class ShareBridge {
        @JavascriptInterface

        public void share(String json) {
            // Drops calls from pages off the app's host, and any call made before the first
            // onPageStarted, while currentPageUrl is still null.
            if (!isAppPage(currentPageUrl)) {
                return;
            }

            // Only stores the JSON; parsing and sharing wait for onPermissionGranted with code 1.
            shareJson = json; // 保存分享数据
            // 请求存储权限
            requestPermissionsIfNeeded(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        }
    }

}
