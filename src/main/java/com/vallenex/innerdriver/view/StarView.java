/*
 * A custom View that draws five ten-point star paths and fills each one from the left in
 * proportion to the mark, so a mark of 2.5 fills two stars and half of the third. The mark is held
 * in starMark, which setStarMark clamps to 0..5, rounds up when asked to, and redraws. Touch
 * events turn an x position into a mark and pass it through that same setter. The measured height
 * sets the star size, and the width is derived from it as five stars plus four quarter-star gaps.
 */
package com.vallenex.innerdriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating; touching or dragging along the row sets it. With integer
 * marks on, a touch rounds up to whole stars (a touch inside the third star gives 3).
 */
public class StarView extends View {
    /**
     * Measuring, drawing and touch mapping all use this count, so changing it changes all three.
     */
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float starMark = 0f;
    private boolean integerMark = false;
    private final int onColor = Color.parseColor("#FFB400");
    private final int offColor = Color.parseColor("#DDDDDD");

    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Rounding happens before clamping: 2.1 becomes 3, 5.3 becomes 6 and is then clamped to 5,
        // and negative marks clamp to 0.
        if (integerMark) {
            mark = (float) Math.ceil(mark);
        }
        starMark = Math.max(0f, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    /** Star size follows the height; the gap between stars is a quarter of it. */
    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default star is 24dp tall; at density 2 that is 48 pixels.
        int defaultSize = (int) (24 * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int size = height - getPaddingTop() - getPaddingBottom();
        // The width is five stars plus four gaps of a quarter star each: for size 48 it is 5*48 +
        // 4*12 = 288, plus the left and right padding.
        int width = resolveSize((int) (STAR_COUNT * size + (STAR_COUNT - 1) * size / 4f)
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // A step of 1.25 star sizes matches the quarter-size gap used in onMeasure and
        // onTouchEvent.
        float step = size * 1.25f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * step;
            buildStar(left + size / 2f, getPaddingTop() + size / 2f, size / 2f);
            paint.setColor(offColor);
            canvas.drawPath(starPath, paint);
            // This is the share of star i that is covered: with starMark 2.5, stars 0 and 1 get 1,
            // star 2 gets 0.5, and stars 3 and 4 get 0.
            float filled = Math.max(0f, Math.min(1f, starMark - i));
            if (filled > 0f) {
                int save = canvas.save();
                // The clip keeps only the left share of the star's box, so the gold copy covers
                // just that part of the grey star drawn above it.
                canvas.clipRect(left, getPaddingTop(), left + size * filled, getPaddingTop() + size);
                paint.setColor(onColor);
                canvas.drawPath(starPath, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // straight up; y is subtracted because canvas y grows downward.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                float x = event.getX() - getPaddingLeft();
                // Each star with its gap takes 1.25 star widths; a touch in a gap counts the star
                // before it as full.
                int whole = (int) (x / (size * 1.25f));
                // Example with size 40 (step 50): x = 120 gives whole 2 and part (120-100)/40 =
                // 0.5, so the mark is 2.5, or 3 in integer mode. A touch left of the padding gives
                // a negative part, and the max below turns it into 0.
                float part = Math.min(1f, (x - whole * size * 1.25f) / size);
                setStarMark(whole + Math.max(0f, part));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Calling performClick on release lets click listeners fire for touches that
                    // this method consumes.
                    performClick();
                }
                // Consuming ACTION_DOWN is what makes the later MOVE and UP events reach this
                // view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
