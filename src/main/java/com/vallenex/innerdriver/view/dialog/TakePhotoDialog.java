/*
 * Dialog for choosing a photo source, with take-photo, choose and cancel entries that all share
 * the one listener passed to the constructor. The listener tells the entries apart by view id. The
 * dialog never dismisses itself on a tap, so the listener has to do that. The three views exist
 * only after show() triggers onCreate.
 */
package com.vallenex.innerdriver.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.vallenex.innerdriver.R;

/**
 * 弹出框：拍照、从相册选照片
 */
public class TakePhotoDialog extends AlertDialog {

    private TextView photographText;
    private TextView cancelText;
    private TextView chooseText;

    private View.OnClickListener clickListener;

    public TakePhotoDialog(Context context, @StyleRes int theme, View.OnClickListener clickListener) {
        super(context, theme);
        this.clickListener = clickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_view);

        photographText = (TextView) findViewById(R.id.photograph);
        chooseText = (TextView) findViewById(R.id.choose);
        cancelText = (TextView) findViewById(R.id.cancel);

        photographText.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        chooseText.setOnClickListener(clickListener);

        this.setCancelable(true);
        // The back key closes the dialog, but outside touches do not.
        this.setCanceledOnTouchOutside(false);
    }
}
