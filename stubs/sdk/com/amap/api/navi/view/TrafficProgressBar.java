// Stand-in for the AMap navi SDK's TrafficProgressBar.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

/**
 * A bar showing how much of the route is left, in the smooth-traffic colour (no traffic data here).
 */
public class TrafficProgressBar extends View {
    private final Paint paint = new Paint();
    private int unknownColor = Color.BLUE;
    private int smoothColor = Color.GREEN;
    private int slowColor = Color.YELLOW;
    private int jamColor = Color.RED;
    private int veryJamColor = Color.rgb(128, 0, 0);
    private int totalLength;
    private int leftLength;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnknownTrafficColor(int color) {
        unknownColor = color;
    }

    public void setSmoothTrafficColor(int color) {
        smoothColor = color;
    }

    public void setSlowTrafficColor(int color) {
        slowColor = color;
    }

    public void setJamTrafficColor(int color) {
        jamColor = color;
    }

    public void setVeryJamTrafficColor(int color) {
        veryJamColor = color;
    }

    /**
     * The statuses are ignored, so the bar is always one smooth-coloured block, where the SDK
     * colours each stretch of the route by its traffic status.
     */
    public void update(int totalLength, int leftLength, List<AMapTrafficStatus> statuses) {
        this.totalLength = totalLength;
        this.leftLength = leftLength;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalLength <= 0) {
            return;
        }
        float left = Math.max(0, Math.min(1, leftLength / (float) totalLength));
        paint.setColor(smoothColor);
        canvas.drawRect(0, getHeight() * (1 - left), getWidth(), getHeight(), paint);
    }
}
