package com.vallenex.innerdriver.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.vallenex.innerdriver.R;

/**
 * Asks the driver to upload a new head icon, in the same photo prompt layout as
 * PictureChooseDialog but without a sample picture. Tapping llUpIcon goes to the caller's
 * listener, which opens the camera/album choice; cancel_tv, an outside touch or the back key
 * closes it.
 */
public class ChangeIconDialog extends AlertDialog {

    private View.OnClickListener changeOnclick;
    private View upIconView;

    public ChangeIconDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public void setChangeOnclick(View.OnClickListener changeOnclick) {
        this.changeOnclick = changeOnclick;
        if (upIconView != null) {
            upIconView.setOnClickListener(changeOnclick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_choose);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tvHint)).setText("更换头像");
        findViewById(R.id.ivHint).setVisibility(View.GONE);
        upIconView = findViewById(R.id.llUpIcon);
        upIconView.setOnClickListener(changeOnclick);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
