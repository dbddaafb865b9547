package com.vallenex.innerdriver.utils.format;

import com.amap.api.navi.INaviInfoCallback;

/**
 * Hooks of the SDK navigation page with nothing to do by default; subclasses supply the view
 * shown under the navigation panel.
 */
public abstract class NaviViewProvider implements INaviInfoCallback {
}
