// Stand-in for the AMap navi SDK's NextTurnTipView.
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the icon for the next turn, from the custom icons it was given (the SDK's own icons are not
 * included).
 */
public class NextTurnTipView extends ImageView {
    private int[] iconIds = new int[0];

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextTurnTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** iconIds[type] is the drawable shown for icon type type. */
    public void setCustomIconTypes(Resources resources, int[] iconIds) {
        this.iconIds = iconIds == null ? new int[0] : iconIds;
    }

    public void setIconType(int iconType) {
        if (iconType >= 0 && iconType < iconIds.length && iconIds[iconType] != 0) {
            setImageResource(iconIds[iconType]);
        }
    }
}
