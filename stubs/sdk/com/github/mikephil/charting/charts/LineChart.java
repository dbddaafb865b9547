// Stand-in for MPAndroidChart's LineChart: draws its data sets as lines on a Canvas, with axes, grid and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    private static final int Y_STEPS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * This flag is only stored and the stub handles no touch, so the dragging and zooming the
     * library supports do nothing here.
     */
    private boolean dragEnabled = true;
    private boolean drawBorders;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library draws a no-data message, while this stub leaves the view blank.
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (xAxis.isAxisMinCustom()) {
            xMin = xAxis.getAxisMinimum();
        }
        if (axisLeft.isAxisMinCustom()) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float textSize = dp(10);
        paint.setTextSize(textSize);
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? dp(32) : dp(8));
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? dp(32) : dp(8));
        float top = getPaddingTop() + dp(12);
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? dp(20) : dp(8));
        if (right <= left || bottom <= top) {
            return;
        }
        float sx = (right - left) / (xMax - xMin);
        float sy = (bottom - top) / (yMax - yMin);

        // Grid and y labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        // The labels fall on five equal steps from the raw minimum to the raw maximum, whereas the
        // library adds space above and below the data by default and rounds labels to neat
        // intervals.
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = yMin + (yMax - yMin) * i / Y_STEPS;
            float y = bottom - (value - yMin) * sy;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(4), y + textSize / 3, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : (xMax - xMin) / 5;
        int labels = (int) ((xMax - xMin) / step);
        // Too many labels would overlap: thin them out to about one per 40 dp.
        int every = Math.max(1, (int) Math.ceil(labels / Math.max(1f, (right - left) / dp(40))));
        for (int i = 0; i <= labels; i += every) {
            float value = xMin + i * step;
            float x = left + (value - xMin) * sx;
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - dp(2) : bottom + textSize + dp(4);
                canvas.drawText(xAxis.getFormattedLabel(value), x, labelY, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }

        // Axis lines, zero line and borders.
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, paint);
            if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
                paint.setColor(axisLeft.getZeroLineColor());
                paint.setStrokeWidth(dp(axisLeft.getZeroLineWidth()));
                float y = bottom + yMin * sy;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        // The right axis gets only its line here, while the library also draws its labels.
        if (axisRight.isEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            paint.setStrokeWidth(dp(axisRight.getAxisLineWidth()));
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(dp(1));
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // The lines, their fills and their values.
        for (LineDataSet set : data.getDataSets()) {
            if (set.getValues().isEmpty()) {
                continue;
            }
            Path line = new Path();
            boolean first = true;
            // Lines are straight segments with no circles at the points, drawn only in the set's
            // first colour; the library draws circles by default and supports curved modes and
            // several colours per set.
            for (Entry e : set.getValues()) {
                float x = left + (e.getX() - xMin) * sx;
                float y = bottom - (e.getY() - yMin) * sy;
                if (first) {
                    line.moveTo(x, y);
                    first = false;
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(left + (set.getValues().get(set.getValues().size() - 1).getX() - xMin) * sx, bottom);
                fill.lineTo(left + (set.getValues().get(0).getX() - xMin) * sx, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            // Values are drawn whenever a text size is set, using the left axis formatter, while
            // the library has its own switch and value formatter for this.
            if (set.getValueTextSize() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (Entry e : set.getValues()) {
                    canvas.drawText(axisLeft.getFormattedLabel(e.getY()),
                            left + (e.getX() - xMin) * sx, bottom - (e.getY() - yMin) * sy - dp(4), paint);
                }
            }
        }
    }
}
