package com.vallenex.innerdriver.ui.view.setting;

import com.vallenex.innerdriver.ui.view.mine.ZPWebActivity;

/**
 * Shows a web page: the web screen, reading the page address from the "url" extra.
 */
public class WebViewActivity extends ZPWebActivity {
}
