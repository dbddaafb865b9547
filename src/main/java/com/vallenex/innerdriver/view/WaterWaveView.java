/*
 * A View that animates expanding circles by redrawing itself about every 16 ms. Each onDraw may
 * record a new wave start time, then draws every live wave with a radius and alpha taken from its
 * age divided by duration, passed through the interpolator. Waves whose age reaches duration are
 * dropped. start and stop only flip the running flag; the redraw loop keeps going while running is
 * set or any wave remains, which is how existing waves play out after stop.
 */
package com.vallenex.innerdriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples spreading from the centre: while started, a new circle appears every speed ms and grows
 * from the initial to the maximum radius over duration ms, fading out as it grows. After stop()
 * the circles already drawn finish spreading and no new one starts.
 */
public class WaterWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These are wave start times in milliseconds, one per wave, oldest first.
     */
    private final List<Long> waveStarts = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float initialRadius;
    private float maxRadius;
    /**
     * Without an explicit max radius, onDraw uses half the smaller side, so the circles grow until
     * they touch the nearer edge.
     */
    private boolean maxRadiusSet;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastCreateTime;

    public WaterWaveView(Context context) {
        super(context);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Resetting to zero makes the first onDraw after start create a wave at once, because
            // now minus zero is at least speed.
            lastCreateTime = 0;
            // This starts the redraw loop; after that, onDraw schedules its own next frame.
            invalidate();
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // Waves are spaced by drawing time: with frames about 16 ms apart and speed 500, a wave is
        // added on the first frame at least 500 ms after the previous one.
        if (running && now - lastCreateTime >= speed) {
            waveStarts.add(now);
            lastCreateTime = now;
        }
        float max = maxRadiusSet ? maxRadius : Math.min(getWidth(), getHeight()) / 2f;
        int baseAlpha = Color.alpha(paint.getColor());
        Iterator<Long> it = waveStarts.iterator();
        while (it.hasNext()) {
            long start = it.next();
            // Example: duration 2000 and an age of 500 ms give progress 0.25. With the linear
            // interpolator the radius is a quarter of the way from initial to max, and the alpha
            // is 75% of the colour's own alpha.
            float progress = (now - start) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(progress);
            float radius = initialRadius + (max - initialRadius) * value;
            int color = paint.getColor();
            // setAlpha changes the paint colour, so the colour saved above is put back after
            // drawing; that keeps the alpha correct for the next wave.
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setColor(color);
        }
        if (running || !waveStarts.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
