/*
 * Animates a TextView from zero up to a target number by counting in fixed steps. setNumber works
 * out the step on a pool thread and posts it to a Handler. Each handled message shows the current
 * value, adds the step, and posts itself again until the target is reached, then shows the exact
 * target. currentValue and targetValue are shared across these calls, and all animated text goes
 * through format.
 */
package com.vallenex.innerdriver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Function: 数字滚动TextView
 */
public class RunningNumberTextView extends AppCompatTextView {

    private ExecutorService executor;
    private Handler handler;
    public double targetValue;
    private double currentValue = 0;
    private DecimalFormat format;

    /**
     * 动画的帧数，默认40
     */
    private int frames = 40;

    public int getFrames() {
        return frames;
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    public void setFormat(String format) {
        this.format = new DecimalFormat(format);
    }

    public RunningNumberTextView(Context context) {
        super(context);
        init();

    }

    public RunningNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RunningNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("HandlerLeak")
    private void init() {
        executor = Executors.newCachedThreadPool();
        format = new DecimalFormat("0.00");
        // The no-argument Handler binds to the looper of the thread that builds the view, so
        // handleMessage runs there and may call setText.
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                // 修改显示的值
                setText(format.format(currentValue));
                // The value is shown before it is stepped, so the first frame reads 0.00 and the
                // loop ends on the first step that reaches the target.
                currentValue += Double.parseDouble(msg.obj.toString());
                if (currentValue < targetValue) {
                    Message msg1 = handler.obtainMessage();
                    // 保留差值
                    msg1.obj = msg.obj;
                    // Sent with no delay, so each frame is one pass of the message queue rather
                    // than a timed interval.
                    handler.sendMessage(msg1);
                } else {
                    setText(format.format(targetValue));
                }
            }
        };
    }

    /**
     * 设置总金额
     */
    public void setNumber(double value) {
        // Zero drops any queued frames and writes the literal 0.00, bypassing format.
        if (value == 0) {
            handler.removeCallbacksAndMessages(null);
            targetValue = 0;
            setText("0.00");
        } else {
            targetValue = value;
            currentValue = 0;
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    // A target of 100 over 40 frames gives steps of 2.5. A target of 0.2 gives
                    // 0.005, which is raised to 0.01, so it takes 20 frames. A negative target
                    // also gets 0.01, so after 0.00 the next frame shows the target.
                    double offsetValue = targetValue / frames;
                    // 最小差值0.01
                    if (offsetValue < 0.01) {
                        offsetValue = 0.01;
                    }
                    msg.obj = offsetValue;
                    handler.sendMessage(msg);
                }
            });
        }
    }

}
