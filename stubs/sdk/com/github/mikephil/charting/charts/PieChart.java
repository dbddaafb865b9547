// Stand-in for MPAndroidChart's PieChart: draws its slices as arcs on a Canvas around a hole with centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    /** Percent of the radius. */
    private static final float HOLE_RADIUS = 50f;
    private float transparentCircleRadius = 55f;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Percent of the radius; the see-through ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry e : set.getValues()) {
            total += Math.abs(e.getValue());
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - dp(4);
        if (radius <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        if (total > 0) {
            for (int i = 0; i < set.getValues().size(); i++) {
                float sweep = Math.abs(set.getValues().get(i).getValue()) / total * 360f;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
                if (set.getValueTextSize() > 0 && sweep > 0) {
                    double mid = Math.toRadians(angle + sweep / 2);
                    float r = radius * (1 + HOLE_RADIUS / 100f) / 2;
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Each value is drawn as its plain String.valueOf text, and no slice gets its
                    // entry label, whereas MPAndroidChart formats values through the data set's
                    // value formatter and draws entry labels by default.
                    String value = String.valueOf(set.getValues().get(i).getValue());
                    canvas.drawText(value, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), paint);
                }
                angle += sweep;
            }
        }
        if (transparentCircleRadius > HOLE_RADIUS) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS / 100f, paint);
        String[] lines = centerText.toString().split("\n");
        float textSize = dp(12);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = cy - (lines.length - 1) * textSize * 1.2f / 2 + textSize / 3;
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += textSize * 1.2f;
        }
    }
}
