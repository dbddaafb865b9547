/*
 * Checks the screens that show server web pages. Each activity hands a URL to an
 * android.webkit.WebView, and the test reads what was loaded through Robolectric's ShadowWebView.
 * It plays the browser callbacks itself and fetches the same URL from the backend to inspect the
 * served HTML. The recommend test then calls the page's JavaScript interface directly: it decodes
 * the QR code the screen draws with ZXing and follows the share intent that is started. setUp has
 * to run first, because it seeds the server and logs in the driver whose id and token appear in
 * the URLs and headers.
 */
package com.vallenex.innerdriver.ui.view.person;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.network.ServerConfig;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.setting.AgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web pages (X5 stand-in on android.webkit): agreement, activities and the recommend page with its QR code. */
@RunWith(RobolectricTestRunner.class)
public class PersonPagesTest {

    private Application app;
    private ServerState.Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServerState state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
    }

    /** The android.webkit view that the X5 stand-in hands the page to. */
    static android.webkit.WebView webView(Activity activity) {
        // Returns the first WebView under the decor view; a screen without one makes get(0) throw.
        return views(activity.getWindow().getDecorView(), android.webkit.WebView.class).get(0);
    }

    /**
     * Searches the view with id title when the layout has one, otherwise titleBar, and matches any
     * TextView beneath it by exact text.
     */
    static boolean titleShows(Activity activity, String title) {
        for (TextView view : views(activity.findViewById(R.id.title) != null ? activity.findViewById(R.id.title)
                : activity.findViewById(R.id.titleBar), TextView.class)) {
            if (title.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAgreementAndTheActivitiesPagesLoadInTheWebView() throws Exception {
        // The agreement URL is built from the configured API base, so the loaded URL can be
        // compared exactly.
        String url = ServerConfig.getInstance().apiBaseUrl + "other/driver_agreement";
        // The URL travels in the url extra, and the screen is expected to load exactly that
        // string.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent(app, AgreementActivity.class).putExtra("url", url)).setup().get();
        android.webkit.WebView page = webView(agreement);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());
        // Robolectric fires no page callbacks, so the test plays the title and a full load itself;
        // at progress 100 the bar must be GONE and the title shown.
        shadow.getWebChromeClient().onReceivedTitle(page, "司机服务协议");
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertTrue(titleShows(agreement, "司机服务协议"));
        assertEquals(View.GONE, agreement.findViewById(R.id.mProgressBar).getVisibility());

        ActivitiesActivity activities = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        ShadowWebView activitiesPage = shadowOf(webView(activities));
        // Only the prefix up to the driver id is fixed here, and the driver's token must arrive as
        // a request header, not in the URL.
        assertTrue(activitiesPage.getLastLoadedUrl().startsWith(ServerConfig.getInstance().h5BaseUrl + "driver/activity.html?driverid=" + driver.id));
        assertEquals(driver.token, activitiesPage.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(new String(Screens.fetch(activitiesPage.getLastLoadedUrl()), "UTF-8").contains("<h1>活动中心</h1>"));
    }

    @Test
    public void theRecommendPageShowsTheDriversQrCodeAndShares() throws Exception {
        // Storage write is granted before the activity is built, so any permission check the
        // screen makes passes without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        android.webkit.WebView page = webView(recommend);
        String pageUrl = shadowOf(page).getLastLoadedUrl();
        assertEquals(ServerConfig.getInstance().h5BaseUrl + "activity/psgindex.html?invid=" + driver.id + "&type=2", pageUrl);
        // The served page offers the driver's invitation with buttons that call the share bridge.
        String served = new String(Screens.fetch(pageUrl), "UTF-8");
        assertTrue(served.contains("邀请人 " + driver.id) && served.contains("shareModel.share"));
        // The page-start callback is played first, and only then is the shareModel interface read
        // from the WebView.
        shadowOf(page).getWebViewClient().onPageStarted(page, pageUrl, null);
        RecommendActivity.ShareBridge bridge = (RecommendActivity.ShareBridge) shadowOf(page).getJavascriptInterface("shareModel");

        // The page asks for the driver's QR code: QrCodeUtils draws the invitation link.
        String link = pageUrl;
        // A share request of type face2, shaped as the page's JavaScript would send it, makes the
        // screen open a popup holding a QR image of link.
        bridge.share("{\"type\":\"face2\",\"link\":\"" + link + "\",\"title\":\"司机招募\",\"desc\":\"邀请\",\"imgurl\":\"\",\"faceurl\":\"\"}");
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        Bitmap qr = ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        // The pixels are copied row by row into one array of width times height ints, the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the bitmap is the code alone (a pure barcode): without that hint the reader misses some links
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(link, decoded);

        // Sharing to WeChat goes through the Umeng stand-in to the installed app.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager makes it appear installed, so
        // the share is aimed at it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        bridge.share("{\"type\":\"wx\",\"link\":\"" + link + "\",\"title\":\"司机招募\",\"desc\":\"邀请\",\"imgurl\":\"\",\"faceurl\":\"\"}");
        // The wx share must start an activity aimed at that package with the link in EXTRA_TEXT,
        // and then report success by toast.
        Intent sent = shadowOf(recommend).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        waitFor(() -> "分享成功了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
