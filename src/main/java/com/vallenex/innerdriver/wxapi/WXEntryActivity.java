/*
 * Adds nothing to WXCallbackActivity; all behaviour comes from that library class.
 */
package com.vallenex.innerdriver.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
