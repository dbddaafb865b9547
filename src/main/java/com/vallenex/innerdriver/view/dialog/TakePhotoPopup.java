/*
 * Full-screen PopupWindow with take-photo, choose and cancel entries, all set up in the
 * constructor. The three entries share one listener that tells them apart by view id. Nothing here
 * dismisses the popup. Callers show it with the inherited PopupWindow methods and close it from
 * that listener.
 */
package com.vallenex.innerdriver.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenex.innerdriver.R;

/**
 * 底部弹框：拍照、选择已有的照片
 */
@SuppressWarnings("ALL")
public class TakePhotoPopup extends PopupWindow {

    private View contentView;
    private Context context;

    private TextView photographText;
    private TextView chooseText;
    private TextView cancelText;

    public TakePhotoPopup(Context context, final View.OnClickListener listener) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.camera_popup, null);
        this.photographText = (TextView) contentView.findViewById(R.id.photograph);
        this.chooseText = (TextView) contentView.findViewById(R.id.choose);
        this.cancelText = (TextView) contentView.findViewById(R.id.cancel);
        photographText.setOnClickListener(listener);
        cancelText.setOnClickListener(listener);
        chooseText.setOnClickListener(listener);
        // Content and size have to be in place before the popup is shown; MATCH_PARENT on both
        // axes covers the screen.
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Enter and exit animations come from the take_photo_anim style.
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.no_color)));
    }

}
