// Stand-in for MPAndroidChart's LineDataSet: a line's entries, width and optional fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** In dp. */
    private float lineWidth = 2.5f;
    private int fillColor = Color.rgb(140, 234, 255);
    private boolean drawFilled;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Clamps to 0.2–10 but keeps dp, unlike MPAndroidChart, which then converts to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
