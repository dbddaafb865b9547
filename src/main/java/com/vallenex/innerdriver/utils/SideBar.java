/*
 * onTouchEvent maps the finger's y to one of 27 equal-height cells, stores it in selected, redraws
 * and notifies the listener. onDraw reads the same index to paint that entry in the highlight
 * colour.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar of "#" and the letters A-Z, one under the other. Touching or sliding over it reports
 * the letter under the finger; lifting the finger reports the last one again as released.
 */
public class SideBar extends View {

    public interface OnSelectListener {
        void onSectionSelected(String section);

        void onSelectionReleased(String section);
    }

    private static final String[] SECTIONS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener listener;
    /**
     * -1 while no finger is down; otherwise an index into SECTIONS.
     */
    private int selected = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dp2px(context, 11));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 27 entries gets an equal share of the height, so a 540 px view gives 20 px
        // cells.
        float cellHeight = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#3A7BF2") : Color.DKGRAY);
            // This centres the baseline in the cell. descent + ascent is negative, so subtracting
            // half of it moves the text down by half its glyph height below the cell centre.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(SECTIONS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The finger's y as a fraction of the height, times 27: y 105 in a 540 px view gives 105 /
        // 540 * 27 = 5.25, index 5, "E". The clamp handles a finger dragged above or below the
        // view.
        int index = (int) (event.getY() / getHeight() * SECTIONS.length);
        index = Math.max(0, Math.min(SECTIONS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of cell notifies, so sliding within one letter reports it once.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSectionSelected(SECTIONS[index]);
                    }
                }
                // Returning true for DOWN keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release reports the last held entry. Resetting to -1 also removes the
                // highlight on the next draw.
                if (listener != null && selected >= 0) {
                    listener.onSelectionReleased(SECTIONS[selected]);
                }
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
