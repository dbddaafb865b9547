/*
 * Subclasses JPush's JPushMessageReceiver without overrides, keeping every library default.
 */
package com.vallenex.innerdriver.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class JMessageReceiver extends JPushMessageReceiver {

}
