/*
 * Tracks finger drags on the child with id llDrag and reports the resulting handle position to a
 * SlideListener, without moving anything itself. onLayout binds the touch listener. ACTION_MOVE
 * reports positions clamped between -(screenWidth - 50dp) and 0, and ACTION_UP reports a release
 * flag chosen against a quarter-screen threshold. The listener's owner moves the view, and
 * getInitLeft gives the parked left value it starts from.
 */
package com.vallenex.innerdriver.view.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.DensityUtils;

public class SlideView extends LinearLayout {

    private boolean intercepting;
    private Context context;
    private LinearLayout dragLayout;
    /**
     * 通过阈值的方式来进行判定是否回到原位还是完全展开
     */
    private int threshold;
    private int screenWidth;
    private int screenHeight;
    /**
     * Width in px of the part of the handle left on screen when parked (50dp).
     */
    private int minMargin;
    private int bottom;

    /**
     * Coordinates are raw screen positions; getLeft() and the others resolve to this SlideView,
     * because the anonymous listener has no such methods of its own.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        int downX = 0;
        int downY = 0;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // downX is reset after every move, so dX is only the step since the last
                    // event, added to the view's current left.
                    int dX = (int) motionEvent.getRawX() - downX;
                    int dY = (int) motionEvent.getRawY() - downY;
                    int currentLeft = getLeft() + dX;
                    int currentTop = getTop() + dY;
                    int currentRight = getRight() + dX;
                    int currentBottom = getBottom() + dY;
                    // Clamp at the parked position: with screenWidth 1080 and minMargin 150, left
                    // can't go below -930.
                    if (currentLeft < -(screenWidth - minMargin)) {
                        currentLeft = -(screenWidth - minMargin);
                        currentRight = screenWidth;
                    }
                    // A drag past 0 is pinned at 0 and also reported as a release with flag 2,
                    // which SlideOrderView handles like a non-completing release.
                    if (currentLeft > 0) {
                        currentLeft = 0;
                        currentRight = screenWidth;
                        if (listener != null) {
                            listener.onRelease(currentLeft, currentTop, currentRight, currentBottom, 2);
                        }
                    }
                    if (listener != null) {
                        listener.onDrag(currentLeft, currentTop, currentRight, currentBottom);
                    }
                    downX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // downX here holds the last MOVE position, so dragX is only the final step.
                    int dragX = (int) motionEvent.getRawX() - downX;
                    int dragY = (int) motionEvent.getRawY() - downY;
                    int left = getLeft() + dragX;
                    int right = getRight() + dragX;
                    int top = getTop() + dragY;
                    int bottom = getBottom() + dragY;
                    if (listener != null) {
                        // Distance from the fully slid position picks the flag: with a 1080 px
                        // screen the threshold is 270, so a release at left -200 gives 0
                        // (complete) and at -500 gives 1 (return).
                        if (-left < threshold) {
                            listener.onRelease(left, top, right, bottom, 0);
                        } else {
                            listener.onRelease(left, top, right, bottom, 1);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the drag layout's own onTouchEvent still handle each event.
            return false;
        }
    };
    public SlideListener listener;

    public void setTouchListener(SlideListener listener) {
        this.listener = listener;
    }

    public SlideView(Context context) {
        super(context);
        init(context);

    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        minMargin = DensityUtils.dp2px(context, 50.0F);
        bottom = getBottom();
        // A quarter of the screen width, compared in ACTION_UP with the distance of left from 0.
        threshold = screenWidth / 4;
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindDragLayout() {
        // Runs on every layout pass, re-finding llDrag and re-attaching the same listener; the
        // layout needs a LinearLayout with that id, or the cast or the call fails.
        dragLayout = (LinearLayout) findViewById(R.id.llDrag);
        dragLayout.setOnTouchListener(touchListener);
        this.setFocusable(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        bindDragLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                intercepting = false;
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            default:
                break;
        }
        return intercepting;
    }

    public int getInitLeft() {
        // Parked left edge, equal to the clamp in ACTION_MOVE and to the margin
        // SlideOrderView.showItem sets.
        return -(screenWidth - minMargin);
    }


    /**
     * The last argument of onRelease is 0 when the handle is released within threshold of left 0,
     * 1 when it is further away, and 2 when a drag passes left 0.
     */
    public interface SlideListener {
        void onDrag(int left, int top, int right, int bottom);

        /**
         * 释放滑动条事件。
         *
         * @param toLeft 释放时候，滑动条是否在左边
         */
        void onRelease(int left, int top, int right, int bottom, int toLeft);
    }
}
