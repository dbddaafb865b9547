/*
 * Bottom sheet offering camera, album or cancel, reported through a required SelectPicListener.
 * The constructor inflates the layout, routes all three buttons to this object's onClick and wraps
 * the view in a separate full-screen PopupWindow. That inner window, not this PopupWindow itself,
 * is the one that gets shown and dismissed. Camera and album call the listener first and then
 * dismiss; cancel only dismisses.
 */
package com.vallenex.innerdriver.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.vallenex.innerdriver.R;

public class SelectPicPopup extends PopupWindow implements View.OnClickListener {
    PopupWindow popupWindow;
    View contentView;
    Context context;
    SelectPicListener listener;

    public SelectPicPopup(Context context, SelectPicListener listener) {
        super();
        this.context = context;
        // A null listener is rejected here at construction, instead of failing later inside
        // onClick.
        if (listener == null) {
            throw new NullPointerException("onSelectListener不能为空");
        }
        this.listener = listener;
        contentView = View.inflate(context, R.layout.popup_select_pic, null);
        Button btncamera = (Button) contentView.findViewById(R.id.btn_camera);
        Button btnalbum = (Button) contentView.findViewById(R.id.btn_album);
        Button btncancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btncamera.setOnClickListener(this);
        btnalbum.setOnClickListener(this);
        btncancel.setOnClickListener(this);
        // MATCH_PARENT on both axes makes the inner window cover the whole screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void showAtView(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uses the activity's decor view as the parent, so the popup can be shown without picking an
     * anchor view from the layout.
     */
    public void showPopup(Activity anchor) {
        popupWindow.showAtLocation(anchor.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three buttons match no case and do nothing.
        switch (view.getId()) {
            case R.id.btn_camera:
                listener.onCameraClick();
                popupWindow.dismiss();
                break;
            case R.id.btn_album:
                listener.onAlbumClick();
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    public void dismissPopup(){
        popupWindow.dismiss();
    }

    // The shown window is the inner one, so these answer for it (PopupWindow's constructor asks
    // before the inner one exists).
    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface SelectPicListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
