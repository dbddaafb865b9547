package com.vallenex.innerdriver.view;

import android.support.v7.app.AppCompatDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.ScreenUtils;

/**
 * Asks for a picture: an optional hint (which document, with a sample image) above an upload row
 * (llUpIcon). A tap on llUpIcon goes to the caller's listener, which opens the camera/album
 * choice and closes this dialog. Hint text and image may be set before or after show(); without
 * them only the upload row and cancel show.
 */
public class PictureChooseDialog extends AppCompatDialog {
    private View.OnClickListener changeListener;
    private int hintImage;
    private String hintText;
    private TextView hintTextView;
    private ImageView hintImageView;
    private View upIconView;

    public PictureChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setChangeOnclick(View.OnClickListener listener) {
        changeListener = listener;
        if (upIconView != null) {
            upIconView.setOnClickListener(listener);
        }
    }

    public void setHintImage(int resId) {
        hintImage = resId;
        applyHint();
    }

    public void setHintText(String text) {
        hintText = text;
        applyHint();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_choose);
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        hintTextView = (TextView) findViewById(R.id.tvHint);
        hintImageView = (ImageView) findViewById(R.id.ivHint);
        upIconView = findViewById(R.id.llUpIcon);
        upIconView.setOnClickListener(changeListener);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        applyHint();
    }

    private void applyHint() {
        if (hintTextView == null) {
            return;
        }
        hintTextView.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);
        hintTextView.setText(hintText);
        if (hintImage != 0) {
            hintImageView.setImageResource(hintImage);
            hintImageView.setVisibility(View.VISIBLE);
        } else {
            hintImageView.setVisibility(View.GONE);
        }
    }
}
