/*
 * A TextView used as the resend-code button, with a text colour that follows its enabled state.
 * startCountDown disables the button and runs a CountDownTimer that rewrites the text every
 * second; when the timer finishes it restores the resend text and enables the button. A second
 * call cancels the running timer first, and detaching the view from its window cancels the timer
 * too.
 */
package com.vallenex.innerdriver.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The "resend SMS code" button. startCountDown() disables it for 60 seconds, showing the seconds
 * left, and then enables it again for another send.
 */
public class ValidePhoneView extends TextView {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static final String RESEND_TEXT = "重新发送验证码";
    private CountDownTimer timer;

    public ValidePhoneView(Context context) {
        this(context, null);
    }

    public ValidePhoneView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ValidePhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setGravity(Gravity.CENTER);
        // Green while it can be tapped, grey while counting down.
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.parseColor("#999999"), Color.parseColor("#1AAC19")}));
        // Text set in XML is kept; only an empty label gets the default resend text.
        if (TextUtils.isEmpty(getText())) {
            setText(RESEND_TEXT);
        }
    }

    public void startCountDown() {
        // Cancelling the old timer keeps two timers from writing the label at the same time.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count rounds up so the label starts at 60, not 59: with 59,998 ms left,
                // (59998+999)/1000 = 60.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                setText(RESEND_TEXT);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After cancel, onFinish does not run, so a detached view stays disabled with its last
        // countdown text.
        if (timer != null) {
            timer.cancel();
        }
    }
}
