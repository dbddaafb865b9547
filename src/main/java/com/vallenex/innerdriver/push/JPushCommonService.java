/*
 * Subclasses JPush's JCommonService with no added members, inheriting all its behaviour.
 */
package com.vallenex.innerdriver.push;

import cn.jpush.android.service.JCommonService;

public class JPushCommonService extends JCommonService {
}
