/*
 * Builds the rating dialog from its layout and sets the window to 80% of the screen width. It
 * wires the star bar, the close icon and the submit label to the caller's listener. The star bar
 * is put in whole-star mode before the preset mark is set, so the preset passes through the same
 * rounding as a touch. Submit reads the bar, lifts a zero to one, reports the rating and then
 * dismisses. The dismiss listener then reports the close.
 */
package com.vallenex.innerdriver.view;

import android.support.v7.app.AppCompatDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.ScreenUtils;

/**
 * Lets the driver rate the passenger with one to five whole stars (five preset). Submitting hands
 * the stars to onRate and closes the dialog; every close, by submit, the close icon or the back
 * key, ends with onDismiss.
 */
public class RatingDialog extends AppCompatDialog {
    private final OnRatingListener listener;
    private StarView starView;

    public RatingDialog(Context context, OnRatingListener listener) {
        super(context, R.style.dialogFullStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The height stays WRAP_CONTENT, so the layout decides it; on a screen 1080 pixels
            // wide the window is 864 pixels wide.
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        starView = (StarView) findViewById(R.id.starBar);
        // This must run before setStarMark, because StarView rounds a mark only when integer mode
        // is already on.
        starView.setIntegerMark(true);
        starView.setStarMark(5);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvSumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A drag to the far left leaves 0 in the bar; max turns it into 1, so onRate never
                // receives zero.
                float mark = Math.max(1, starView.getStarMark());
                if (listener != null) {
                    listener.onRate(mark);
                }
                // onRate runs before dismiss, so the listener gets the rating before its
                // onDismiss.
                dismiss();
            }
        });
        // The listener is null-checked in both callbacks, so a null listener only means no
        // callbacks.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public interface OnRatingListener {
        void onRate(float rating);

        void onDismiss();
    }
}
