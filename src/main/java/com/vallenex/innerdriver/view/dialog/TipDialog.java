/*
 * Tip dialog built on base_dialog, whose texts, buttons and behaviour depend on the constructor
 * used. Each choice is stored in a field and applied only in onCreate, so nothing appears on
 * screen until show(). In two-button mode both buttons go to the caller's click listener, and the
 * dialog never dismisses itself. In single-button mode the cancel button and divider are hidden,
 * and the remaining button dismisses the dialog and then calls the optional OnKnowListener.
 */
package com.vallenex.innerdriver.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.ScreenUtils;

public class TipDialog extends AlertDialog {

  private TextView telText;
  private View lineView;
  private TextView cancelText;
  private TextView submitText;
  private TextView titleText;
  private View.OnClickListener clickListener;
  private String content;
  private String title;
  private String submitBtnText;
  private String cancelBtnText;
  private boolean singleButton;
  OnKnowListener callback = null;
  boolean cancelable = true;
  boolean canceledOnTouchOutside = false;

  /**
   * Custom theme with a message only. Title and button texts keep the layout's defaults, and both
   * buttons are shown.
   */
  public TipDialog(Context context, @StyleRes int theme,
      View.OnClickListener clickListener, String content) {
    super(context, theme);
    this.clickListener = clickListener;
    this.content = content;
  }

  public TipDialog(Context context, String title, String content, String submitBtnText,
      String cancelBtnText, View.OnClickListener clickListener) {
    super(context, R.style.dialogFullStyle);
    this.clickListener = clickListener;
    this.content = content;
    this.title = title;
    this.submitBtnText = submitBtnText;
    this.cancelBtnText = cancelBtnText;
  }

  /**
   * Sets no click listener and no callback. If singleButton is true, the button only dismisses; if
   * it is false, neither button does anything.
   */
  public TipDialog(Context context, String content, boolean singleButton) {
    super(context, R.style.dialogFullStyle);
    this.content = content;
    this.singleButton = singleButton;
  }

  /**
   * The only variant with cancelable set to false. Neither the back key nor outside touches close
   * it, so the button is the user's way out.
   */
  public TipDialog(Context context, String content, OnKnowListener callback) {
    super(context, R.style.dialogFullStyle);
    this.content = content;
    this.singleButton = true;
    this.cancelable = false;
    this.canceledOnTouchOutside = false;
    this.callback = callback;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_dialog);
    setCancelable(cancelable);
    setCanceledOnTouchOutside(canceledOnTouchOutside);

    Window dialogWindow = getWindow();
    WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
    // Width is three quarters of the screen, truncated to int; for example, a 1080 px wide screen
    // gives 810 px. Height follows the content.
    windowLayoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.75);
    windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(windowLayoutParams);

    //初始化控件
    submitText = (TextView) findViewById(R.id.submit_tv);
    submitText.setOnClickListener(clickListener);
    cancelText = (TextView) findViewById(R.id.cancel_tv);
    cancelText.setOnClickListener(clickListener);
    telText = (TextView) findViewById(R.id.tel_tv);
    lineView = findViewById(R.id.line);
    titleText = (TextView) findViewById(R.id.top_tv);

    // Null or empty strings leave the text the layout already has.
    if (content != null && content.length() != 0) telText.setText("" + content);
    if (submitBtnText != null && submitBtnText.length() != 0) {
      submitText.setText(submitBtnText);
    }
    if (cancelBtnText != null && cancelBtnText.length() != 0) {
      cancelText.setText(cancelBtnText);
    }
    if (title != null && title.length() != 0) {
      titleText.setText(title);
    }

    if (singleButton) {
      lineView.setVisibility(View.GONE);
      cancelText.setVisibility(View.GONE);
      // Single-button mode forces this label, overriding any submitBtnText applied above. It also
      // replaces the caller's listener attached earlier.
      submitText.setText("我知道了");
      submitText.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          dismiss();
          if (callback != null) {
            callback.onKnow();
          }
        }
      });
    } else {
      lineView.setVisibility(View.VISIBLE);
      cancelText.setVisibility(View.VISIBLE);
    }
  }

  public interface OnKnowListener {
    void onKnow();
  }
}
