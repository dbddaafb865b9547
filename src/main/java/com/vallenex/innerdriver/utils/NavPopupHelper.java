/*
 * Builds and shows the app's PopupWindow dialogs (map choice, safety menu, hints, licence and
 * account prompts, phone call, share and QR code panels) on top of an Activity. Most show methods
 * keep their window in the popupWindow field and first close any earlier one through dismissPopup.
 * The dialog-style ones then call dimWindow after showing. dismissPopup dismisses the window,
 * clears the field and calls restoreWindow, which animates the Activity window alpha back up. The
 * share and QR panels skip dimming, and showH5SharePopup keeps its window in a local array, so
 * dismissPopup never reaches it. User choices go back to the caller through Handler messages,
 * click listeners or the two callback interfaces.
 */
package com.vallenex.innerdriver.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.view.LocalOtherSwitcher;
import com.vallenex.innerdriver.utils.view.Rotate3dAnimation;

public class NavPopupHelper {
    /**
     * Shared by every show method except showH5SharePopup; each of them assigns a new window here,
     * and dismissPopup clears it after dismissing.
     */
    private PopupWindow popupWindow;
    private Context context;
    /**
     * The same object as context, cast once so setWindowAlpha can reach the Activity window for
     * dimming.
     */
    private Activity activity;

    /**
     * context must be an Activity, otherwise the cast below throws ClassCastException.
     */
    public NavPopupHelper(Context context) {
        this.context = context;
        this.activity = (Activity) this.context;
    }

    /**
     * 关闭弹窗并恢复背景
     */
    public void dismissPopup() {
        // Only a popup that is still showing is dismissed and dropped, but restoreWindow runs in
        // every case, so the dismiss listeners that route outside taps here still undim the
        // background.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        restoreWindow();
    }

    /**
     * 地图选择对话框
     */
    public void showNavMapPopup(View v, int enterType, Handler h,
                                TextView tv_map) {
        // Closes and undims any earlier popup first, so at most one managed popup is open at a
        // time.
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_nav_map, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // A fully transparent background which, together with setOutsideTouchable, lets a tap
        // outside the content dismiss the popup.
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(dw);
        // Outside taps dismiss the window without going through any button, so this sends them to
        // dismissPopup to clear the field and restore the background.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup();
            }
        });
        final ImageView iv_check = ViewFinder.findChildView(view, R.id.ivCheck);
        final LinearLayout ll_record = ViewFinder.findChildView(view,
                R.id.llRemember);
        final LinearLayout ll_gaode = ViewFinder
                .findChildView(view, R.id.llGaode);
        final LinearLayout ll_baidu = ViewFinder.findChildView(view,
                R.id.llBaidu);
        final View v_baidu = ViewFinder.findChildView(view, R.id.lineBaidu);
        final View v_gaode = ViewFinder.findChildView(view, R.id.lineGaode);
        final LinearLayout ll_builtIn = ViewFinder.findChildView(view,
                R.id.llBuiltIn);
        TextView tv_cancel = ViewFinder.findChildView(view, R.id.tvCancel);

        // 高德地图是否安装
        boolean isGaodeInstall = LocationNavigator.getInstance(context)
                .isAppInstalled("com.autonavi.minimap");
        // A map app whose package isn't installed loses both its row and its divider line, so the
        // list only offers choices that can be opened.
        if (!isGaodeInstall) {
            ll_gaode.setVisibility(View.GONE);
            v_gaode.setVisibility(View.GONE);
        }

        // 百度地图是否安装
        boolean isBaiduInstall = LocationNavigator.getInstance(context)
                .isAppInstalled("com.baidu.BaiduMap");
        if (!isBaiduInstall) {
            ll_baidu.setVisibility(View.GONE);
            v_baidu.setVisibility(View.GONE);
        }

        // 是否编辑，默认不勾选记住选择
        if (enterType == 1) {
            ll_record.setVisibility(View.GONE);
        } else {
            ll_record.setVisibility(View.VISIBLE);
        }

        // A one-element array so the click lambdas can flip the flag, because a captured local
        // must be effectively final; it starts false, meaning the choice is not remembered.
        final boolean[] isSelected = {false};
        // 勾选记住地图
        ll_record.setOnClickListener(
                view1 -> {
                    if (isSelected[0]) {
                        // Each tap flips the flag and swaps the checkbox icon; only the flag is
                        // read when a map row is picked.
                        iv_check.setImageResource(R.mipmap.no_check);
                        isSelected[0] = false;
                    } else {
                        iv_check.setImageResource(R.mipmap.pay_icon);
                        isSelected[0] = true;
                    }
                });
        // 高德
        ll_gaode.setOnClickListener(
                view1 -> {
                    // The three map rows share one scheme with codes 1, 2 and 3 for llGaode,
                    // llBaidu and llBuiltIn. With enterType 1 the code is saved under nav_map,
                    // tv_map is relabelled if given and a toast confirms. Otherwise the code is
                    // saved only when remember is ticked and is sent to h as the message what; for
                    // example a tap on llBaidu sends 2. Every path then closes the popup.
                    if (enterType == 1) {
                        SharedPrefsUtils.saveInt(context, "nav_map", 1);
                        if (tv_map != null) {
                            tv_map.setText("高德地图");
                        }
                        ToastUtils.showToast(context, "修改成功");
                    } else {
                        // 是否勾选默认
                        if (isSelected[0]) {
                            SharedPrefsUtils.saveInt(context, "nav_map", 1);
                        }
                        // h must be non-null whenever enterType isn't 1, since it is called
                        // without a check.
                        h.sendEmptyMessage(1);

                    }
                    dismissPopup();
                });
        // 百度
        ll_baidu.setOnClickListener(
                view1 -> {
                    if (enterType == 1) {
                        SharedPrefsUtils.saveInt(context, "nav_map", 2);
                        if (tv_map != null) {
                            tv_map.setText("百度地图");
                        }
                        ToastUtils.showToast(context, "修改成功");
                    } else {
                        // 是否勾选默认
                        if (isSelected[0]) {
                            SharedPrefsUtils.saveInt(context, "nav_map", 2);
                        }
                        h.sendEmptyMessage(2);
                    }
                    dismissPopup();
                });
        // 内置
        ll_builtIn.setOnClickListener(
                view1 -> {
                    if (enterType == 1) {
                        SharedPrefsUtils.saveInt(context, "nav_map", 3);
                        if (tv_map != null) {
                            tv_map.setText("内置地图");
                        }
                        ToastUtils.showToast(context, "修改成功");
                    } else {
                        // 是否勾选默认
                        if (isSelected[0]) {
                            SharedPrefsUtils.saveInt(context, "nav_map", 3);
                        }
                        h.sendEmptyMessage(3);
                    }
                    dismissPopup();
                });
        // 取消
        tv_cancel.setOnClickListener(view12 -> dismissPopup());

        // 设置进入，取消动画
        popupWindow.setAnimationStyle(R.style.pop_animTranslate);
        // Shown centred over v's window; the animation style set just above applies because it was
        // set before this call.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Dims after showing, so the fade runs alongside the popup's enter animation.
        dimWindow();
    }

    /**
     * 安全中心弹窗
     */
    public void showSafetyPopup(View v, View.OnClickListener listener) {
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_safety, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        final ColorDrawable dw = new ColorDrawable(0);
        // No setOutsideTouchable and no dismiss listener here, so the popup closes only through
        // ivClose or a tap on ll_layout, each going through dismissPopup.
        popupWindow.setBackgroundDrawable(dw);
        ImageView ivClose = ViewFinder.findChildView(view, R.id.ivClose);
        LinearLayout llfriend = ViewFinder.findChildView(view, R.id.llShare);
        LinearLayout ll_layout = ViewFinder.findChildView(view, R.id.layout);
        LinearLayout ll_police = ViewFinder.findChildView(view, R.id.llCallPolice);
        LinearLayout ll_service = ViewFinder.findChildView(view, R.id.llContactService);
        ivClose.setOnClickListener(
                view1 -> dismissPopup());
        // The share, police and service rows all forward to the same listener with the tapped
        // view, so the caller tells them apart by view id; the popup stays open afterwards.
        llfriend.setOnClickListener(
                view1 -> listener.onClick(view1));
        ll_police.setOnClickListener(
                view1 -> listener.onClick(view1));
        ll_service.setOnClickListener(
                view1 -> listener.onClick(view1));
        ll_layout.setOnClickListener(
                view1 -> dismissPopup());
        // 设置进入，取消动画
        popupWindow.setAnimationStyle(R.style.pop_animTranslate);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        dimWindow();
    }

    /**
     * A centred hint with one confirm button; contentStr is parsed as HTML, so a tag such as <b>
     * styles the text and a literal < or & has to be escaped.
     */
    public void showHintPopup(View v, String contentStr, View.OnClickListener r) {
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_hint, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        TextView contentTv = ViewFinder.findChildView(view, R.id.contentTv);
        TextView tvConfirm = ViewFinder.findChildView(view, R.id.tvConfirm);
        contentTv.setText(Html.fromHtml(contentStr));
        tvConfirm.setOnClickListener(
                view1 -> {
                    // r is optional: with null the button only closes the popup; otherwise r runs
                    // first, while the popup is still showing.
                    if (r != null) {
                        r.onClick(view1);
                    }
                    dismissPopup();
                });

        popupWindow.setAnimationStyle(R.style.pop_animScale);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        dimWindow();
    }

    /**
     * 添加驾驶证
     */
    public void showDrivingLicencePopup(View v, String contentStr,
                                        View.OnClickListener r, String previousSay, String perfection) {
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_driving_licence, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        TextView tvNextSay = ViewFinder.findChildView(view, R.id.tvNextSay);
        TextView contentTv = ViewFinder.findChildView(view, R.id.contentTv);
        TextView tvPerfectionm = ViewFinder.findChildView(view, R.id.tvPerfectionm);
        contentTv.setText(contentStr);
        tvNextSay.setText(previousSay);
        tvPerfectionm.setText(perfection);
        // previousSay labels the button that only closes the popup; perfection labels the one that
        // closes it and then calls r.
        tvNextSay.setOnClickListener(
                view1 -> dismissPopup());
        tvPerfectionm.setOnClickListener(
                view1 -> {
                    // Dismisses before calling r, so a popup that r opens through this helper
                    // isn't closed by this dismissal; r must be non-null.
                    dismissPopup();
                    r.onClick(view1);
                });
        popupWindow.setAnimationStyle(R.style.pop_animScale);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        dimWindow();
    }

    /**
     * 添加支付宝账号
     */
    public void showAddAlipayPopup(View v, String alipayAccount,
                                   View.OnClickListener listener) {
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_add_expressive, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup();
            }
        });
        ImageView ivClose = ViewFinder.findViewCached(view, R.id.ivClose);
        TextView tvAlipay = ViewFinder.findViewCached(view, R.id.tvAlipay);
        TextView tvAlipayAccount = ViewFinder.findViewCached(view,
                R.id.tvAlipayAccount);
        LinearLayout llAlipay = ViewFinder.findViewCached(view, R.id.llAlipay);
        // When StringUtils.isEmpty reports no account, the row reads as an add prompt and the
        // account line is hidden; otherwise the account text is shown under the label.
        if (StringUtils.isEmpty(alipayAccount)) {
            tvAlipay.setText("添加支付宝");
            tvAlipayAccount.setVisibility(View.GONE);
        } else {
            tvAlipay.setText("支付宝");
            tvAlipayAccount.setVisibility(View.VISIBLE);
            tvAlipayAccount.setText(alipayAccount);
        }
        ivClose.setOnClickListener(
                view1 -> dismissPopup());
        llAlipay.setOnClickListener(
                view1 -> {
                    // listener runs while the popup is still showing and must be non-null; the
                    // popup closes right after it returns.
                    listener.onClick(view1);
                    dismissPopup();
                });
        popupWindow.setAnimationStyle(R.style.pop_animTranslate);
        // Anchored to the bottom of the window instead of the centre.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        dimWindow();
    }

    /**
     * Receives the number typed into etPhone when tvOtherCall is tapped.
     */
    public interface PhoneCallback {
        void onCall(String phone);
    }

    public void showPrivacyPhonePopup(View v, String phoneStr, View.OnClickListener listener, final PhoneCallback callback) {
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_privacy_phone, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Focusable so etPhone can take keyboard input; this also lets the back key dismiss the
        // popup, which then goes through the listener below.
        popupWindow.setFocusable(true);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopup();
            }
        });
        LinearLayout llNolocal = ViewFinder.findChildView(view,
                R.id.llNolocal);
        TextView tvCancel = ViewFinder.findChildView(view, R.id.tvCancel);
        TextView tvCall = ViewFinder.findChildView(view, R.id.tvCall);
        TextView tvPhone = ViewFinder.findChildView(view, R.id.tvPhone);
        LinearLayout llLocal = ViewFinder.findChildView(view, R.id.llLocal);
        EditText etPhone = ViewFinder.findChildView(view, R.id.etPhone);
        TextView tvOtherCancel = ViewFinder.findChildView(view,
                R.id.tvOtherCancel);
        TextView tvOtherCall = ViewFinder.findChildView(view,
                R.id.tvOtherCall);
        LinearLayout llOther = ViewFinder.findChildView(view,
                R.id.llOther);
        tvPhone.setText(phoneStr);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });
        new LocalOtherSwitcher(context, llLocal, llOther);
        // llLocal and llOther are two panels shown one at a time: llNolocal switches to llOther,
        // and tvOtherCancel switches back without closing the popup.
        llNolocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOther.setVisibility(View.VISIBLE);
                llLocal.setVisibility(View.GONE);
            }
        });
        tvOtherCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOther.setVisibility(View.GONE);
                llLocal.setVisibility(View.VISIBLE);
            }
        });
        tvOtherCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty typed number reaches callback, and an empty field gets a toast;
                // either way the popup stays open, so callback must close it if needed.
                if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                    callback.onCall(etPhone.getText().toString());
                } else {
                    ToastUtils.showToast(context, "手机号码不能为空");
                }
            }
        });
        // tvCall gets listener directly, so acting on the number shown in tvPhone is left to the
        // caller, and this tap doesn't close the popup.
        tvCall.setOnClickListener(listener);
        popupWindow.setAnimationStyle(R.style.pop_animTranslate);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        dimWindow();
    }

    /**
     * 旋转3D效果
     */
    private void rotateView(View v) {
        // The integer division happens before the float conversion, so an odd width such as 101
        // gives a pivot of 50, not 50.5.
        final float centerX = v.getWidth() / 2;
        final float centerY = v.getHeight() / 2;

        // The animation gets the angles 0 and 180 and the pivot found above;
        // AnticipateOvershootInterpolator backs up first and overshoots before settling, and
        // setFillAfter(false) drops the final transformation when the animation ends.
        Rotate3dAnimation r = new Rotate3dAnimation(0, +180, centerX, centerY);
        r.setInterpolator(new AnticipateOvershootInterpolator());// 设置一个插入器
        r.setDuration(3000);// 设置动画的持续时间
        r.setFillAfter(false);
        r.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(r);// 启动动画
    }


    public void showH5SharePopup(View v,
                                 View.OnClickListener listener) {
        // A one-element local array, not the field, holds this window so the listeners can clear
        // it; dismissPopup and later show calls never see it, and the background isn't dimmed.
        final PopupWindow[] popupWindow = {new PopupWindow(context)};
        View view = View.inflate(context, R.layout.popup_h5_share, null);
        popupWindow[0].setContentView(view);
        // Fills the screen; tapping llLayout is how the panel is closed.
        popupWindow[0].setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow[0].setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow[0].setOutsideTouchable(true);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow[0].setBackgroundDrawable(dw);
        popupWindow[0].setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow[0] != null && popupWindow[0].isShowing()) {
                    popupWindow[0].dismiss();
                    popupWindow[0] = null;
                }
            }
        });
        TextView tvWeChatShare = ViewFinder.findChildView(view,
                R.id.tvWeChatShare);
        TextView tvQQShare = ViewFinder.findChildView(view,
                R.id.tvQQShare);
        TextView tvWeChatFriend = ViewFinder.findChildView(view,
                R.id.tvWeChatFriend);
        TextView tvWeiCode = ViewFinder.findChildView(view,
                R.id.tvWeiCode);
        LinearLayout llLayout = ViewFinder.findChildView(view,
                R.id.llLayout);
        // All four share targets report to one listener, which tells them apart by the view it
        // receives; the panel stays open after a share tap.
        tvWeChatShare.setOnClickListener(listener);
        tvQQShare.setOnClickListener(listener);
        tvWeChatFriend.setOnClickListener(listener);
        tvWeiCode.setOnClickListener(listener);
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow[0] != null && popupWindow[0].isShowing()) {
                    popupWindow[0].dismiss();
                    popupWindow[0] = null;
                }
            }
        });
        // Any exception thrown while showing is printed and swallowed, so the caller gets no sign
        // that the panel didn't appear.
        try {
            popupWindow[0].showAtLocation(v, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a bitmap rendered from part of a QR popup's content for the caller to use.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Assigns popupWindow directly without first closing an earlier popup, and doesn't dim the
     * background, so its listeners close it with a plain dismiss instead of dismissPopup.
     */
    public void showQrCodeSharePopup(View v, String codeUrl, final BitmapCallback callback) {
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_h5_share_qrcode,
                null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        ImageView ivQRCode = ViewFinder.findChildView(view,
                R.id.ivQRCode);
        LinearLayout llLayout = ViewFinder.findChildView(view,
                R.id.llLayout);
        final LinearLayout llShare = ViewFinder.findChildView(view,
                R.id.llShare);
        TextView tvSave = ViewFinder.findChildView(view,
                R.id.tvSave);
        // Both sides of the QR bitmap are 225 passed through DensityUtils.dpToPx, so the image is
        // square.
        ivQRCode.setImageBitmap(QrCodeUtils.createQrBitmap(codeUrl, DensityUtils.dpToPx(
                context, 225), DensityUtils.dpToPx(context, 225)));
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Renders llShare's current contents into a bitmap through BitmapSaver and hands
                // it to callback; the popup stays open after saving.
                Bitmap bitmap = BitmapSaver.getViewBitmap(llShare);
                callback.onBitmap(bitmap);
            }
        });

        // A tap on llLayout closes the popup and clears the field.
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Follows the same flow as showQrCodeSharePopup with a different layout whose views are looked
     * up by findViewById; here saving also closes the popup.
     */
    public void showRecommendCodePopup(View v, String codeUrl, final BitmapCallback callback) {
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.recommend_code_layout,
                null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        ImageView qrCodeIv = view.findViewById(
                R.id.qrCodeIv);
        final LinearLayout topRl = view.findViewById(
                R.id.topRl);
        TextView saveTv = view.findViewById(
                R.id.saveTv);
        RelativeLayout contentRl = view.findViewById(
                R.id.contentRl);
        qrCodeIv.setImageBitmap(QrCodeUtils.createQrBitmap(codeUrl, DensityUtils.dpToPx(
                context, 225), DensityUtils.dpToPx(context, 225)));
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // topRl is captured before the dismissal below, while it is still on screen.
                Bitmap bitmap = BitmapSaver.getViewBitmap(topRl);
                callback.onBitmap(bitmap);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public void showEvaluatePopup(View v) {
        if (popupWindow != null) {
            dismissPopup();
        }
        popupWindow = new PopupWindow(context);
        View view = View.inflate(context, R.layout.popup_evaluate, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        // Clears the field on dismissal without restoring the window alpha. This popup opens at
        // the bottom and is not dimmed on show.
        final PopupWindow evaluatePopup = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field only if no later show call has replaced it, so closing this
                // popup never drops a newer one.
                if (popupWindow == evaluatePopup) {
                    popupWindow = null;
                }
            }
        });
        ImageView ivClose = ViewFinder.findChildView(view, R.id.ivClose);
        ivClose.setOnClickListener(
                view1 -> evaluatePopup.dismiss());
        popupWindow.setAnimationStyle(R.style.pop_animTranslate);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 背景变暗
     */
    private void dimWindow() {
        // Animates the Activity window alpha from 1 to 0.5 over 400 ms; the popup has its own
        // window, so it stays at full opacity.
        setWindowAlpha(1, 0.5f);
    }

    /**
     * 背景复原
     */
    private void restoreWindow() {
        // Always starts from 0.5 and ends at 1, which assumes an earlier dimWindow call.
        setWindowAlpha(0.5f, 1);
    }

    /**
     * 透明度渐变
     *
     * @param from 起始透明度
     * @param to   结束透明度
     */
    private void setWindowAlpha(float from, float to) {
        // activity is null only when the constructor got null, and then dimming and restoring are
        // skipped.
        if (activity != null) {
            final Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Each frame reads the window attributes, sets alpha to the animated value and writes
            // them back. When a restore is followed at once by a dim (dismissPopup then a new
            // show), both animations write alpha with the same 400 ms duration, so the later one
            // finishes last and leaves the window at 0.5.
            ValueAnimator va = ValueAnimator.ofFloat(from, to);
            va.setDuration(400);
            va.addUpdateListener(
                    animation -> {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.alpha = (float) animation.getAnimatedValue();
                        window.setAttributes(lp);
                    });
            va.start();
        }
    }
}
